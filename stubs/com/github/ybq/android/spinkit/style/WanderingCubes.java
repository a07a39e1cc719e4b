// Stand-in for Android-SpinKit's WanderingCubes sprite (com.github.ybq:Android-SpinKit is not in the registry): a square that turns.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class WanderingCubes extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;

    public WanderingCubes() {
        paint.setColor(0xFF607D8B);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float side = Math.min(bounds.width(), bounds.height()) / 3f;
        canvas.save();
        // The square makes one turn every 1800 ms (0 to 1799 ms maps to 0 to 359.8 degrees);
        // SpinKit's WanderingCubes instead moves two cubes around a square.
        canvas.rotate(SystemClock.uptimeMillis() % 1800 / 5f, bounds.exactCenterX(), bounds.exactCenterY());
        canvas.drawRect(bounds.exactCenterX() - side / 2, bounds.exactCenterY() - side / 2,
                bounds.exactCenterX() + side / 2, bounds.exactCenterY() + side / 2, paint);
        canvas.restore();
        if (running) {
            invalidateSelf();
        }
    }

    @Override
    public void start() {
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
