package com.elteren.today.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout manager.
 */
public class LinnearLayoutManager extends LinearLayoutManager {

    public LinnearLayoutManager(Context context) {
        super(context);
    }
}
