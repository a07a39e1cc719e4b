/*
 * Shows location search results as single text rows, each with the model's displayName, and passes
 * the clicked LocationModel to a SearchLocationListener. The results list is kept by reference, so
 * after the caller changes it, refresh must be called to rebind every row.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvolix.weatherlib.models.LocationModel;
import com.weather.today.forecast.local.R;

import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.SearchLocationViewHolder> {

    private Context context;
    private SearchLocationListener listener;
    private List<LocationModel> results;

    public SearchLocationAdapter(List<LocationModel> results, SearchLocationListener listener) {
        this.results = results;
        this.listener = listener;
    }

    @Override
    @NonNull
    public SearchLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_search_location, parent, false);
        return new SearchLocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchLocationViewHolder holder, int position) {
        // Only the name is set here; the click listener is attached once in the holder
        // constructor.
        holder.getNameText(holder).setText(results.get(position).displayName);
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Rebinds all rows and recounts from results, which covers a list that was cleared, refilled
     * or resized in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public class SearchLocationViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        SearchLocationViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_location_name);
            // The listener is set once per holder. The clicked item is looked up from results via
            // getAdapterPosition() at click time, so it does not depend on which item was last bound.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onLocationSelected(results.get(getAdapterPosition()));
                }
            });
        }

        private TextView getNameText(SearchLocationViewHolder holder) {
            return holder.nameText;
        }
    }

    public interface SearchLocationListener {
        void onLocationSelected(LocationModel locationModel);
    }
}
