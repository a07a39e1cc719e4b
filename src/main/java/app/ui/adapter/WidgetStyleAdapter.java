/*
 * Offers widget or notification style previews in a RecyclerView. A widgetType of 0 selects the
 * seven widget drawables and any other value selects the four notification drawables, and the same
 * rule drives item count, binding and clicks. The row at selectedIndex shows a check mark. Clicks
 * report the position, type and drawable resource to a WidgetSelectListener; the adapter does not
 * move the check mark itself, so the caller calls setSelectedIndex to do that.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.weather.today.forecast.local.R;

/**
 * Recycler view adapter used to display available styles for widget & notification
 */
public class WidgetStyleAdapter extends RecyclerView.Adapter<WidgetStyleAdapter.WidgetStyleViewHolder> {

    private Context context;
    private WidgetSelectListener listener;

    /**
     * Index of the saved style; the check mark shows on it.
     */
    private int selectedIndex = 0;
    private int widgetType;

    /**
     * Row order is array order, and the position reported on click indexes this array.
     */
    private int[] widgetDrawables = {R.drawable.widget_1, R.drawable.widget_2, R.drawable.widget_3,
            R.drawable.widget_4, R.drawable.widget_6, R.drawable.widget_7,
            R.drawable.widget_8};

    private int[] notiDrawables = {R.drawable.noti_1, R.drawable.noti_2, R.drawable.noti_3, R.drawable.noti_4};

    public WidgetStyleAdapter(Context context,WidgetSelectListener listener, int widgetType, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.widgetType = widgetType;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public WidgetStyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_widget, parent, false);
        return new WidgetStyleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WidgetStyleViewHolder holder, int position) {
        // Visibility is set both ways, so recycled holders lose a stale check mark.
        holder.getChecked(holder).setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        if (widgetType == 0) {
            holder.getBackground(holder).setImageResource(widgetDrawables[position]);
        } else {
            holder.getBackground(holder).setImageResource(notiDrawables[position]);
        }
    }

    @Override
    public int getItemCount() {
        // E.g. widgetType 0 gives 7 rows and widgetType 1 gives 4.
        return widgetType == 0 ? widgetDrawables.length : notiDrawables.length;
    }

    /**
     * Rebinds every row, because both the previously checked row and the newly checked row change.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public class WidgetStyleViewHolder extends RecyclerView.ViewHolder {

        private ImageView background;
        private ImageView checked;

        WidgetStyleViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.iv_background);
            checked = view.findViewById(R.id.iv_checked);

            // Set once per holder. The drawable is picked at click time using getAdapterPosition() and the same
            // type rule as onBindViewHolder.
            view.setOnClickListener(v -> listener.onWidgetSelected(getAdapterPosition(),widgetType, widgetType == 0 ? widgetDrawables[getAdapterPosition()] : notiDrawables[getAdapterPosition()]));
        }

        private ImageView getChecked(WidgetStyleViewHolder holder) {
            return holder.checked;
        }

        private ImageView getBackground(WidgetStyleViewHolder holder) {
            return holder.background;
        }
    }

    public interface WidgetSelectListener {
        void onWidgetSelected(int position, int widgetType, int drawableRes);
    }
}
