/*
 * Shows a four-page guide to adding the widget: a ViewPager filled by WidgetStepAdapter, a circle
 * indicator and a next button. The button moves to the following page, and on the last page pops
 * the fragment off the back stack; selecting a page switches its label to got it on the last page
 * and next elsewhere. The last page is hard-coded as position 3, which must stay equal to the
 * adapter's page count minus one.
 */
package app.ui.settings;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.settings.AppLog;

import com.weather.today.forecast.local.R;

import me.relex.circleindicator.CircleIndicator;

public class WidgetGuideFragment extends BaseFragment {
    /**
     * Assigned in initViews; the page listener reads it only when a page is selected.
     */
    public TextView nextButton;

    /**
     * Inner class so instantiateItem can reach the fragment's activity; stepImages and stepTitles
     * are parallel arrays with one entry per page.
     */
    public class WidgetStepAdapter extends PagerAdapter {
        public LayoutInflater inflater;
        public int[] stepImages = {R.drawable.step_1, R.drawable.step_2, R.drawable.step_3, R.drawable.step_4};
        public int[] stepTitles = {R.string.widget_step_1, R.string.widget_step_2, R.string.widget_step_3, R.string.widget_step_4};

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflater is fetched from the activity on each call; each page is a fresh view,
            // added to the container and returned as its own key object.
            this.inflater = (LayoutInflater) WidgetGuideFragment.this.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = this.inflater.inflate(R.layout.layout_widget_step, container, false);
            ((TextView) view.findViewById(R.id.text_view)).setText(this.stepTitles[position]);
            ((ImageView) view.findViewById(R.id.image_view)).setImageResource(this.stepImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count comes from stepTitles, so stepImages needs at least as many entries.
            return this.stepTitles.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check matches instantiateItem returning the view as its key.
            return view == object;
        }
    }

    public static WidgetGuideFragment newInstance() {
        Bundle args = new Bundle();
        WidgetGuideFragment fragment = new WidgetGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_widget_guide;
    }

    @Override
    public void initViews() {
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new WidgetStepAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Called with the selected page; the last page shows "got it" instead of "next".
            @Override
            public void onPageSelected(int position) {
                // 3 is the last index of the four pages.
                if (position == 3) {
                    WidgetGuideFragment.this.nextButton.setText(WidgetGuideFragment.this.getString(R.string.got_it));
                } else {
                    WidgetGuideFragment.this.nextButton.setText(WidgetGuideFragment.this.getString(R.string.next));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Assigned after the page listener is registered but before the user can select any page.
        this.nextButton = findViewById(R.id.btn_next);
        this.nextButton.setOnClickListener(v -> {
            int currentPos = viewPager.getCurrentItem();
            AppLog.error("xxx currenttttttttttt " + currentPos);
            // On the last page the button closes the guide instead of advancing.
            if (currentPos == 3) {
                AppLog.error("xxx currenttttttttttt 1111111" + currentPos);
                requireActivity().getSupportFragmentManager().popBackStack();
                return;
            }
            // Elsewhere it moves one page on, which fires onPageSelected and updates the button
            // label.
            viewPager.setCurrentItem(currentPos + 1);
        });
        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Back navigation pops the activity's fragment back stack.
        toolbar.setNavigationOnClickListener(v -> requireActivity().getSupportFragmentManager().popBackStack());
    }
}
