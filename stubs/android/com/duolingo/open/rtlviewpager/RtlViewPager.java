/*
 * Stand-in for the RtlViewPager library (com.duolingo.open.rtlviewpager), which no registry here
 * serves: a ViewPager that shows its pages in reverse order in right-to-left layouts, with the
 * members the app calls (setAdapter, setCurrentItem, getCurrentItem, addOnPageChangeListener) and
 * what TabLayout.setupWithViewPager uses. Written from the app's callers, not from the library.
 */
package com.duolingo.open.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * In a right-to-left layout page 0 is the rightmost page and swiping right goes forward, as a
 * right-to-left reader expects. Callers always work with the adapter's own ("logical") positions:
 * getAdapter(), getCurrentItem(), setCurrentItem() and the page-change listeners all use them, so
 * a TabLayout attached to the pager keeps its tabs in step. In left-to-right layouts it behaves as
 * a plain ViewPager.
 */
public class RtlViewPager extends ViewPager {

    private final Map<OnPageChangeListener, ReversingOnPageChangeListener> reversingListeners = new HashMap<>();
    private final Map<OnAdapterChangeListener, OnAdapterChangeListener> adapterListeners = new HashMap<>();
    private PagerAdapter logicalAdapter;
    private boolean reversed;
    /** Set while ViewPager's own key navigation calls setCurrentItem with a raw position. */
    private boolean rawCall;

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Position in the pager's own (raw) order for a logical position, and back; the map is its own inverse. */
    private int flip(int position) {
        if (!reversed || logicalAdapter == null) {
            return position;
        }
        return logicalAdapter.getCount() - 1 - position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        logicalAdapter = adapter;
        reversed = isRtl();
        super.setAdapter(adapter == null ? null : new ReversingAdapter(adapter));
        if (adapter != null && reversed) {
            // Start on logical page 0, which is the last raw page.
            super.setCurrentItem(flip(0), false);
        }
    }

    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        return logicalAdapter;
    }

    @Override
    public int getCurrentItem() {
        return flip(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(rawCall ? item : flip(item), smoothScroll);
    }

    @Override
    public boolean arrowScroll(int direction) {
        // ViewPager's key handling moves by raw positions through setCurrentItem.
        rawCall = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            rawCall = false;
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        if (logicalAdapter != null && rtl != reversed) {
            // The direction is known only once the view is attached: re-order keeping the page.
            int logical = getCurrentItem();
            reversed = rtl;
            super.setAdapter(new ReversingAdapter(logicalAdapter));
            super.setCurrentItem(flip(logical), false);
        }
    }

    @Override
    public void addOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        // Listeners (e.g. an attached TabLayout) are given the logical adapters.
        OnAdapterChangeListener unwrapping = (viewPager, oldAdapter, newAdapter) ->
                listener.onAdapterChanged(viewPager, unwrap(oldAdapter), unwrap(newAdapter));
        adapterListeners.put(listener, unwrapping);
        super.addOnAdapterChangeListener(unwrapping);
    }

    @Override
    public void removeOnAdapterChangeListener(@NonNull OnAdapterChangeListener listener) {
        OnAdapterChangeListener unwrapping = adapterListeners.remove(listener);
        if (unwrapping != null) {
            super.removeOnAdapterChangeListener(unwrapping);
        }
    }

    @Nullable
    private static PagerAdapter unwrap(@Nullable PagerAdapter adapter) {
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).adapter : adapter;
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingOnPageChangeListener reversing = new ReversingOnPageChangeListener(listener);
        reversingListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        ReversingOnPageChangeListener reversing = reversingListeners.remove(listener);
        if (reversing != null) {
            super.removeOnPageChangeListener(reversing);
        }
    }

    @Override
    public void clearOnPageChangeListeners() {
        reversingListeners.clear();
        super.clearOnPageChangeListeners();
    }

    /** Hands the listener logical positions. */
    private class ReversingOnPageChangeListener implements OnPageChangeListener {
        private final OnPageChangeListener listener;

        ReversingOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!reversed) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                return;
            }
            if (positionOffset == 0f) {
                listener.onPageScrolled(flip(position), 0f, 0);
            } else {
                // Between raw pages p and p+1 means between logical pages flip(p)-1 and flip(p).
                int pixels = Math.max(0, getWidth() - positionOffsetPixels);
                listener.onPageScrolled(flip(position) - 1, 1f - positionOffset, pixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            listener.onPageSelected(flip(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            listener.onPageScrollStateChanged(state);
        }
    }

    /** The logical adapter seen in raw order: reversed in right-to-left layouts. */
    private class ReversingAdapter extends PagerAdapter {
        private final PagerAdapter adapter;

        ReversingAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Changes of the logical adapter reach the pager through this one.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (getAdapter() == ReversingAdapter.this.adapter) {
                        ReversingAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return adapter.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.destroyItem(container, flip(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = adapter.getItemPosition(object);
            // POSITION_UNCHANGED and POSITION_NONE are negative and pass through.
            if (position < 0) {
                // With a reversed order, a count change moves every page.
                return reversed && position == POSITION_UNCHANGED ? POSITION_NONE : position;
            }
            return flip(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return adapter.getPageWidth(flip(position));
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            adapter.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return adapter.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            adapter.restoreState(state, loader);
        }
    }
}
