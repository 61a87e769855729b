/*
 * Keeps the row's movie_item_name view. On each bind it sets the title text, applies the typeface
 * from GameDialogs and puts the given listener on the row.
 */
package com.fenrelia.bollyholly.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.utility.GameDialogs;

/**
 * A title row of the double-player list; a tap goes to the given listener.
 */
public class MovieInfoHolder extends RecyclerView.x {
    private final TextView name;

    public MovieInfoHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.movie_item_name);
    }

    public void bind(Context context, String movieName, View.OnClickListener listener) {
        name.setText(movieName);
        name.setTypeface(GameDialogs.getTypeface(context));
        // Set on itemView rather than on the text, so the whole row responds to taps; a rebind
        // replaces the previous listener.
        itemView.setOnClickListener(listener);
    }
}
