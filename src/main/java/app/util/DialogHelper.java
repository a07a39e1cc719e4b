/*
 * Helpers for the dialogs: a day-based check on a stored dismissal time, and a fluent builder for
 * a number picker over an evenly stepped range. The picker reports its value through
 * SelectionListener. The builder's setters only store values, and show reads them all at once, so
 * every setter must be called before show.
 */
package app.util;

import android.content.Context;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {
    /**
     * Milliseconds in one day, 86,400,000; the L suffix makes the product a long.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * True when the buy-pro prompt was never dismissed (dismissedAt 0) or was dismissed at least
     * days days ago.
     */
    public static boolean isWithinLimit(long dismissedAt, int days) {
        // days is widened to long before multiplying, so days 3 gives 259,200,000 ms, and the
        // check passes once that much time has gone by since dismissedAt.
        return System.currentTimeMillis() - dismissedAt >= days * DAY_MILLIS;
    }

    public static SelectionBuilder createSelectionBuilder(Context context) {
        return new SelectionBuilder(context);
    }

    /**
     * A number picker dialog over minValue, minValue + step, ... up to maxValue; OK hands the
     * chosen number to the listener.
     */
    public static class SelectionBuilder {
        private final Context context;
        private int minValue;
        private int maxValue;
        private int step = 1;
        private boolean cancelable = true;
        private SelectionListener listener;

        public SelectionBuilder(Context context) {
            this.context = context;
        }

        public SelectionBuilder setMinValue(int minValue) {
            this.minValue = minValue;
            return this;
        }

        public SelectionBuilder setMaxValue(int maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public SelectionBuilder setStep(int step) {
            this.step = step;
            return this;
        }

        public SelectionBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SelectionBuilder setListener(SelectionListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            final NumberPicker picker = new NumberPicker(context);
            picker.setMinValue(0);
            // The picker holds indexes rather than values: min 5, max 32, step 5 gives (32 - 5) /
            // 5 = 5, so indexes run 0 to 5 and the remainder is dropped, making 30 the last value.
            picker.setMaxValue((maxValue - minValue) / step);
            // Maps each index back to its value for display, so in that example index 2 shows 5 +
            // 2 * 5 = 15.
            picker.setFormatter(index -> String.valueOf(minValue + index * step));
            // OK converts the picked index the same way before handing it to the listener, so
            // setListener must have been called by then; closing without OK reports nothing.
            new AlertDialog.Builder(context)
                    .setView(picker)
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onSelected(minValue + picker.getValue() * step))
                    .show();
        }
    }
}
