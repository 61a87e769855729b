/*
 * Finds the device_item_name view once. Each bind then writes the device text and puts the
 * listener on the whole row.
 */
package com.fenrelia.bollyholly.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.R;

/**
 * A device row of the device list; a tap goes to the given listener.
 */
public class SettingHolder extends RecyclerView.x {
    private final TextView name;

    public SettingHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.device_item_name);
    }

    public void bind(String text, View.OnClickListener listener) {
        name.setText(text);
        // Replaces the recycled row's earlier listener, so a tap runs only the listener bound
        // last.
        itemView.setOnClickListener(listener);
    }
}
