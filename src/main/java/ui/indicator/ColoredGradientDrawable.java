/*
 * Stores each color passed to setColor(int) after applying it, so getFillColor returns the current
 * fill.
 */
package ui.indicator;

import android.graphics.drawable.GradientDrawable;

public class ColoredGradientDrawable extends GradientDrawable {

    public int getFillColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        this.color = color;
    }

    public int color;

}
