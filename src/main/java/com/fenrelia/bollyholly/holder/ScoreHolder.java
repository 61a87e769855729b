/*
 * A row holder that only passes its view to the superclass and keeps no views of its own.
 */
package com.fenrelia.bollyholly.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row type of the settings list that its getItemViewType never asks for.
 */
public class ScoreHolder extends RecyclerView.x {
    public ScoreHolder(View itemView) {
        super(itemView);
    }
}
