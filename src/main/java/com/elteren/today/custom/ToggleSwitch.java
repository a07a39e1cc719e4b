/*
 * Builds a horizontal row of toggle items from a list of labels, outlined in the accent colour,
 * and keeps one position checked by painting it with the accent background and white text.
 * setLabels rebuilds every item and then reapplies the stored checked position. A tap on an
 * unchecked item calls setCheckedTogglePosition and then the listener, while a tap on the checked
 * item does nothing.
 */
package com.elteren.today.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.ui.toggle.ToggleItemViewHolder;

import com.weather.today.forecast.local.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Segmented toggle: one item per label, exactly one checked. Two-label switches may take their
 * labels from app:textToggleLeft and app:textToggleRight.
 */
public class ToggleSwitch extends LinearLayout {

    public interface OnToggleSwitchChangeListener {
        void onToggleSwitchChanged(int position, boolean isChecked);
    }

    private final ArrayList<ToggleItemViewHolder> items = new ArrayList<>();
    /**
     * Kept across setLabels, so a position chosen before the labels arrive still applies; nothing
     * checks it against the item count, and a position past the end leaves every item unchecked.
     */
    private int checkedPosition = 0;
    private OnToggleSwitchChangeListener listener;

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // Stroke width is one density unit rounded to whole pixels, e.g. density 2.75 gives 3 px.
        border.setStroke(Math.round(getResources().getDisplayMetrics().density), getResources().getColor(R.color.colorAccent));
        setBackground(border);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleSwitch);
        String left = a.getString(R.styleable.ToggleSwitch_textToggleLeft);
        String right = a.getString(R.styleable.ToggleSwitch_textToggleRight);
        a.recycle();
        // Both attributes are needed; with either one missing the switch stays empty until
        // setLabels is called.
        if (left != null && right != null) {
            setLabels(new ArrayList<>(Arrays.asList(left, right)));
        }
    }

    public void setLabels(ArrayList<String> labels) {
        // Views and holders are cleared together so that index i in items always matches child i.
        removeAllViews();
        items.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            ToggleItemViewHolder item = new ToggleItemViewHolder(getContext());
            item.getTextView().setText(labels.get(i));
            // The last item has no separator after it.
            if (i == labels.size() - 1) {
                item.hideSeparator();
            }
            item.getItemView().setOnClickListener(v -> {
                // Taps on the checked item are ignored, so the listener hears only real changes,
                // always with isChecked true.
                if (position == checkedPosition) return;
                setCheckedTogglePosition(position);
                if (listener != null) listener.onToggleSwitchChanged(position, true);
            });
            // Zero width with weight 1 gives every item an equal share of the row.
            addView(item.getItemView(), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            items.add(item);
        }
        // Repaints the new items with the kept position.
        setCheckedTogglePosition(checkedPosition);
    }

    /**
     * Marks an item checked without calling the listener.
     */
    public void setCheckedTogglePosition(int position) {
        // Stored even when out of range, so a later setLabels applies it.
        checkedPosition = position;
        int accent = getResources().getColor(R.color.colorAccent);
        for (int i = 0; i < items.size(); i++) {
            boolean checked = i == position;
            items.get(i).getItemView().setBackgroundColor(checked ? accent : Color.TRANSPARENT);
            items.get(i).getTextView().setTextColor(checked ? Color.WHITE : accent);
        }
    }

    public void setOnToggleSwitchChangeListener(OnToggleSwitchChangeListener listener) {
        this.listener = listener;
    }
}
