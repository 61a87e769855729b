/*
 * Click handler for one on-screen letter of a GameBoardFragment; it marks the letter as used in
 * the owner's letterStates and refreshes the board.
 */
package com.fenrelia.bollyholly.screens;

import android.view.View;
import android.view.View.OnClickListener;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;

class LetterClickListener implements OnClickListener {

	final GameBoardFragment owner;
	final char letter;
	
	LetterClickListener(GameBoardFragment parent,char letter) {
		this.owner = parent;
		this.letter = letter;
	}

	@Override
	public void onClick(View v) {
		((MainActivity)owner.context).playNormalTapSound();

		// A letter already marked 1 only plays the tap sound, so repeated taps don't update the
		// board again.
		if(owner.letterStates.get(letter) != 1) {

			owner.letterStates.put(letter, 1);
			v.setBackgroundColor(owner.context.getResources().getColor(R.color.gaana_listview_divider));
			owner.updateBoard(false);
		}
	}

}
