/*
 * Wraps one inflated item_widget_toggle_switch view and caches its text view and separator. It
 * lets callers show or hide the separator.
 */
package app.ui.toggle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weather.today.forecast.local.R;

public class ToggleItemViewHolder {

    public View itemView;
    public TextView textView;
    public View separator;

    public ToggleItemViewHolder(final Context context) {
        // With a null parent, the layout params of the XML root are not applied, and the returned
        // view is not attached anywhere.
        this(LayoutInflater.from(context).inflate(R.layout.item_widget_toggle_switch, null));
    }

    public ToggleItemViewHolder(View itemView) {
        this.itemView = itemView;
        // Both ids must exist in itemView. hideSeparator and showSeparator use separator without
        // checking it for null.
        this.textView = itemView.findViewById(R.id.text_view);
        this.separator = itemView.findViewById(R.id.separator);
    }

    public View getSeparator() {
        return separator;
    }

    public TextView getTextView() {
        return textView;
    }

    public View getItemView() {
        return itemView;
    }

    public void hideSeparator() {
        // INVISIBLE keeps the separator's space in the layout, whereas GONE would remove it.
        getSeparator().setVisibility(View.INVISIBLE);
    }

    public void showSeparator() {
        getSeparator().setVisibility(View.VISIBLE);
    }
}
