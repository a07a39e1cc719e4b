/*
 * Collects the size, spacing, orientation, gravity and resource ids for a page indicator, with a
 * Builder that sets them one at a time. The constructor fills defaults: -1 for width, height and
 * margin, the scale_with_alpha animator, no reverse animator, the white_radius background,
 * horizontal orientation and centered gravity.
 */
package lib.circle.indicator;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;

/**
 * CircleIndicator config class.
 */
public class IndicatorConfig {

    public static class Builder {

        /**
         * The builder holds one config from the start and build() returns that same object, so
         * setter calls made after build() still change the returned config.
         */
        public final IndicatorConfig config;

        public Builder() {
            config = new IndicatorConfig();
        }

        public Builder setAnimatorResId(@AnimatorRes int animatorResId) {
            config.animatorResId = animatorResId;
            return this;
        }

        public Builder setAnimatorReverseResId(@AnimatorRes int animatorReverseResId) {
            config.animatorReverseResId = animatorReverseResId;
            return this;
        }

        public Builder setBackgroundResId(@DrawableRes int backgroundResId) {
            config.backgroundResId = backgroundResId;
            return this;
        }

        public Builder setUnselectedBackgroundResId(@DrawableRes int unselectedBackgroundResId) {
            config.unselectedBackgroundResId = unselectedBackgroundResId;
            return this;
        }

        public Builder setGravity(int gravity) {
            config.gravity = gravity;
            return this;
        }

        public Builder setHeight(int height) {
            config.height = height;
            return this;
        }

        public Builder setMargin(int margin) {
            config.margin = margin;
            return this;
        }

        public Builder setOrientation(int orientation) {
            config.orientation = orientation;
            return this;
        }

        public Builder setWidth(int width) {
            config.width = width;
            return this;
        }

        public IndicatorConfig build() {
            return config;
        }

    }

    public int width;
    public int height;
    public int margin;
    public int orientation;
    public int gravity;
    @AnimatorRes
    public int animatorResId;
    @AnimatorRes
    public int animatorReverseResId;
    @DrawableRes
    public int backgroundResId;
    /**
     * The constructor doesn't set this, so it stays 0 until setUnselectedBackgroundResId is
     * called.
     */
    @DrawableRes
    public int unselectedBackgroundResId;

    public IndicatorConfig() {
        width = -1;
        height = -1;
        margin = -1;
        animatorResId = R.animator.scale_with_alpha;
        // 0 is not a valid resource id, so by default no reverse animator is set.
        animatorReverseResId = 0;
        backgroundResId = R.drawable.white_radius;
        orientation = LinearLayout.HORIZONTAL;
        gravity = Gravity.CENTER;
    }

}
