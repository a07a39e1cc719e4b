/*
 * Base for fragments shown in main_container. Subclasses supply a layout id and an initViews step.
 * The base inflates that layout, then in onViewCreated finds an optional toolbar, colors it from
 * the current theme and calls initViews. It caches the attached Context and tracks pause state. It
 * also offers helpers that add or replace a fragment in main_container on the activity's back
 * stack, falling back to commitAllowingStateLoss() when commit() throws.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.settings.ThemeHelper;

import com.weather.today.forecast.local.R;

public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and preferred by getContext(). Nothing in this class sets it back to null,
     * so it keeps the last attached Context.
     */
    public Context context = null;
    public Toolbar toolbar = null;
    /**
     * True from onPause until the next onResume, and false from construction until the first
     * pause.
     */
    public boolean paused;

    public BaseFragment() {
        this.paused = false;
    }

    /**
     * animationType 0 adds with no animation, 1 slides left and right, and 2 slides up and down.
     * Any other value does nothing. Each adds into main_container with a null back-stack name. If
     * commit() throws, the same chain is rerun ending in commitAllowingStateLoss().
     */
    public void showFragment(BaseFragment baseFragment, int animationType) {
        if (animationType != 0) {
            if (animationType != 1) {
                if (animationType == 2) {
                    try {
                        // commit() throws IllegalStateException once the host activity has saved
                        // its state. The fallback still applies the change, but the change can be
                        // lost if the activity is later restored from that state.
                        this.requireActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                                .add(R.id.main_container, baseFragment).addToBackStack(null).commit();
                    } catch (Exception e) {
                        this.requireActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
                                .add(R.id.main_container, baseFragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                }
            } else {
                try {
                    this.requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, baseFragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    this.requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.animation_left_to_right, R.anim.animation_right_to_left,
                            R.anim.animation_left_to_right, R.anim.animation_right_to_left)
                            .add(R.id.main_container, baseFragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        } else {
            try {
                // With animationType 0 no custom animations are set, so the framework's default
                // transition is used.
                this.requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, baseFragment).addToBackStack(null).commit();
            } catch (Exception e) {
                this.requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.main_container, baseFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        }
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so a
        // lookup outside that window throws NullPointerException.
        return this.getView().findViewById(id);
    }

    @Override
    public Context getContext() {
        // Before the first onAttach the cached field is null, so the framework's own Context is
        // returned instead.
        return this.context != null ? this.context : super.getContext();
    }

    public Toolbar getToolbar() {
        return this.toolbar;
    }

    public boolean isPaused() {
        return this.paused;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The layout is inflated without attaching it to the container, because the fragment
        // framework adds the returned view itself.
        return layoutInflater.inflate(this.getLayoutId(), viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // toolbar is null when the layout has no R.id.toolbar view. The base setupToolbar checks
        // for null, and an override receives whatever is found here.
        this.toolbar = this.findViewById(R.id.toolbar);
        this.setupToolbar(this.toolbar);
        // initViews runs last, so subclasses can rely on the toolbar being set up and on
        // findViewById working.
        this.initViews();
    }

    /**
     * Same commit() then commitAllowingStateLoss() retry as showFragment, but the chain uses replace(...) instead of add(...) on
     * main_container.
     */
    public void replaceFragment(BaseFragment baseFragment) {
        try {
            // replace removes whatever fragments are currently in main_container before adding
            // this one. The back-stack entry lets back navigation restore them.
            this.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, baseFragment).addToBackStack(null).commit();
        } catch (Exception e) {
            this.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, baseFragment).addToBackStack(null).commitAllowingStateLoss();
        }
    }

    @NonNull
    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            // A light theme gives a black title on a white background, and a dark theme gives
            // white on black. getResources() needs the fragment to be attached.
            int n = ThemeHelper.isLightTheme() ? this.getResources().getColor(R.color.color_black) : this.getResources().getColor(R.color.color_white);
            toolbar.setTitleTextColor(n);
            n = ThemeHelper.isLightTheme() ? this.getResources().getColor(R.color.color_white) : this.getResources().getColor(R.color.color_black);
            toolbar.setBackgroundColor(n);
        }
    }

    /**
     * Layout resource that onCreateView inflates for this fragment.
     */
    public abstract int getLayoutId();

    /**
     * Called from onViewCreated on every view creation, after the toolbar is set up.
     */
    public abstract void initViews();
}
