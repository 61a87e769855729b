/*
 * Holds one entry for an option dialog: a title, a subtitle, the click listener to attach and a
 * position key. Each field stays null or zero until its setter runs.
 */
package com.fenrelia.bollyholly.model;

import android.view.View;

public class DialogOption {
	private String title;
	private String subtitle;
	private View.OnClickListener listener;
	private int position;

	public View.OnClickListener getListener() {
		return listener;
	}

	public void setPosition(int aPositionKey)
	{
		this.position = aPositionKey;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}
 
}
