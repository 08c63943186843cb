/*
 * Shows a PDF document full-screen with its pages stacked vertically and a close button on top.
 * The view tree is built in code. onCreateView opens the Uri from the arguments into a file
 * descriptor and a PdfRenderer, both held in fields that the inner adapter reads. The adapter
 * renders each page into a bitmap when its row is bound. On any open failure, or when the view is
 * destroyed, closeDocument releases the renderer and the descriptor.
 */
package com.galdetor.raqtan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

/**
 * Full-screen viewer for a PDF picked by the user: its pages are rendered one below the other at
 * the screen's width, and a close button dismisses the viewer. The document is opened from the
 * Uri in the arguments (file: or content:) and closed with the view.
 */
public class FragmentPDFViewer extends DialogFragment {

    private static final String ARG_URI = "pdf_uri";

    /**
     * Both fields are null until onCreateView opens the document and again after closeDocument;
     * the adapter treats a null renderer as an empty document.
     */
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;

    public static FragmentPDFViewer newInstance(Uri uri) {
        FragmentPDFViewer fragment = new FragmentPDFViewer();
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called here, before the dialog is built, so the full-screen theme takes effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        float density = context.getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.DKGRAY);

        RecyclerView pages = new RecyclerView(context);
        pages.setLayoutManager(new LinearLayoutManager(context));
        // The list is added before the close button, so the FrameLayout draws the button above the
        // pages.
        root.addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackgroundColor(0x88000000);
        close.setContentDescription(context.getString(android.R.string.cancel));
        close.setOnClickListener(v -> dismiss());
        // 48 dp in pixels; for example, a density of 2.0 gives 96 px.
        int size = (int) (48 * density);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        closeParams.setMargins(0, (int) (8 * density), (int) (8 * density), 0);
        root.addView(close, closeParams);

        // Missing arguments give a null Uri, which goes down the same failure path as an
        // unreadable document.
        Uri uri = getArguments() != null ? getArguments().getParcelable(ARG_URI) : null;
        try {
            if (uri == null) {
                throw new IOException("No document");
            }
            // A missing file throws FileNotFoundException, which is an IOException; a denied
            // content Uri throws SecurityException. Both are caught below.
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                throw new IOException("Cannot open " + uri);
            }
            renderer = new PdfRenderer(descriptor);
            // The adapter is attached only after renderer is set, so its first getItemCount
            // already sees the page count.
            pages.setAdapter(new PageAdapter((int) (8 * density)));
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            Toast.makeText(context, "Unable to open the document", Toast.LENGTH_SHORT).show();
            // Releases whatever was opened before the failure, such as a descriptor whose content
            // is not a valid PDF.
            closeDocument();
            // Deferred until after this view is returned; the state-loss variant does not throw if
            // state was already saved.
            root.post(this::dismissAllowingStateLoss);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeDocument();
    }

    /**
     * The renderer is closed before the descriptor it reads from. Setting each field to null makes
     * a second call do nothing, as happens when the failure path runs and onDestroyView follows.
     */
    private void closeDocument() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // Already closed.
            }
            descriptor = null;
        }
    }

    /** One row per page; a page is rendered when its row is bound. */
    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Gap in pixels, used as the left, top and right margin of each page and taken twice off
         * the screen width when rendering.
         */
        private final int gap;

        PageAdapter(int gap) {
            this.gap = gap;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            page.setAdjustViewBounds(true);
            page.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // There is no bottom margin, so the space between two pages is a single top margin.
            params.setMargins(gap, gap, gap, 0);
            page.setLayoutParams(params);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            // The renderer can be null after closeDocument; the row is then cleared and no page is
            // opened.
            if (renderer == null) {
                view.setImageDrawable(null);
                return;
            }
            // For example, a 1080 px screen with gap 22 renders pages 1036 px wide.
            int width = view.getResources().getDisplayMetrics().widthPixels - 2 * gap;
            // PdfRenderer allows one open page at a time.
            synchronized (FragmentPDFViewer.this) {
                // try-with-resources closes the page before any other row can open one.
                try (PdfRenderer.Page page = renderer.openPage(position)) {
                    // Keeps the page's aspect ratio. A 612 x 792 page at width 1036 gives 1036 *
                    // 792 / 612 = 1340.7, so 1340. The minimum of 1 avoids a zero-height bitmap.
                    int height = Math.max(1, (int) ((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Filled white first so any area the page leaves undrawn does not show the
                    // dark background through it.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    view.setImageBitmap(bitmap);
                }
            }
        }

        @Override
        public int getItemCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }
    }
}
