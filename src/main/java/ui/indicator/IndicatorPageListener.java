/*
 * Turns ViewPager scroll callbacks into indicator events. onPageSelected records currentPage.
 * onPageScrolled finds the two indicators a swipe lies between, passes them and the offset to
 * onIndicatorScrolled, and calls onIndicatorSelected for the page it leaves.
 */
package ui.indicator;

import androidx.viewpager.widget.ViewPager;

public abstract class IndicatorPageListener implements ViewPager.OnPageChangeListener {

    public int currentPage;
    public int lastPage;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Keeps the page from before a reset to lastPage
        int unselectedIndicator = currentPage;
        // A settled scroll on another page, or one past currentPage, moves currentPage there; for
        // example currentPage 0 with position 3 at offset 0 reports 0, then sets currentPage to 3.
        if (position != currentPage && positionOffset == 0 || currentPage < position) {
            onIndicatorSelected(currentPage);

            currentPage = position;
            unselectedIndicator = position;
        }
        if (Math.abs(currentPage - position) > 1) {
            onIndicatorSelected(currentPage);
            currentPage = lastPage;
        }

        int selectedIndicator;
        if (currentPage == position && (currentPage + 1) < getPageCount()) {
            selectedIndicator = currentPage + 1;
        } else if (currentPage > position) {
            // Swiping back from page 1 to 0 gives position 0, so the call is (0, 1, offset), the
            // same order as a forward swipe from 0.
            selectedIndicator = unselectedIndicator;
            unselectedIndicator = currentPage - 1;
        } else {
            selectedIndicator = -1;
        }

        onIndicatorScrolled(unselectedIndicator, selectedIndicator, positionOffset);

        lastPage = position;
    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Do nothing
    }

    public abstract void onIndicatorScrolled(int unselectedIndicator, int selectedIndicator,
                                             float positionOffset);

    public abstract void onIndicatorSelected(int selectedIndicator);

    public abstract int getPageCount();

}
