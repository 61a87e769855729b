/*
 * Looks up the device_title text view once, at construction, and writes a header text into it on
 * each bind.
 */
package com.fenrelia.bollyholly.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.R;

/**
 * A header row of the device list.
 */
public class DeviceTitleHolder extends RecyclerView.x {
    private final TextView title;

    public DeviceTitleHolder(View itemView) {
        super(itemView);
        // Cached here so rebinding a recycled row skips the view lookup.
        title = itemView.findViewById(R.id.device_title);
    }

    public void bind(String text) {
        title.setText(text);
    }
}
