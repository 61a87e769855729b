/*
 * A row holder that only passes its view to the superclass and keeps no views of its own.
 */
package com.fenrelia.bollyholly.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row type of the settings list that its getItemViewType never asks for.
 */
public class SpinnerSettingHolder extends RecyclerView.x {
    public SpinnerSettingHolder(View itemView) {
        super(itemView);
    }
}
