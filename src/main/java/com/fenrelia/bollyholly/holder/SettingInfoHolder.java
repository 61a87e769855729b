/*
 * Binds a DialogOption to two cached text views and to the row's click listener, reading the
 * subtitle, title and listener from the option on every bind.
 */
package com.fenrelia.bollyholly.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.model.DialogOption;
import com.fenrelia.bollyholly.utility.GameDialogs;

/**
 * A settings row: the option's subtitle as its heading, its title as the current value, and its
 * listener for taps.
 */
public class SettingInfoHolder extends RecyclerView.x {
    private final TextView title;
    private final TextView subtitle;

    public SettingInfoHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.setting_title);
        subtitle = itemView.findViewById(R.id.setting_subtitle);
    }

    public void bind(Context context, DialogOption option) {
        subtitle.setText(option.getSubtitle());
        title.setText(option.getTitle());
        // Only the title view gets the typeface from GameDialogs; the subtitle keeps the one from
        // its layout.
        title.setTypeface(GameDialogs.getTypeface(context));
        // The row takes whatever listener the option holds, replacing the one from its previous
        // bind.
        itemView.setOnClickListener(option.getListener());
    }
}
