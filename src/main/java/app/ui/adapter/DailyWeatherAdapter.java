/*
 * Binds a list of daily forecasts into RecyclerView rows inflated through data binding, one row
 * per entry, each showing a precipitation percentage, a weather icon and a day label formatted in
 * the given time zone. The forecast list is kept by reference, so a caller that changes it must
 * notify the adapter. Row width is driven by two setters: setItemWidth stores a width and
 * updatePoints supplies points. The stored width is applied to a row only once the points list is
 * non-empty, and updatePoints rebinds every row.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.util.IconHelper;
import app.settings.ThemeHelper;
import app.ui.binding.DailyWeatherBinding;
import app.weather.model.DailyForecast2;
import app.weather.store.WeatherDataLoader;

import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class DailyWeatherAdapter extends RecyclerView.Adapter<DailyWeatherAdapter.DailyWeatherViewHolder> {

    private Context context;
    private List<DailyForecast2> forecasts;
    private String timeZone;
    /**
     * Only its size is read, as the gate for applying itemWidth in bind.
     */
    private ArrayList<PointF> points = new ArrayList<>();
    private int itemWidth = 0;

    public DailyWeatherAdapter(List<DailyForecast2> forecasts, Context context, String timeZone) {
        this.forecasts = forecasts;
        this.context = context;
        this.timeZone = timeZone;
    }

    @Override
    @NonNull
    public DailyWeatherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DailyWeatherBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_daily_weather, parent, false);
        return new DailyWeatherViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyWeatherViewHolder holder, int position) {
        holder.bind(forecasts.get(position));
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }

    public class DailyWeatherViewHolder extends RecyclerView.ViewHolder {
        DailyWeatherBinding binding;

        DailyWeatherViewHolder(DailyWeatherBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(DailyForecast2 forecast) {
            String percent = forecast.rainProbability > forecast.snowProbability ? forecast.rainProbability + "%" : forecast.snowProbability + "%";
            // Shows the larger of the two probabilities, or blank when both are under 40; e.g.
            // rain 30 and snow 55 give "55%", while rain 30 and snow 20 give "". On a tie the snow
            // value is used, which is the same number.
            binding.rainProbabilityText.setText(forecast.rainProbability < 40 && forecast.snowProbability < 40 ? "" : percent);
            binding.weatherIcon.setImageResource(IconHelper.getIconResource(context, forecast.icon, false, ThemeHelper.isLightTheme()));
            binding.dayText.setText(WeatherDataLoader.formatTime(timeZone, forecast.time, "E"));

            // Until updatePoints has supplied at least one point, rows keep the width from the
            // inflated layout.
            if(points.size()<=0){
                return;
            }

            binding.itemView.getLayoutParams().width = itemWidth;
        }
    }

    /**
     * Does not notify; the width reaches rows on their next bind, such as the one updatePoints
     * triggers.
     */
    public void setItemWidth(int w){
        itemWidth = w;
    }

    /**
     * Copies the given points into this adapter's own list, so later changes to the argument list
     * do not reach it.
     */
    public void updatePoints(ArrayList<PointF> pointsF){
        points.clear();
        points.addAll(pointsF);
        notifyDataSetChanged();
    }
}
