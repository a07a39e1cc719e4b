package app.ui.binding;

import a.b.h0;
import a.b.i0;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.weather.today.forecast.local.R;

/**
 * Abstract holder for the views of framgent_main; MainDrawerBinding supplies them. Three paths
 * reach ViewDataBinding.a, and all name R.layout.framgent_main, so renaming the layout means
 * touching all three.
 */
public abstract class FragmentMainBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Inflates the view.
     */
    @h0
    public static FragmentMainBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 android.view.ViewGroup viewGroup, boolean attaching) {
        // Forwards to the four-argument overload with a.n.m.a() as the component. viewGroup and
        // attaching pass through unchanged.
        return inflate(layoutInflater, viewGroup, attaching, a.n.m.a());
    }
    /**
     * Binds the view.
     */
    public static FragmentMainBinding bind(@h0 android.view.View view) {
        // Forwards to the two-argument bind with a.n.m.a() as the component.
        return bind(view, a.n.m.a());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @h0
    public static FragmentMainBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 android.view.ViewGroup viewGroup, boolean attaching, @i0 Object component) {
        return ViewDataBinding.a(layoutInflater, R.layout.framgent_main, viewGroup, attaching, component);
    }
    /**
     * Inflates the view.
     */
    @h0
    public static FragmentMainBinding inflate(@h0 android.view.LayoutInflater layoutInflater) {
        // Forwards to the two-argument inflate below with a.n.m.a() as the component.
        return inflate(layoutInflater, a.n.m.a());
    }
    /**
     * Inflates the view.
     */
    @Deprecated
    @h0
    public static FragmentMainBinding inflate(@h0 android.view.LayoutInflater layoutInflater, @i0 Object component) {
        // Passes a null parent and false, so this path has no parent to attach the inflated view
        // to.
        return ViewDataBinding.a(layoutInflater, R.layout.framgent_main, null, false, component);
    }
    /**
     * Binds the view.
     */
    @Deprecated
    public static FragmentMainBinding bind(@h0 android.view.View view, @i0 Object component) {
        return ViewDataBinding.a(component, view, R.layout.framgent_main);
    }
    // views
    @h0
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @h0
    public final android.widget.FrameLayout adBannerContainer;
    @h0
    public final me.relex.circleindicator.CircleIndicator indicator;
    @h0
    public final ImageView backgroundIcon;
    @h0
    public final ImageView functionIcon;
    @h0
    public final ImageView manageLocationIcon;
    @h0
    public final ImageView moreAppIcon;
    @h0
    public final ImageView notificationIcon;
    @h0
    public final ImageView prepareYourDayIcon;
    @h0
    public final ImageView proVersionIcon;
    @h0
    public final ImageView shareIcon;
    @h0
    public final ImageView temperatureIcon;
    @h0
    public final ImageView themeIcon;
    @h0
    public final ImageView timeToUpdateIcon;
    @h0
    public final ImageView unitsSettingsIcon;
    @h0
    public final ImageView weatherWidgetIcon;
    @h0
    public final ImageView yourNameIcon;
    @h0
    public final com.google.android.material.navigation.NavigationView navigationView;
    @h0
    public final com.elteren.today.custom.ToggleSwitch switchTemperature;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout timeToUpdateLayout;
    @h0
    public final androidx.appcompat.widget.Toolbar toolbar;
    @h0
    public final TextView toolbarTitle;
    @h0
    public final TextView manageLocationText;
    @h0
    public final TextView yourNameText;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout view9Layout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout functionLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout manageLocationLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout moreAppLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout notificationLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout pagerLayout;
    @h0
    public final androidx.viewpager.widget.ViewPager viewPager;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout prepareYourDayLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout proVersionLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout temperatureLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout themeLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout toolbarLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout unitsSettingsLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout weatherWidgetLayout;
    @h0
    public final androidx.constraintlayout.widget.ConstraintLayout yourNameLayout;
    @h0
    public final com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator wormDotsIndicator;
    /**
     * Views arrive by position only. There are fourteen ImageView and seventeen ConstraintLayout
     * parameters, so reordering any two of the same type still compiles and silently swaps the
     * fields. Every subclass call has to keep exactly this order.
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
        // localFieldCount goes straight to the superclass. MainDrawerBinding passes 0.
        super(component, view, localFieldCount);
        // Each field is final and assigned exactly once here. Nothing checks for null, so a null
        // view only shows up when a caller dereferences the field.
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
        this.wormDotsIndicator = wormDotsIndicator;
    }
}
