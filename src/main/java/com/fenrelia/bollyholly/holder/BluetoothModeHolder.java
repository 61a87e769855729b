/*
 * A row holder that only passes its view to the superclass and keeps no views of its own.
 */
package com.fenrelia.bollyholly.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row type of the settings list that its getItemViewType never asks for.
 */
public class BluetoothModeHolder extends RecyclerView.x {
    public BluetoothModeHolder(View itemView) {
        super(itemView);
    }
}
