package com.elteren.today.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.settings.BaseFragment;
import app.settings.AppLog;
import app.weather.main.util.ThemeHelper;

import com.weather.today.forecast.local.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * If the first chain throws, the same chain is rebuilt on a fresh e().a() and ended with g()
     * instead of f(). An exception from the second attempt propagates.
     */
    public void showFragment(BaseFragment fragment) {
        try {
            e().a()
                    .a(R.id.main_container, fragment)
                    .a((String) null)
                    .f();
        } catch (Exception e) {
            e().a()
                    .a(R.id.main_container, fragment)
                    .a((String) null)
                    .g();
        }
    }

    /**
     * Same retry as showFragment, but this path uses b(...) after the slide animations.
     */
    public void showFragmentSlide(BaseFragment fragment) {
        try {
            e().a()
                    .a(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                    .b(R.id.main_container, fragment)
                    .a((String) null)
                    .f();
        } catch (Exception e) {
            e.printStackTrace();
            e().a()
                    .a(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                    .b(R.id.main_container, fragment)
                    .a((String) null)
                    .g();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set after super.onCreate but before setContentView, so the inflated views
        // use it.
        setTheme(ThemeHelper.getAppTheme());
        setContentView(getLayoutId());

    }

    public abstract int getLayoutId();

    /**
     * Style 0 has no animation, 1 slides left/right, 2 slides up/down. Any other value does
     * nothing. Here only IllegalArgumentException triggers the g() retry.
     */
    public void showFragmentWithAnimation(BaseFragment fragment, int style) {
        switch (style) {
            case 0: {
                try {
                    e().a()
                            .a(R.id.main_container, fragment)
                            .a((String) null)
                            .f();
                } catch (IllegalArgumentException e) {
                    AppLog.error("xxx 333333333");
                    e.printStackTrace();
                    e().a()
                            .a(R.id.main_container, fragment)
                            .a((String) null)
                            .g();
                }
                break;
            }

            case 1: {
                try {
                    e().a()
                            .a(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .b(R.id.main_container, fragment)
                            .a((String) null)
                            .f();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    e().a()
                            .a(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .b(R.id.main_container, fragment)
                            .a((String) null)
                            .g();
                }
                break;
            }
            case 2: {
                try {
                    e().a()
                            .a(R.anim.slide_in_up, R.anim.slide_in_down,
                                    R.anim.slide_in_up, R.anim.slide_in_down)
                            .a(R.id.main_container, fragment)
                            .a((String) null)
                            .f();
                } catch (IllegalArgumentException e) {
                    e().a()
                            .a(R.anim.slide_in_up, R.anim.slide_in_down,
                                    R.anim.slide_in_up, R.anim.slide_in_down)
                            .a(R.id.main_container, fragment)
                            .a((String) null)
                            .g();
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
