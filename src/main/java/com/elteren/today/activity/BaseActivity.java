/*
 * Base for the app's activities: onCreate applies the theme from ThemeHelper and inflates the
 * layout each subclass names in getLayoutId, and the show methods put a BaseFragment into
 * R.id.main_container as a back-stack entry. Each show method builds a transaction and tries
 * commit(). If that throws and the exception is caught, it builds the same transaction again and
 * finishes it with commitAllowingStateLoss(). A fragment asked for while state is being saved is
 * still shown, though that change may not survive a later restore.
 */
package com.elteren.today.activity;

import androidx.annotation.Nullable;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.settings.BaseFragment;
import app.settings.AppLog;
import app.settings.ThemeHelper;

import com.weather.today.forecast.local.R;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * If the first chain throws, the same chain is rebuilt on a fresh beginTransaction() and ended with commitAllowingStateLoss()
     * instead of commit(). An exception from the second attempt propagates.
     */
    public void showFragment(BaseFragment fragment) {
        // add() keeps whatever is already in the container beneath the new fragment; a back press
        // pops the entry and removes only the new one.
        try {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Same retry as showFragment, but this path uses replace(...) after the slide animations.
     */
    public void showFragmentSlide(BaseFragment fragment) {
        try {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                    .replace(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            // The stack trace is printed before the retry, so it still appears if the retry then
            // throws.
            e.printStackTrace();
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                    .replace(R.id.main_container, fragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so the inflated layout resolves its
        // attributes against it.
        setTheme(ThemeHelper.getAppTheme());
        setContentView(getLayoutId());

    }

    /**
     * Supplies the layout inflated in onCreate; it is called from inside a subclass's
     * super.onCreate, so it should return a value that doesn't depend on state the subclass sets
     * afterward, as MainActivity's constant does.
     */
    public abstract int getLayoutId();

    /**
     * Style 0 has no animation, 1 slides left/right, 2 slides up/down. Any other value does
     * nothing. Here only IllegalArgumentException triggers the commitAllowingStateLoss() retry.
     */
    public void showFragmentWithAnimation(BaseFragment fragment, int style) {
        // Style 0 matches showFragment and style 1 matches showFragmentSlide apart from the
        // narrower catch; any other exception from commit() propagates to the caller.
        switch (style) {
            case 0: {
                try {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commit();
                } catch (IllegalArgumentException e) {
                    // Only this branch logs a marker through AppLog before retrying.
                    AppLog.error("xxx 333333333");
                    e.printStackTrace();
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            }

            case 1: {
                try {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .replace(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commit();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                                    R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .replace(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                }
                break;
            }
            // Style 2 slides vertically and uses add(), so the previous fragment stays in the
            // container under the new one, unlike style 1's replace().
            case 2: {
                try {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                                    R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commit();
                } catch (IllegalArgumentException e) {
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down,
                                    R.anim.slide_in_up, R.anim.slide_in_down)
                            .add(R.id.main_container, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                    // Here the trace is printed after the retry, so it is never printed if the
                    // retry throws.
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
