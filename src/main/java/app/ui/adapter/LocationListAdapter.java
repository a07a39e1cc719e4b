/*
 * Lists saved locations with a name, a place icon and a delete icon, and reports row clicks and
 * delete clicks to a LocationActionListener. A current-location entry at position 0 is shown as
 * the auto-detect row, with a home icon and no delete icon. Icons follow ThemeHelper.isLightTheme
 * at bind time, so a theme change shows only after rows are rebound.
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

import app.settings.ThemeHelper;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationViewHolder> {

    private Context context;
    private LocationActionListener listener;
    private List<LocationModel> locations = new ArrayList<>();
    private int currentIndex;

    public LocationListAdapter(Context context, LocationActionListener listener, int currentIndex, List<LocationModel> locations) {
        // The caller's list replaces the empty initial list, so changes to it need an adapter
        // notify before rows reflect them.
        this.locations = locations;
        this.context = context;
        this.listener = listener;
        this.currentIndex = currentIndex;
    }

    @Override
    @NonNull
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        LocationModel model = locations.get(position);

        // Both conditions are needed: a current entry elsewhere, or a non-current entry at 0, gets
        // the normal name and a visible delete icon. Each branch sets all three properties, so a
        // recycled holder carries nothing over from its previous row.
        if (model.isCurrent() && position == 0) {
            holder.getNameText(holder).setText(context.getString(R.string.auto_detect_location));
            holder.getCurrentTabIcon(holder).setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_home_black_24dp : R.drawable.ic_home_white_24dp);
            holder.getDeleteIcon(holder).setVisibility(View.GONE);
        } else {
            holder.getNameText(holder).setText(model.getName());
            holder.getCurrentTabIcon(holder).setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_local : R.drawable.ic_place_light_24dp);
            holder.getDeleteIcon(holder).setVisibility(View.VISIBLE);
        }

        // Set on every bind, including the auto-detect row where the icon is hidden.
        holder.getDeleteIcon(holder).setImageResource(ThemeHelper.isLightTheme() ? R.drawable.ic_delete : R.drawable.ic_delete_dark);

        // The index comes from getAdapterPosition() when the row is clicked, not from the position captured at bind
        // time.
        holder.itemView.setOnClickListener(v -> listener.onLocationSelect(holder.getAdapterPosition()));
        // The first argument receives the model's key, looked up from locations at the index
        // returned by getAdapterPosition() when clicked.
        holder.getDeleteIcon(holder).setOnClickListener(v -> listener.onLocationDelete(locations.get(holder.getAdapterPosition()).getLocationKey(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private ImageView currentTabIcon;
        private ImageView deleteIcon;


        LocationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_location_name);
            currentTabIcon = view.findViewById(R.id.iv_current_tab);
            deleteIcon = view.findViewById(R.id.iv_delete);
        }

        private TextView getNameText(LocationViewHolder holder) {
            return holder.nameText;
        }

        private ImageView getCurrentTabIcon(LocationViewHolder holder) {
            return holder.currentTabIcon;
        }

        private ImageView getDeleteIcon(LocationViewHolder holder) {
            return holder.deleteIcon;
        }
    }

    /**
     * Select receives only the index; delete receives the location key as well, so the listener
     * has both the stored location's identity and the row to remove.
     */
    public interface LocationActionListener {
        void onLocationSelect(int index);

        void onLocationDelete(String key, int position);
    }
}
