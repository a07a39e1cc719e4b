/*
 * Binds hourly forecasts to compact RecyclerView rows that show time, temperature, icon and a
 * precipitation percentage. The list is kept by reference, with one row per entry. Each holder
 * looks up its four views once and exposes them through private getters that read from the holder
 * passed in.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.IconHelper;
import app.settings.ThemeHelper;
import app.settings.UnitFormatter;
import app.weather.model.HourlyForecast;
import app.weather.store.WeatherDataLoader;

import com.weather.today.forecast.local.R;

import java.util.List;

public class HourlyWeatherAdapter extends RecyclerView.Adapter<HourlyWeatherAdapter.HourlyWeatherViewHolder> {

    private List<HourlyForecast> forecasts;
    private String timeZone;
    private Context context;

    public HourlyWeatherAdapter(List<HourlyForecast> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
    }

    @Override
    @NonNull
    public HourlyWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_weather, parent, false);
        return new HourlyWeatherViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyWeatherViewHolder holder, int position) {
        HourlyForecast forecast = forecasts.get(position);

        // Uses the degree formatter, unlike the detail list, which uses formatTemperature.
        holder.getTemperature(holder).setText(UnitFormatter.formatTemperatureDegree(forecast.temperature, context));
        holder.getIcon(holder).setImageResource(IconHelper.getIconResource(context, forecast.icon, false, ThemeHelper.isLightTheme()));
        // Uses the HH:mm pattern when UnitFormatter.getTimeFormat returns 1 and hh:mm a otherwise;
        // the constructor's time zone is applied by WeatherDataLoader.formatTime.
        holder.getTime(holder).setText(WeatherDataLoader.formatTime(timeZone, forecasts.get(position).time, UnitFormatter.getTimeFormat() == 1 ? "HH:mm" : "hh:mm a"));
        String probability = forecast.rainProbability > forecast.snowProbability ? forecast.rainProbability + "%" : forecast.snowProbability + "%";
        // Same rule as the daily rows: the larger of rain and snow probability, or blank when both
        // are below 40; e.g. rain 45 and snow 10 give "45%".
        holder.getRainProbability(holder).setText(forecast.rainProbability < 40 && forecast.snowProbability < 40 ? "" : probability);
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public class HourlyWeatherViewHolder extends RecyclerView.ViewHolder {

        private TextView time;
        private TextView temperature;
        private ImageView icon;
        private TextView rainProbability;

        HourlyWeatherViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.tv_time);
            temperature = view.findViewById(R.id.tv_temperature);
            icon = view.findViewById(R.id.iv_weather);
            rainProbability = view.findViewById(R.id.tv_rain_probability);
        }

        /**
         * Each getter returns the field of the holder argument, not of this; callers pass the
         * holder itself, so both are the same object.
         */
        private TextView getTemperature(HourlyWeatherViewHolder holder) {
            return holder.temperature;
        }

        private ImageView getIcon(HourlyWeatherViewHolder holder) {
            return holder.icon;
        }

        private TextView getTime(HourlyWeatherViewHolder holder) {
            return holder.time;
        }

        private TextView getRainProbability(HourlyWeatherViewHolder holder) {
            return holder.rainProbability;
        }
    }
}
