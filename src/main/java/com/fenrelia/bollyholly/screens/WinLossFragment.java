/*
 * Shows the outcome of a round and updates the stored totals from the arguments bundle, which
 * holds a result flag, the name played and a cut count. A win scores the length of the region's
 * enum name minus the cut count, times 10. That score is added to the stored score outside
 * PRIMARYBT mode, and every result adds one to the stored game count. A counted flag written back
 * into the same bundle keeps a recreated view from adding either one again. The screen then picks
 * its images, sound and round number from the result and the double-player mode, and onClick
 * routes its four buttons.
 */
package com.fenrelia.bollyholly.screens;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.sharing.ShareHelper;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;
import com.fenrelia.bollyholly.utility.PreferenceStore;

public class WinLossFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private int userScore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.winloss_display_fragment, container, false);
        context = getActivity();

        Bundle bundle = getArguments();
        boolean playerWin = bundle.getBoolean("result");
        String movieName = bundle.getString("moviename");
        int score = 0;
        int cutCardCount = bundle.getInt("cutcount");
        if(playerWin) {
            // Example: region HOLLYWOOD has a nine-letter name, so with three cut cards a win
            // scores (9 - 3) * 10 = 60. A loss keeps 0.
            score = GameConfig.region.name().length() - cutCardCount;
            score = score * 10;
        }
        // The result counts once: a view made again for it, as after a rotation, adds nothing.
        boolean counted = bundle.getBoolean("counted");
        bundle.putBoolean("counted", true);
        userScore = PreferenceStore.getInstance().getInt("PREFERENCE_USER_SCROE", 0, false);
        // In PRIMARYBT mode the round score is shown but never added, and the total reads NA
        // below.
        if(!counted && GameConfig.gameMode != GameConfig.GameMode.PRIMARYBT) {
            userScore = userScore + score;
        }
        PreferenceStore.getInstance().putInt("PREFERENCE_USER_SCROE", userScore, false);


        // The game count goes up once on every result, win or loss.
        int gameCount = PreferenceStore.getInstance().getInt("PREFERENCE_USER_GAME_COUNT", 0, false);
        if(!counted) gameCount++;
        PreferenceStore.getInstance().putInt("PREFERENCE_USER_GAME_COUNT", gameCount, false);

        TextView currentScore = rootView.findViewById(R.id.current_score_result);
        currentScore.setText(score+"");
        TextView totalScore = rootView.findViewById(R.id.total_score_result);
        if(GameConfig.gameMode == GameConfig.GameMode.PRIMARYBT) {
            totalScore.setText("NA");
        } else {
            totalScore.setText(userScore + "");
        }

        TextView movieTextView = rootView.findViewById(R.id.movie_name_result);
        // A category outside the four cases leaves no prefix, only the quoted name.
        String displayText = "";
        if(GameConfig.category == GameConfig.Category.MOVIES) {
            displayText = "Movie name was ";
        } else if(GameConfig.category == GameConfig.Category.ACTRESS) {
            displayText = "Actress name was ";
        } else if(GameConfig.category == GameConfig.Category.ACTORS) {
            displayText = "Actor name was ";
        } else if(GameConfig.category == GameConfig.Category.SINGERS) {
            displayText = "Singer name was ";
        }
        displayText = displayText + "\"" + movieName + "\"";
        movieTextView.setText(displayText);

        ImageView winLossImage = rootView.findViewById(R.id.winLossImage);
        if(playerWin) {
            winLossImage.setImageResource(R.drawable.youwin);
            ((MainActivity)context).playHighScoreSound();
        } else {
            winLossImage.setImageResource(R.drawable.youlost);
            ((MainActivity) context).playNoScoreSound();
        }
        // The zoom animation is loaded fresh and targeted at the result image each time the view
        // is built.
        AnimatorSet resultAnimation = (AnimatorSet) AnimatorInflater.loadAnimator(context, (R.animator.zoom_in_out));
        resultAnimation.setTarget(winLossImage);
        resultAnimation.start();

        ImageView again = rootView.findViewById(R.id.playAgain);
        ImageView next = rootView.findViewById(R.id.roundNext);
        TextView roundNo = rootView.findViewById(R.id.round_no);
        Typeface typeface = GameDialogs.getTypeface(context);
        if(playerWin) {
            // Single-player wins show the round image and number, while double-player wins offer
            // play next with no round number.
            if(!GameConfig.doublePlayerMode) {
                again.setImageResource(R.drawable.round_text_img);
                roundNo.setVisibility(View.VISIBLE);
                // A win advances the round counter; shows the number of the next round.
                if(!counted) GameConfig.round++;
                // Example: round 0 becomes 1 after a win and the label reads 2.
                roundNo.setText((GameConfig.round+1) + "");
                roundNo.setTypeface(typeface);
            } else {
                again.setImageResource(R.drawable.playnext);
                roundNo.setVisibility(View.GONE);
            }
        } else {
            again.setImageResource(R.drawable.tryagain);
            roundNo.setVisibility(View.GONE);
            // A loss resets the round. This needs no counted guard, since repeating it gives the
            // same value.
            GameConfig.round = 0;
        }

        next.setOnClickListener(this);
        again.setOnClickListener(this);
        rootView.findViewById(R.id.changeSettings).setOnClickListener(this);
        rootView.findViewById(R.id.share_score).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Buttons that lead to a new screen set fragment, and the others return early.
        BaseFragment fragment = null;
        switch (v.getId()) {
            case R.id.changeSettings:
                fragment = new HomeFragment();
                break;
            case R.id.playAgain:
            case R.id.roundNext:
                // In single-player mode both playAgain and roundNext start a random name through
                // GameDialogs and leave the back stack alone. In double-player mode they go back
                // to the selector.
                if(!GameConfig.doublePlayerMode) {
                    GameDialogs.playRandomMovie(context, true);
                    return;
                } else {
                    fragment = new MovieSelectorFragment();
                }
                break;
            case R.id.share_score:
                ((MainActivity)context).sendEvent("SHARE");
                // Shares the total read in onCreateView, which includes this round's score outside
                // PRIMARYBT mode.
                ShareHelper.getInstance().shareScore(context, userScore);
                return;
        }

        if(fragment != null) {
            ((MainActivity)context).getFragmentManager().popBackStack();
            ((MainActivity)context).showFragment(fragment);
        }
    }
}
