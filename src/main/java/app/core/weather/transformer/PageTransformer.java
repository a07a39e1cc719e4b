package app.core.weather.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades pages as they slide away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1 - Math.min(1f, Math.abs(position)));
    }
}
