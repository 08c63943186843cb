package com.galdetor.raqtan.Adapters.Branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetor.raqtan.R;

import java.util.ArrayList;

/**
 * Spinner adapter drawing each entry as one line of text, in the closed spinner and its drop-down
 * alike. getItem returns the entry itself, so the host can cast getItemAtPosition.
 */
public abstract class SpinnerTextAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final ArrayList<T> list;

    protected SpinnerTextAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * The text shown for the entry.
     */
    protected abstract String textOf(T item);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_spinner_text, parent, false);
        }
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(textOf(list.get(position)));
        return view;
    }
}
