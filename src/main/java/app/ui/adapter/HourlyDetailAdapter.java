/*
 * Shows hourly forecast details in a RecyclerView and mixes native ads into the same rows.
 * Positions that are multiples of ten use a large ad layout, other multiples of five use a small
 * one, and the rest use a plain detail layout. Ads are read once, at construction, from the
 * AdManager singleton, and ad rows pick one by position modulo the ad count. Every row, ad rows
 * included, is also filled with the forecast at its position, because the ad holder extends the
 * detail holder and the row count is the forecast count.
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
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.util.AdManager;
import app.weather.model.HourlyDetail;
import app.weather.store.WeatherDataLoader;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.weather.today.forecast.local.R;

import java.util.List;

public class HourlyDetailAdapter extends RecyclerView.Adapter<HourlyDetailAdapter.HourlyDetailViewHolder> {

    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_AD = 1;
    public static final int TYPE_AD_SMALL = 2;

    private Context context;
    private String timeZone;
    private List<HourlyDetail> forecasts;
    /**
     * Read in the constructor; when it is empty, ad rows get no ad content but still get their
     * forecast fields.
     */
    private List<UnifiedNativeAd> ads;

    public HourlyDetailAdapter(List<HourlyDetail> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
        this.ads = AdManager.getInstance().getNativeAds();

    }

    /**
     * Registers each asset view with the ad view first, because the getters used below return the
     * views that are set here.
     */
    private void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setVisibility(View.VISIBLE);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // When there is no icon, the image is cleared but its visibility is left as the layout or
        // an earlier bind set it.
        if (icon == null) {
            ((ImageView) adView.getIconView()).setImageBitmap(null);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // The rating and the advertiser are shown one or the other. The advertiser is considered
        // only when there is no rating, and it is hidden when a rating exists.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        }

        // Links the ad to the view last, once every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 counts as a multiple of ten, so the first row is a large ad; e.g. 5 and 15
        // give the small type, while 10 and 20 give the large one.
        if (position % 10 == 0) {
            return TYPE_AD;
        } else if (position % 5 == 0) {
            return TYPE_AD_SMALL;
        }

        return TYPE_DETAIL;
    }

    @Override
    @NonNull
    public HourlyDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both ad types use AdHourlyViewHolder and differ only in the inflated layout.
        if (viewType == TYPE_AD) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_detail_ads, parent, false);
            return new AdHourlyViewHolder(adView);
        } else if (viewType == TYPE_AD_SMALL) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_detail_ads_small, parent, false);
            return new AdHourlyViewHolder(adView);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_detail, parent, false);
        return new HourlyDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyDetailViewHolder holder, int position) {


        int adType = getItemViewType(position);

        // The cast holds because getItemViewType returns the same type that onCreateViewHolder
        // used for this holder. Ads cycle by position: with 3 ads, position 10 takes ads.get(1)
        // and position 15 takes ads.get(0).
        if (adType == TYPE_AD && !ads.isEmpty()) {
            UnifiedNativeAd nativeAd = ads.get(position % ads.size());
            populateAdView(nativeAd, ((AdHourlyViewHolder) holder).adView);
        } else if (adType == TYPE_AD_SMALL && !ads.isEmpty()) {
            UnifiedNativeAd nativeAd = ads.get(position % ads.size());
            populateAdView(nativeAd, ((AdHourlyViewHolder) holder).adView);
        }


        // Runs for every row type, so ad positions also consume the forecast at the same index;
        // ads do not shift forecast indices.
        HourlyDetail forecast = forecasts.get(position);

        holder.weatherIcon.setImageResource(IconHelper.getIconResource(context, forecast.icon, true, ThemeHelper.isLightTheme()));
        holder.temperature.setText(UnitFormatter.formatTemperature(forecast.temperature, context));
        // Each detail line is a localized label, a space and the value. Some values go through
        // UnitFormatter, while humidity, the probabilities and cloud cover just get a percent
        // sign.
        holder.precipitation.setText(context.getString(R.string.precipitation) + " " + UnitFormatter.formatPrecipitation(forecast.precipitation));
        holder.humidity.setText(context.getString(R.string.humidity) + " " + forecast.humidity + "%");
        holder.dewPoint.setText(context.getString(R.string.dew_point) + " " + UnitFormatter.formatTemperatureDegree(forecast.dewPoint, context));
        holder.rainProbability.setText(context.getString(R.string.rain_probability) + " " + forecast.rainProbability + "%");
        holder.snowProbability.setText(context.getString(R.string.snow_probability) + " " + forecast.snowProbability + "%");
        holder.windSpeed.setText(context.getString(R.string.wind_speed_adapter) + " " + UnitFormatter.formatSpeedWithUnit(forecast.windSpeed));
        holder.windDirection.setText(context.getString(R.string.wind_direction) + " " + forecast.windDirection);
        holder.visibility.setText(context.getString(R.string.visibility) + " " + UnitFormatter.formatDistance(forecast.visibility));
        holder.cloudCover.setText(context.getString(R.string.cloud_cover) + " " + forecast.cloudCover + "%");
        holder.uvIndex.setText(context.getString(R.string.uv_index) + " " + forecast.uvIndex);
        holder.weather.setText(forecast.summary);
        // Uses the HH:mm pattern when UnitFormatter.getTimeFormat returns 1, and otherwise the
        // hh:mm a pattern with an AM/PM marker, both followed by the weekday and date.
        holder.time.setText(WeatherDataLoader.formatTime(timeZone, forecast.time, UnitFormatter.getTimeFormat() == 1 ? "HH:mm E, dd MMM" : "hh:mm a E, dd MMM"));

    }

    @Override
    public int getItemCount() {
        // Counted from forecasts alone; ad rows neither replace entries nor add any.
        return forecasts.size();
    }

    /**
     * Views are looked up once per holder.
     */
    public class HourlyDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView temperature;
        private ImageView weatherIcon;
        private TextView precipitation;
        private TextView humidity;
        private TextView dewPoint;
        private TextView rainProbability;
        private TextView snowProbability;
        private TextView windSpeed;
        private TextView windDirection;
        private TextView visibility;
        private TextView cloudCover;
        private TextView uvIndex;
        private TextView weather;
        private TextView time;

        HourlyDetailViewHolder(View view) {
            super(view);
            weatherIcon = view.findViewById(R.id.iv_weather);
            temperature = view.findViewById(R.id.tv_temperature);
            precipitation = view.findViewById(R.id.tv_precipitation);
            humidity = view.findViewById(R.id.tv_humidity);
            dewPoint = view.findViewById(R.id.tv_dew_point);
            rainProbability = view.findViewById(R.id.tv_rain_probability);
            snowProbability = view.findViewById(R.id.tv_snow_probability);
            windSpeed = view.findViewById(R.id.tv_wind_speed);
            windDirection = view.findViewById(R.id.tv_wind_direction);
            visibility = view.findViewById(R.id.tv_visibility);
            cloudCover = view.findViewById(R.id.tv_cloud_cover);
            uvIndex = view.findViewById(R.id.tv_uv_index);
            weather = view.findViewById(R.id.tv_weather);
            time = view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Inherits the detail view lookups and also finds the ad container, which both ad layouts hold
     * under R.id.ad_view.
     */
    public class AdHourlyViewHolder extends HourlyDetailViewHolder {

        private UnifiedNativeAdView adView;

        AdHourlyViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
        }
    }
}
