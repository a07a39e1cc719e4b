/*
 * Horizontal scroll view that adds nothing to its parent; its only constructor takes an
 * AttributeSet, so it is built with attributes, as inflation does.
 */
package com.elteren.today.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
