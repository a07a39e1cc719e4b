/*
 * Shows one row per DailyForecast in a RecyclerView and puts native ad layouts at every fifth
 * position. getItemViewType picks the row type from the position alone, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills the ad when ads are available, then fills
 * the forecast fields for every row, ad rows included. The ad list is taken once from the
 * AdManager singleton in the constructor. Units, theme and time format are read anew on each bind
 * through UnitFormatter, ThemeHelper and PrefsStore.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.IconHelper;
import app.settings.PrefsStore;
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.util.AdManager;
import app.weather.model.DailyForecast;
import app.weather.store.WeatherDataLoader;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weather.today.forecast.local.R;

import java.util.List;

public class DailyForecastAdapter extends RecyclerView.Adapter<DailyForecastAdapter.DailyViewHolder> {

    public List<DailyForecast> items;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_BIG_AD = 1;
    public static final int TYPE_SMALL_AD = 2;

    public Context context;

    public String timeZone;


    public List<UnifiedNativeAd> nativeAds;

    public DailyForecastAdapter(List<DailyForecast> list, Context context, String timeZone){
        this.items = list;
        this.context = context;
        this.timeZone = timeZone;
        // Fetched once here; when this list is empty, ad rows get their ad layout but no ad
        // content.
        nativeAds = AdManager.getInstance().getNativeAds();
    }

    /**
     * Registers each asset view by id, fills text, icon, rating and advertiser, and calls
     * setNativeAd last, so that every asset view is registered and filled before the ad is
     * attached.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                      UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setVisibility(View.VISIBLE);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Set the secondary views to be visible only if the asset exists in the

        // ad.
        NativeAd.Image icon = nativeAd.getIcon();

        // When there is no icon, the bitmap is cleared so that a recycled view drops the previous
        // ad's image. Its visibility is left as it was.
        if (icon != null) {
            ((ImageView)adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        } else {
            ((ImageView)adView.getIconView()).setImageBitmap(null);
        }

        // The star rating takes precedence. With a rating, the advertiser view is hidden. Without
        // one, the rating is hidden and the advertiser is shown when present, or
        // set INVISIBLE so it still takes space.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar)adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }
        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemViewType(int position) {
        // The %10 test must come first because multiples of 10 are also multiples of 5. Position 0
        // or 10 gives a big ad, 5 or 15 a small ad, and 3 a normal row.
        if (position % 10 == 0 ) {
            return TYPE_BIG_AD;
        }
        if (position % 5 == 0){
            return TYPE_SMALL_AD;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both ad types use AdViewHolder, a DailyViewHolder subclass, so the onBindViewHolder
        // signature still fits and the cast there succeeds.
        if (viewType==TYPE_BIG_AD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_daily_detail_big_ads, parent, false);
            return new AdViewHolder(view);
        }
        if (viewType==TYPE_SMALL_AD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_daily_detail_small_ads, parent, false);
            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_detail, parent, false);
        return new DailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        // && binds tighter than ||, so this reads as "an ad type, and the ad list is not empty".
        if (viewType == TYPE_BIG_AD && !nativeAds.isEmpty() || viewType == TYPE_SMALL_AD && !nativeAds.isEmpty()) {

            // The ad is chosen by position modulo the ad count. With three ads, position 10 takes
            // index 1 and position 15 takes index 0.
            populateNativeAdView(nativeAds.get(position % nativeAds.size()), ((AdViewHolder)holder).adView);
        }

        // Ad rows occupy item positions too. The count is items.size(), and each position, ad or
        // not, also reads items.get(position).
        DailyForecast dailyForecast = items.get(position);
        holder.iconView.setImageResource(IconHelper.getIconResource(context, dailyForecast.icon, true,  ThemeHelper.isLightTheme()));
        // The minimum and maximum temperatures are formatted separately and joined with " ~ ".
        holder.temperatureView.setText(UnitFormatter.formatTemperatureDegree(dailyForecast.minTemperature, context) + " ~ " + UnitFormatter.formatTemperatureDegree(dailyForecast.maxTemperature, context));
        holder.precipitationView.setText(context.getString(R.string.precipitation) + " " + UnitFormatter.formatPrecipitation(dailyForecast.precipitation));
        // Humidity goes into the view with the id tv_thunderstorm.
        holder.humidityView.setText(context.getString(R.string.humidity) + " " + dailyForecast.humidity + "%");
        holder.cloudCoverView.setText(context.getString(R.string.cloud_cover) + " " + dailyForecast.cloudCover + "%");
        holder.rainProbabilityView.setText(context.getString(R.string.rain_probability) + " " + dailyForecast.rainProbability + "%");
        holder.snowProbabilityView.setText(context.getString(R.string.snow_probability) + " " + dailyForecast.snowProbability + "%");
        holder.windSpeedView.setText(context.getString(R.string.wind_speed_adapter) + " " + UnitFormatter.formatSpeedWithUnit(dailyForecast.windSpeed));
        holder.windDirectionView.setText(context.getString(R.string.wind_direction) + " " + dailyForecast.windDirection);
        boolean is24h = PrefsStore.getInstance().getValueWithDefault("is_format_24h", Boolean.class, true);
        int timeFormatIndex = PrefsStore.getInstance().getValueWithDefault("unit_time_format", Integer.class, 1);
        // A time format of 1 selects the 24-hour pattern "HH:mm". Any other value gives the
        // 12-hour "hh:mm a", for example 06:05 PM. Times are formatted in the adapter's timeZone.
        holder.sunSetView.setText(context.getString(R.string.sun_set) + " " + WeatherDataLoader.formatTime(timeZone, dailyForecast.sunsetTime, UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
        holder.sunRiseView.setText(context.getString(R.string.sun_rise) + " " + WeatherDataLoader.formatTime(timeZone, dailyForecast.sunriseTime, UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
        holder.moonPhaseView.setText(context.getString(R.string.moon_phase) + " " + dailyForecast.moonPhase);
        holder.weatherTextView.setText(dailyForecast.summary);
        // Shows the short weekday, two-digit day and short month name in the adapter's timeZone.
        holder.timeView.setText(WeatherDataLoader.formatTime(timeZone, dailyForecast.time, "E, dd MMM"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Because it extends DailyViewHolder, the forecast fields are also looked up in the ad
     * layouts. The ad view is found by R.id.ad_view.
     */
    public class AdViewHolder extends DailyViewHolder {
        public UnifiedNativeAdView adView;

        public AdViewHolder(View view) {
            super(view);
            adView = itemView.findViewById(R.id.ad_view);

        }
    }

    /**
     * Holds one row's views, found by id. A field is null where the inflated layout lacks that id.
     */
    public static class DailyViewHolder extends RecyclerView.ViewHolder {

        public TextView timeView;
        public TextView temperatureView;
        public ImageView iconView;
        public TextView windSpeedView;
        public TextView windDirectionView;
        public TextView precipitationView;
        public TextView humidityView;
        public TextView cloudCoverView;
        public TextView rainProbabilityView;
        public TextView snowProbabilityView;
        public TextView sunRiseView;
        public TextView sunSetView;
        public TextView moonPhaseView;
        public TextView weatherTextView;

        public DailyViewHolder(View view) {
            super(view);
            // Each view is looked up once, when the holder is created, so binding does not repeat
            // findViewById.
            this.timeView = view.findViewById(R.id.tv_time);
            this.temperatureView = view.findViewById(R.id.tv_temperature);
            this.iconView = view.findViewById(R.id.iv_weather);
            this.precipitationView = view.findViewById(R.id.tv_precipitation);
            this.humidityView = view.findViewById(R.id.tv_thunderstorm);
            this.cloudCoverView = view.findViewById(R.id.tv_cloud_cover);
            this.rainProbabilityView = view.findViewById(R.id.tv_rain_probability);
            this.snowProbabilityView = view.findViewById(R.id.tv_snow_probability);
            this.windSpeedView = view.findViewById(R.id.tv_wind_speed);
            this.windDirectionView = view.findViewById(R.id.tv_wind_direction);
            this.sunRiseView = view.findViewById(R.id.tv_sun_rise);
            this.sunSetView = view.findViewById(R.id.tv_sun_set);
            this.moonPhaseView = view.findViewById(R.id.tv_mun_phase);
            this.weatherTextView = view.findViewById(R.id.tv_weather);
        }
    }
}
