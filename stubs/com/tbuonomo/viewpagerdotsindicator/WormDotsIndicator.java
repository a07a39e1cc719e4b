// Stand-in for com.tbuonomo:dotsindicator's WormDotsIndicator (the registry serves only its POM), built from ui.indicator.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ui.indicator.ColoredGradientDrawable;
import ui.indicator.IndicatorPageListener;
import ui.indicator.ThemeUtils;

/** One dot per page in the theme's primary colour: the current page's dot filled, the others outlined. */
public class WormDotsIndicator extends FrameLayout {
    private final LinearLayout dots;
    private final int color;
    private ViewPager pager;
    private PagerAdapter adapter;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }
    };

    private final IndicatorPageListener pageListener = new IndicatorPageListener() {
        @Override
        public void onIndicatorScrolled(int unselectedIndicator, int selectedIndicator, float positionOffset) {
            // At rest (offset 0, or no offset while the pager has no width yet) the pager's item counts.
            if (!(positionOffset > 0)) {
                markDot(pager.getCurrentItem());
            } else {
                // Switches the filled dot to the next page once a swipe passes halfway, drawing
                // nothing in between. The library's indicator instead stretches an animated worm
                // between the two dots.
                markDot(positionOffset >= 0.5f && selectedIndicator >= 0 ? selectedIndicator : unselectedIndicator);
            }
        }

        @Override
        public void onIndicatorSelected(int selectedIndicator) {
        }

        @Override
        public int getPageCount() {
            return dots.getChildCount();
        }
    };

    public WormDotsIndicator(Context context) {
        this(context, null);
    }

    /**
     * XML attributes are passed only to the frame, so dot colour, size and spacing stay fixed
     * here. The library's indicator reads them from its own styled attributes.
     */
    public WormDotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ThemeUtils.getPrimaryColor(context);
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setViewPager(ViewPager viewPager) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
        }
        pager = viewPager;
        adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
        pager.addOnPageChangeListener(pageListener);
        refreshDots();
    }

    private void refreshDots() {
        dots.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(8 * density);
        int margin = Math.round(4 * density);
        for (int i = 0; i < count; i++) {
            ColoredGradientDrawable drawable = new ColoredGradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setStroke(Math.max(1, Math.round(density)), color);
            View dot = new View(getContext());
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dots.addView(dot, params);
        }
        markDot(pager.getCurrentItem());
    }

    private void markDot(int current) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ColoredGradientDrawable) dots.getChildAt(i).getBackground()).setColor(i == current ? color : Color.TRANSPARENT);
        }
    }
}
