/*
 * RecyclerView adapter that inflates item_background through data binding for each row. It paints
 * the row's image view with the colour at the same index in colors, and it reports taps to the
 * listener with that row's position.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemBackgroundBinding;

import com.weather.today.forecast.local.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {

    public interface OnItemClickListener{
        void onItemClick(int index);
    }

    public int[] colors;

    public BackgroundAdapter(OnItemClickListener listener){
        this.listener = listener;
    }

    public  OnItemClickListener listener;

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BackgroundViewHolder holder, int position) {
        // colors must hold at least position + 1 entries.
        holder.setColor(colors[position]);
        // The lambda reads the listener field when the click happens, so a later setListener call
        // also applies to rows that are already bound. A null listener at that point throws.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(position));
    }

    @NonNull
    @Override
    public BackgroundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches holder views itself.
        ItemBackgroundBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
        , R.layout.item_background, parent, false);
        return new BackgroundViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        return 0;
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder{
        public ItemBackgroundBinding binding;
        public BackgroundViewHolder(ItemBackgroundBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setColor(int color) {
            binding.backgroundImage.setBackgroundColor(color);
        }
    }
}
