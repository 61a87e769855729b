/*
 * Result screen for a two-player round that shows the win or loss, the answer and a running score
 * table. onCreateView reads the outcome from its arguments and sends a finish message to the other
 * device through BluetoothHelper. It updates the table at once when the outcome is known. When
 * this player lost and GameConfig.gameResult is still NONE, a wait panel is shown and scoring is
 * deferred until onOpponentResult is called. Scores and the round number live in static GameConfig
 * fields, so they carry over from one result screen to the next.
 */
package com.fenrelia.bollyholly.screens;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.bluetooth.BluetoothHelper;
import com.fenrelia.bollyholly.sharing.ShareHelper;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;

public class ResultFragment extends BaseFragment implements OnClickListener {


	private View rootView;
	
	private int score;
	private boolean won;
	private String category;
	/**
	 * True only while a loss is waiting for the opponent's outcome; it guards onOpponentResult so
	 * that this screen scores its round at most once.
	 */
	private boolean waitingForOpponent = false;
	private LinearLayout waitLayout;
	private TextView roundText;
		
	/**
	 * Adds this round's points to the GameConfig totals, advances roundNumber and fills the table.
	 * Example: with totals 2 and 1, roundNumber 3 and mewon true, row 1 reads Round 4, this
	 * round's cells read 1 and 0, the totals read 3 and 1, and the round label reads 5.
	 */
	private void updateScore(boolean mewon,boolean opponentwon) {
		
		int tempPlayer1Score = GameConfig.player1Score;
		int tempPlayer2Score = GameConfig.player2Score;
		
		tempPlayer1Score += mewon ? 1 : 0;
		tempPlayer2Score += opponentwon ? 1 : 0;
		
		GameConfig.roundNumber++;
		
		TextView tv = rootView.findViewById(R.id.r1c2);
		TextView r2c2tv = rootView.findViewById(R.id.r2c2);
		TextView r2c3tv = rootView.findViewById(R.id.r2c3);
		TextView r3c2tv = rootView.findViewById(R.id.r3c2);
		TextView r3c3tv = rootView.findViewById(R.id.r3c3);
		
		tv.setText("Round " + String.valueOf(GameConfig.roundNumber));
		r2c2tv.setText(String.valueOf(mewon ? 1 : 0));
		r3c2tv.setText(String.valueOf(opponentwon ? 1 : 0));
		r2c3tv.setText(String.valueOf(tempPlayer1Score));
		r3c3tv.setText(String.valueOf(tempPlayer2Score));
		// The label shows the number of the next round, one past the round just counted.
		roundText.setText(String.valueOf(GameConfig.roundNumber+1));
		
		GameConfig.player1Score = tempPlayer1Score;
		GameConfig.player2Score = tempPlayer2Score;
		
	}
		
	@Override
	public void onResume() {
		super.onResume();
		((MainActivity)context).setCurrentFragment(this);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.double_player_winloss_fragment,container,false);
		context = getActivity();
		
		// Expects arguments with result and moviename; catagory is optional and defaults to the
		// current GameConfig category name.
		Bundle args = getArguments();
		
		won = args.getBoolean("result",false);
		String movieName = args.getString("moviename");
		category = args.getString("catagory",GameConfig.category.name());
		TextView winLossMsgTextView = rootView.findViewById(R.id.win_loss_message);
		// waitLayout and roundText must be looked up before the updateScore calls below, which use
		// them.
		waitLayout = rootView.findViewById(R.id.wait_component);
		roundText = rootView.findViewById(R.id.round_no);
		
		
	
		rootView.findViewById(R.id.playAgainContainer).setOnClickListener(this);
		
		waitingForOpponent = false;
		// A win is scored at once, as a point for this player only.
		if(won) {
			waitingForOpponent = false;
			BluetoothHelper.getInstance(context).sendMessage("finish=win");
			winLossMsgTextView.setText("Congratulations ! You beat your opponenet.");
			updateScore(true,false);
		}else {
			// On a loss with no opponent outcome yet, scoring waits. A LOSS value scores nothing
			// for either side, and a WIN value gives the opponent the point.
			if(GameConfig.gameResult == GameConfig.GameResult.NONE) {
				waitLayout.setVisibility(View.VISIBLE);
				waitingForOpponent = true;
				waitLayout.setOnClickListener(new ResultClickListener(this));
			}else {
				waitingForOpponent = false;
				waitLayout.setVisibility(View.GONE);
				if(GameConfig.gameResult == GameConfig.GameResult.LOSS) {
					updateScore(false,false);
				}else if(GameConfig.gameResult == GameConfig.GameResult.WIN) {
					updateScore(false,true);
				}
			}
			// Every loss path sends finish=loss, including the one that waits.
			BluetoothHelper.getInstance(context).sendMessage("finish=loss");
			winLossMsgTextView.setText("Oops ! You lost this game.");
		}
		
		TextView movieText = rootView.findViewById(R.id.movie_name_result);
		String text ="";
		
		// The prefix is chosen by a case-insensitive match on the category name, e.g. ACTORS gives
		// Actor name was "X"; an unmatched category leaves only the quoted name.
		if(category.equalsIgnoreCase(GameConfig.Category.MOVIES.name())) {
			text = "Movie name was ";
		}else if(category.equalsIgnoreCase(GameConfig.Category.ACTORS.name())) {
			text = "Actor name was ";
		}else if(category.equalsIgnoreCase(GameConfig.Category.ACTRESS.name())) {
			text = "Actress name was ";
		}else if(category.equalsIgnoreCase(GameConfig.Category.SINGERS.name())) {
			text = "Singer name was ";
		}
		
		movieText.setText(text+"\"" + movieName + "\"");
		
		ImageView image = rootView.findViewById(R.id.winLossImage);
		
		if(won) {
			image.setImageResource(R.drawable.youwin);
			((MainActivity)context).playHighScoreSound();
		}else {
			image.setImageResource(R.drawable.youlost);
			((MainActivity)context).playNoScoreSound();
		}
		
		
		// Zoom animation loaded from resources, played on the result image.
		AnimatorSet animatorSet = (AnimatorSet)AnimatorInflater.loadAnimator(context, R.animator.zoom_in_out);
		animatorSet.setTarget(image);
		animatorSet.start();
		
		rootView.findViewById(R.id.changeSettings).setOnClickListener(this);
		
		return rootView;

	}
	
	
	/**
	 * Called with the opponent's outcome. It hides the wait panel every time, but scores only
	 * while still waiting, crediting this player from its own stored result.
	 */
	public void onOpponentResult(boolean won) {
		waitLayout.setVisibility(View.GONE);
		if(waitingForOpponent) {
			waitingForOpponent = false;
			updateScore(this.won,won);
		}
	}
	
	

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.share_score:
			ShareHelper.getInstance().shareScore(context,score);
			break;
		case R.id.playAgainContainer:
			// Play again hands off to GameDialogs.playMovie with both flags set.
			GameDialogs.playMovie(context,true,true);
			break;
		case R.id.changeSettings:
			// Pops the current back stack entry before showing a fresh home screen.
			BaseFragment fragment = new HomeFragment();
			((MainActivity)context).getFragmentManager().popBackStack();
			((MainActivity)context).showFragment(fragment);
			break;
		}
	}

}
