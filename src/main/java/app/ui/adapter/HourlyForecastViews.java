/*
 * Row holder for hourly forecasts; it looks up the time text, temperature text and weather icon by
 * id once per row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.today.forecast.local.R;

public class HourlyForecastViews {

    /**
     * This is a non-static inner class, so creating one needs an enclosing HourlyForecastViews
     * instance, as in outer.new HourlyViewHolder(view).
     */
    public class HourlyViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText,temperatureText;
        public ImageView weatherIcon;
        public HourlyViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            temperatureText = itemView.findViewById(R.id.tv_temperature);
            weatherIcon = itemView.findViewById(R.id.iv_weather);
        }
    }
}
