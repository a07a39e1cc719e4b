/*
 * Holds shape settings (corner radii, a circular flag, stroke width and color, and an ImageView
 * scale type) in public fields, with setters that return this so calls can be chained. Every
 * stored size is in pixels. The *Dp setters convert their argument using the system display
 * metrics captured at construction, then store the result the same way the pixel setters do.
 */
package app.ui.shape;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

public final class ShapeBuilder
{
    /**
     * Holds four pixel radii at indices 0 to 3. setCornerRadius writes to one index, so any index
     * outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public float[] cornerRadii = {0, 0, 0, 0};
    public boolean circular = false;

    public float strokeWidth = 0;
    public ColorStateList strokeColor = ColorStateList.valueOf(Color.BLACK);

    public final DisplayMetrics displayMetrics;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    public ShapeBuilder()
    {
        // These are the system-wide display metrics, not those of a particular Context. Every dp
        // conversion in this class uses them.
        displayMetrics = Resources.getSystem().getDisplayMetrics();
    }

    public ShapeBuilder setScaleType(ImageView.ScaleType scaleType)
    {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * Radius of one corner.
     *
     * @param corner
     *                0, 1, 2 or 3
     * @param cornerRadius
     *                The value in DP.
     */
    public ShapeBuilder setCornerRadiusDp(int corner, float cornerRadius)
    {
        // Converts dp to pixels by multiplying by the display density. At density 2.0, an argument
        // of 8 dp stores 16 px at cornerRadii[corner].
        return setCornerRadius(corner, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics));
    }

    public ShapeBuilder setAllCornerRadii(float cornerRadius)
    {
        // All four entries receive the same pixel value, so any earlier per-corner radius is
        // overwritten.
        cornerRadii[0] = cornerRadius;
        cornerRadii[1] = cornerRadius;
        cornerRadii[2] = cornerRadius;
        cornerRadii[3] = cornerRadius;
        return this;
    }

    public ShapeBuilder setAllCornerRadiiDp(float cornerRadius)
    {
        // At density 3.0, an argument of 4 dp sets all four corners to 12 px.
        return setAllCornerRadii(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerRadius, displayMetrics));
    }

    /**
     * @param corner
     *              0, 1, 2 or 3
     * @param cornerRadius
     *              Radius value in pixels
     */
    public ShapeBuilder setCornerRadius(int corner, float cornerRadius)
    {
        cornerRadii[corner] = cornerRadius;
        return this;
    }

    public ShapeBuilder setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public ShapeBuilder setStrokeColor(int strokeColor)
    {
        // Wraps the color int in a ColorStateList that returns that same color for every view
        // state.
        this.strokeColor = ColorStateList.valueOf(strokeColor);
        return this;
    }

    /**
     * Stroke width, stored in pixels.
     *
     * @param strokeWidth
     *                      The value in DP.
     */
    public ShapeBuilder setStrokeWidthDp(float strokeWidth)
    {
        // At density 3.0, an argument of 1.5 dp is stored as 4.5 px.
        this.strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, displayMetrics);
        return this;
    }

    public ShapeBuilder setStrokeColor(ColorStateList strokeColor)
    {
        this.strokeColor = strokeColor;
        return this;
    }

    public ShapeBuilder setCircular(boolean circular)
    {
        // Only the flag changes; cornerRadii keep their values.
        this.circular = circular;
        return this;
    }
}
