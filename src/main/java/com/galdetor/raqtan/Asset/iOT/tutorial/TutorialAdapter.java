/*
 * Supplies ViewPager pages from a list of TutorialModel entries, inflating one page per position
 * and filling in its image, title and description. Each page view serves as its own key object, so
 * instantiateItem, isViewFromObject and destroyItem all agree on it. A null list is replaced by an
 * empty one, which gives zero pages.
 */
package com.galdetor.raqtan.Asset.iOT.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galdetor.raqtan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial pages, one per TutorialModel: image, title and description, in list order.
 */
public class TutorialAdapter extends PagerAdapter {

    private final Context context;
    private final List<TutorialModel> dataList;

    public TutorialAdapter(Context context, List<TutorialModel> dataList) {
        this.context = context;
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.item_tutorial_page, container, false);
        TutorialModel model = dataList.get(position);
        ImageView ivImage = page.findViewById(R.id.ivTutorialImage);
        TextView tvTitle = page.findViewById(R.id.tvTutorialTitle);
        TextView tvDesc = page.findViewById(R.id.tvTutorialDesc);
        // getImage supplies a drawable resource id.
        ivImage.setImageResource(model.getImage());
        tvTitle.setText(model.getTitle());
        tvDesc.setText(model.getDesc());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
