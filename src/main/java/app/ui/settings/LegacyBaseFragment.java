/*
 * Older base for fragments, with the same toolbar theming, pause tracking and Context caching as
 * BaseFragment. It does not define onCreateView, so a subclass supplies its own view, as
 * BackgroundFragment does through data binding. Its navigation helpers add to main_container or
 * replace in container, with left/right or up/down animations and a back-stack entry each time.
 * addFragment goes through the activity's FragmentManager, while the others use the manager that
 * holds this fragment. onViewCreated finds the toolbar, themes it and then calls initViews.
 */
package app.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.settings.ThemeHelper;

import com.karumi.dexter.R;

public abstract class LegacyBaseFragment extends Fragment {
    /**
     * Cached in onAttach and returned by getContext() in preference to the framework value.
     * Nothing in this class clears it.
     */
    public Context context = null;
    public Toolbar toolbar = null;
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;

    private void popBackStack() {
        // Pops the top entry of the manager holding this fragment. The framework queues the pop
        // rather than running it at once.
        this.getFragmentManager().popBackStack();
    }

    /**
     * R here is the imported com.karumi.dexter.R, so R.id.container resolves against that class.
     * Every other id is written with the full com.weather.today.forecast.local.R. This chain ends
     * in commitAllowingStateLoss() only, with no retry.
     */
    public void addFragment(LegacyBaseFragment legacyBaseFragment) {
        // getActivity() is null once the fragment is detached, so this is only usable while the
        // fragment is attached.
        this.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(com.weather.today.forecast.local.R.anim.animation_left_to_right,
                com.weather.today.forecast.local.R.anim.animation_right_to_left,
                com.weather.today.forecast.local.R.anim.animation_left_to_right,
                com.weather.today.forecast.local.R.anim.animation_right_to_left)
                .replace(R.id.container, legacyBaseFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    public <T extends View> T findViewById(@IdRes int id) {
        // Valid only while getView() is non-null, from onCreateView returning until the view is
        // destroyed.
        return this.getView().findViewById(id);
    }

    @Override
    public Context getContext() {
        // Falls back to the framework Context until onAttach has cached one.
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
        // Cached before any subclass code that runs after attach, so getContext() returns this
        // value from then on.
        this.context = context;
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
        // The toolbar id uses the fully qualified app R, not the imported R. A layout without that
        // id leaves toolbar null.
        this.toolbar = this.findViewById(com.weather.today.forecast.local.R.id.toolbar);
        this.setupToolbar(this.toolbar);
        // Runs after the toolbar is set up, so subclasses see a themed toolbar.
        this.initViews();
    }

    /**
     * Uses the same 0, 1 and 2 animation mapping and the same commit() then commitAllowingStateLoss() retry as BaseFragment.
     * Other values do nothing.
     */
    public void showFragment(LegacyBaseFragment legacyBaseFragment, int animationType) {
        if (animationType != 0) {
            if (animationType != 1) {
                if (animationType == 2) {
                    try {
                        // getFragmentManager() is the manager that holds this fragment. For a
                        // fragment added to the activity directly, that is the activity's manager.
                        // For a child fragment, it is the parent's child manager.
                        this.getFragmentManager().beginTransaction()
                                .setCustomAnimations(com.weather.today.forecast.local.R.anim.slide_in_up,
                                com.weather.today.forecast.local.R.anim.slide_in_down,
                                com.weather.today.forecast.local.R.anim.slide_in_up,
                                com.weather.today.forecast.local.R.anim.slide_in_down)
                                .add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commit();
                    } catch (Exception e) {
                        // commit() throws IllegalStateException after the host has saved its
                        // state. This fallback applies the same transaction but lets it be lost if
                        // that state is restored.
                        this.getFragmentManager().beginTransaction()
                                .setCustomAnimations(com.weather.today.forecast.local.R.anim.slide_in_up,
                                com.weather.today.forecast.local.R.anim.slide_in_down,
                                com.weather.today.forecast.local.R.anim.slide_in_up,
                                com.weather.today.forecast.local.R.anim.slide_in_down)
                                .add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commitAllowingStateLoss();
                    }
                }
            } else {
                try {
                    this.getFragmentManager().beginTransaction()
                            .setCustomAnimations(com.weather.today.forecast.local.R.anim.animation_left_to_right,
                            com.weather.today.forecast.local.R.anim.animation_right_to_left,
                            com.weather.today.forecast.local.R.anim.animation_left_to_right,
                            com.weather.today.forecast.local.R.anim.animation_right_to_left)
                            .add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commit();
                } catch (Exception e) {
                    this.getFragmentManager().beginTransaction()
                            .setCustomAnimations(com.weather.today.forecast.local.R.anim.animation_left_to_right,
                            com.weather.today.forecast.local.R.anim.animation_right_to_left,
                            com.weather.today.forecast.local.R.anim.animation_left_to_right,
                            com.weather.today.forecast.local.R.anim.animation_right_to_left)
                            .add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commitAllowingStateLoss();
                }
            }
        } else {
            try {
                // animationType 0 sets no custom animations, so the framework's default transition
                // is used.
                this.getFragmentManager().beginTransaction().add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commit();
            } catch (Exception e) {
                this.getFragmentManager().beginTransaction().add(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commitAllowingStateLoss();
            }
        }
    }

    /**
     * bl is never read. The animation is always left and right, and the chain ends in commit() with no
     * commitAllowingStateLoss() retry.
     */
    public void replaceFragment(LegacyBaseFragment legacyBaseFragment, boolean bl) {
        // With plain commit() and no fallback, calling this after the host has saved its state
        // throws IllegalStateException to the caller.
        this.getFragmentManager().beginTransaction()
                .setCustomAnimations(com.weather.today.forecast.local.R.anim.animation_left_to_right,
                com.weather.today.forecast.local.R.anim.animation_right_to_left,
                com.weather.today.forecast.local.R.anim.animation_left_to_right,
                com.weather.today.forecast.local.R.anim.animation_right_to_left)
                .replace(com.weather.today.forecast.local.R.id.main_container, legacyBaseFragment).addToBackStack(null).commit();
    }

    public void setupToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            // The title is black on a white background in a light theme, and white on black
            // otherwise.
            int n = ThemeHelper.isLightTheme()
                    ? this.getResources().getColor(com.weather.today.forecast.local.R.color.color_black)
                    : this.getResources().getColor(com.weather.today.forecast.local.R.color.color_white);
            toolbar.setTitleTextColor(n);
            n = ThemeHelper.isLightTheme()
                    ? this.getResources().getColor(com.weather.today.forecast.local.R.color.color_white)
                    : this.getResources().getColor(com.weather.today.forecast.local.R.color.color_black);
            toolbar.setBackgroundColor(n);
        }
    }

    /**
     * Called from onViewCreated on every view creation, after setupToolbar.
     */
    public abstract void initViews();
}
