/*
 * Gives callers typed access to the views of the framgent_main layout, either by inflating that
 * layout or by binding a tree inflated elsewhere. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one, and only those deprecated
 * overloads call ViewDataBinding. The class is abstract and never looks views up itself. A
 * subclass finds them in the inflated tree and passes all 42 to the constructor, which stores each
 * one in a final field.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

/**
 * Abstract holder for the views of framgent_main; MainDrawerBinding supplies them. Three paths
 * reach ViewDataBinding.inflateInternal or bind, and all name R.layout.framgent_main, so renaming
 * the layout means touching all three.
 */
public abstract class FragmentMainBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Inflates the view.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attaching) {
        // Forwards to the four-argument overload with DataBindingUtil.getDefaultComponent() as the component. viewGroup and
        // attaching pass through unchanged.
        return inflate(layoutInflater, viewGroup, attaching, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the view.
     */
    public static FragmentMainBinding bind(@NonNull android.view.View view) {
        // Forwards to the two-argument bind with DataBindingUtil.getDefaultComponent() as the component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable android.view.ViewGroup viewGroup, boolean attaching, @Nullable Object component) {
        // Passes the caller's parent and attach flag straight to inflateInternal, whose generic
        // result takes its type from the declared return type. With attaching true, the inflated
        // root is added to viewGroup. A non-null viewGroup also lets LayoutInflater build the
        // root's layout params from its XML attributes.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.framgent_main, viewGroup, attaching, component);
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull android.view.LayoutInflater layoutInflater) {
        // Forwards to the two-argument inflate below with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @NonNull
    public static FragmentMainBinding inflate(@NonNull android.view.LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is fixed to null and attach to false, so the tree comes back detached. With
        // no parent, LayoutInflater cannot build the root's layout params from the XML, so the
        // caller must supply them when adding the view.
        return ViewDataBinding.inflateInternal(layoutInflater, R.layout.framgent_main, null, false, component);
    }
    /**
     * Binds the view.
     */
    @Deprecated
    public static FragmentMainBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a tree already inflated from framgent_main instead of inflating a new one.
        // ViewDataBinding.bind takes the component first and the layout id last, which is a
        // different argument order from inflateInternal.
        return ViewDataBinding.bind(component, view, R.layout.framgent_main);
    }
    // views
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * Filled from slot 9 of the array that MainDrawerBinding builds, the slot that sViewsWithIds
     * gives R.id.fl_ad_banner.
     */
    @NonNull
    public final android.widget.FrameLayout adBannerContainer;
    /**
     * Slot 7, from R.id.indicator. The layout also carries a second page indicator,
     * wormDotsIndicator in slot 8, and both are exposed.
     */
    @NonNull
    public final me.relex.circleindicator.CircleIndicator indicator;
    @NonNull
    public final ImageView backgroundIcon;
    @NonNull
    public final ImageView functionIcon;
    @NonNull
    public final ImageView manageLocationIcon;
    @NonNull
    public final ImageView moreAppIcon;
    @NonNull
    public final ImageView notificationIcon;
    @NonNull
    public final ImageView prepareYourDayIcon;
    @NonNull
    public final ImageView proVersionIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView temperatureIcon;
    @NonNull
    public final ImageView themeIcon;
    @NonNull
    public final ImageView timeToUpdateIcon;
    @NonNull
    public final ImageView unitsSettingsIcon;
    @NonNull
    public final ImageView weatherWidgetIcon;
    @NonNull
    public final ImageView yourNameIcon;
    /**
     * Slot 10, from R.id.nav_view. Slot 0, the root, has no table entry and goes to drawerLayout.
     */
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;
    /**
     * Slot 17, from R.id.switch_temperature. Its type is the app's own ToggleSwitch, so the cast
     * in MainDrawerBinding throws ClassCastException if the layout puts another widget at that id.
     */
    @NonNull
    public final com.elteren.today.custom.ToggleSwitch switchTemperature;
    /**
     * Slot 28, from R.id.time_to_update. Its id lacks the view_ prefix that the other row layouts'
     * ids use.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timeToUpdateLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView manageLocationText;
    @NonNull
    public final TextView yourNameText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout view9Layout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout functionLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout manageLocationLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout moreAppLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notificationLayout;
    /**
     * pagerLayout and viewPager come from two ids that differ only by an underscore.
     * R.id.view_pager maps to slot 1 and this ConstraintLayout, and R.id.viewPager maps to slot 2
     * and the ViewPager below. Swapping them in the table makes the casts fail.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pagerLayout;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout prepareYourDayLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout proVersionLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout temperatureLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout themeLayout;
    /**
     * Slot 3, from R.id.view_toolbar. toolbar and toolbarTitle come from slots 4 and 5.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout unitsSettingsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout weatherWidgetLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout yourNameLayout;
    @NonNull
    public final com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator wormDotsIndicator;
    /**
     * Parameters are positional, and many share a type: there are fourteen ImageView, seventeen
     * ConstraintLayout and three TextView parameters. Any order of them compiles, so reordering
     * here without the matching change in MainDrawerBinding's super call silently wires the wrong
     * views.
     */
    public FragmentMainBinding(Object component, View view, int localFieldCount
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.FrameLayout adBannerContainer
        , me.relex.circleindicator.CircleIndicator indicator
        , ImageView backgroundIcon
        , ImageView functionIcon
        , ImageView manageLocationIcon
        , ImageView moreAppIcon
        , ImageView notificationIcon
        , ImageView prepareYourDayIcon
        , ImageView proVersionIcon
        , ImageView shareIcon
        , ImageView temperatureIcon
        , ImageView themeIcon
        , ImageView timeToUpdateIcon
        , ImageView unitsSettingsIcon
        , ImageView weatherWidgetIcon
        , ImageView yourNameIcon
        , com.google.android.material.navigation.NavigationView navigationView
        , com.elteren.today.custom.ToggleSwitch switchTemperature
        , androidx.constraintlayout.widget.ConstraintLayout timeToUpdateLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView toolbarTitle
        , TextView manageLocationText
        , TextView yourNameText
        , androidx.constraintlayout.widget.ConstraintLayout view9Layout
        , androidx.constraintlayout.widget.ConstraintLayout backgroundLayout
        , androidx.constraintlayout.widget.ConstraintLayout functionLayout
        , androidx.constraintlayout.widget.ConstraintLayout manageLocationLayout
        , androidx.constraintlayout.widget.ConstraintLayout moreAppLayout
        , androidx.constraintlayout.widget.ConstraintLayout notificationLayout
        , androidx.constraintlayout.widget.ConstraintLayout pagerLayout
        , androidx.viewpager.widget.ViewPager viewPager
        , androidx.constraintlayout.widget.ConstraintLayout prepareYourDayLayout
        , androidx.constraintlayout.widget.ConstraintLayout proVersionLayout
        , androidx.constraintlayout.widget.ConstraintLayout shareLayout
        , androidx.constraintlayout.widget.ConstraintLayout temperatureLayout
        , androidx.constraintlayout.widget.ConstraintLayout themeLayout
        , androidx.constraintlayout.widget.ConstraintLayout toolbarLayout
        , androidx.constraintlayout.widget.ConstraintLayout unitsSettingsLayout
        , androidx.constraintlayout.widget.ConstraintLayout weatherWidgetLayout
        , androidx.constraintlayout.widget.ConstraintLayout yourNameLayout
        , com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator wormDotsIndicator) {
        // The super call must come first. localFieldCount tells the base class how many observable
        // fields to watch; MainDrawerBinding passes 0, which matches its onFieldChange returning
        // false unconditionally.
        super(component, view, localFieldCount);
        // Each view field is set only here. The @NonNull marks are not checked at runtime, so a
        // null argument is stored as it is.
        this.drawerLayout = drawerLayout;
        this.adBannerContainer = adBannerContainer;
        this.indicator = indicator;
        this.backgroundIcon = backgroundIcon;
        this.functionIcon = functionIcon;
        this.manageLocationIcon = manageLocationIcon;
        this.moreAppIcon = moreAppIcon;
        this.notificationIcon = notificationIcon;
        this.prepareYourDayIcon = prepareYourDayIcon;
        this.proVersionIcon = proVersionIcon;
        this.shareIcon = shareIcon;
        this.temperatureIcon = temperatureIcon;
        this.themeIcon = themeIcon;
        this.timeToUpdateIcon = timeToUpdateIcon;
        this.unitsSettingsIcon = unitsSettingsIcon;
        this.weatherWidgetIcon = weatherWidgetIcon;
        this.yourNameIcon = yourNameIcon;
        this.navigationView = navigationView;
        this.switchTemperature = switchTemperature;
        this.timeToUpdateLayout = timeToUpdateLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.manageLocationText = manageLocationText;
        this.yourNameText = yourNameText;
        this.view9Layout = view9Layout;
        this.backgroundLayout = backgroundLayout;
        this.functionLayout = functionLayout;
        this.manageLocationLayout = manageLocationLayout;
        this.moreAppLayout = moreAppLayout;
        this.notificationLayout = notificationLayout;
        this.pagerLayout = pagerLayout;
        this.viewPager = viewPager;
        this.prepareYourDayLayout = prepareYourDayLayout;
        this.proVersionLayout = proVersionLayout;
        this.shareLayout = shareLayout;
        this.temperatureLayout = temperatureLayout;
        this.themeLayout = themeLayout;
        this.toolbarLayout = toolbarLayout;
        this.unitsSettingsLayout = unitsSettingsLayout;
        this.weatherWidgetLayout = weatherWidgetLayout;
        this.yourNameLayout = yourNameLayout;
        // wormDotsIndicator is the last parameter, matching bindings[8] as the last argument in
        // MainDrawerBinding's super call.
        this.wormDotsIndicator = wormDotsIndicator;
    }
}
