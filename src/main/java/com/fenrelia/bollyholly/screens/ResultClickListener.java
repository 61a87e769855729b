/*
 * Listener for the wait panel of a ResultFragment, holding a reference to that fragment.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;
import android.view.View.OnClickListener;

class ResultClickListener implements OnClickListener {
	final ResultFragment owner;
	
	ResultClickListener (ResultFragment parent) {
		this.owner = parent;
	}

	@Override
	public void onClick(View v) {
	}

}
