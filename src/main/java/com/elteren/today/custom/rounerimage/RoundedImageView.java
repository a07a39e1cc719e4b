/*
 * Clips an ImageView's normal drawing to a shape from a ShapeBuilder, either an oval filling the
 * view or a rectangle with per-corner radii, rebuilding the path on every draw from the current
 * size.
 */
package com.elteren.today.custom.rounerimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.ui.shape.ShapeBuilder;

/**
 * ImageView clipped to the corners (or circle) of its ShapeBuilder.
 */
public class RoundedImageView extends ImageView {

    /**
     * Built once with setAllCornerRadiiDp(8) and never replaced, since the field is final and has
     * no setter here.
     */
    private final ShapeBuilder shape = new ShapeBuilder().setAllCornerRadiiDp(8);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        if (shape.circular) {
            clip.addOval(bounds, Path.Direction.CW);
        } else {
            float[] r = shape.cornerRadii;
            // Path takes an x and a y radius for each corner, so each of the four values is used
            // twice, in Path's order top-left, top-right, bottom-right, bottom-left.
            clip.addRoundRect(bounds, new float[]{r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3]}, Path.Direction.CW);
        }
        // save and restore bracket the clip so that it limits only the image drawing.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
