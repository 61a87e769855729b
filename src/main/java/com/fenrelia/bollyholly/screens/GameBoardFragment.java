/*
 * Runs one round of a hangman-style guessing game. onCreateView reads the title, category, region
 * and level from the fragment arguments, masks the title, draws a row of region-name letter tiles
 * and builds a letter keyboard. Keys and updateBoard share letterStates; updateBoard re-masks the
 * title and counts a miss as one more cut tile. On a full reveal, or once every tile is cut,
 * updateBoard pops the back stack and shows a result screen. Vowels start revealed.
 */
package com.fenrelia.bollyholly.screens;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrelia.bollyholly.MainActivity;
import com.fenrelia.bollyholly.R;
import com.fenrelia.bollyholly.utility.GameConfig;
import com.fenrelia.bollyholly.utility.GameDialogs;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class GameBoardFragment extends BaseFragment implements OnClickListener,
        AnimationListener {

    private LayoutInflater inflater;
    private TextView maskedTextView;
    private TextView timerText;
    private String movieName;
    private LinearLayout bollyHollyContainer;
    private GridLayout keyboardLayout;

    /**
     * Region name, whole on EASY or its first five letters on HARD; its length is both the tile
     * count and the miss limit.
     */
    private String wordSlots;
    private String category;
    private String woodName;

    /**
     * Title characters shown after the last updateBoard call, spaces included; the next call
     * compares against it to detect a miss.
     */
    private int lettersRevealed = 0;
    /**
     * Misses so far; tiles before this index show a cut line, and the round is lost when it
     * reaches wordSlots.length().
     */
    private int cutCount = 0;
    private boolean finished = false;

    private Date startDate;
    /**
     * Start time in milliseconds, used to report timetaken in whole seconds on a win.
     */
    private long startMillis;

    private View rootView;

    private Animation toMiddleAnim;
    private Animation fromMiddleAnim;

    // 1 marks a letter that is already shown, 0 one that is still hidden
    HashMap<Character, Integer> letterStates;

    /**
     * Tile images are picked by slot position, not by the slot's character, so wordSlots can be at
     * most nine characters; HARD uses only the first five.
     */
    private int[] bollywoodLetterImages = {R.drawable.b_letter,
            R.drawable.o_letter, R.drawable.l_letter, R.drawable.l_letter,
            R.drawable.y_letter, R.drawable.w_letter, R.drawable.o_letter,
            R.drawable.o_letter, R.drawable.d_letter};

    private int[] hollywoodLetterImages = {R.drawable.h_letter,
            R.drawable.o_letter, R.drawable.l_letter, R.drawable.l_letter,
            R.drawable.y_letter, R.drawable.w_letter, R.drawable.o_letter,
            R.drawable.o_letter, R.drawable.d_letter};

    int score = 0;
    int lastIndex = -1;

    /**
     * True between onStart and onStop; showResult ignores calls outside that window.
     */
    boolean resumed = false;


    /**
     * Rebuilds the keyboard from GameConfig.letters. A letter marked 1 gets the divider color and
     * no listener, so it cannot be picked again; every other letter gets a LetterClickListener for
     * itself. Unboxing get(a) relies on initVowelMap having added each letter of the same array.
     */
    private void buildKeyboard(GridLayout keyboard) {

        keyboard.removeAllViews();

        for (char a : GameConfig.letters) {
            LinearLayout ll = (LinearLayout) inflater.inflate(
                    R.layout.item_keyboard, null);
            TextView tv = ll
                    .findViewById(R.id.keyboard_item_text);
            tv.setText("" + a);

            if (letterStates.get(a) == 1) {
                tv.setBackgroundColor(context.getResources().getColor(
                        R.color.gaana_listview_divider));
            } else {
                ll.setOnClickListener(new LetterClickListener(this, a));
            }

            keyboard.addView(ll);

        }

    }

    /**
     * Picks the prompt image from the category string; a name outside the four cases leaves the
     * view's image unchanged.
     */
    private void setCategoryImage(ImageView iv) {
        switch (category) {
            case "MOVIES":
                iv.setImageResource(R.drawable.guess_movie);
                break;
            case "ACTORS":
                iv.setImageResource(R.drawable.guess_actor);
                break;
            case "SINGERS":
                iv.setImageResource(R.drawable.guess_singer);
                break;
            case "ACTRESS":
                iv.setImageResource(R.drawable.guess_actress);
                break;
            default:
                break;
        }

    }

    /**
     * Must run before updateBoard and buildKeyboard, which both read letterStates.
     */
    private void initVowelMap() {
        letterStates = new HashMap<>();

        for (char a : GameConfig.letters) {
            if (a == 'A' || a == 'E' || a == 'I' || a == 'O' || a == 'U') {
                letterStates.put(a, 1);
            } else {
                letterStates.put(a, 0);
            }
        }

    }

    private void loadAnimations() {
        toMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.to_middle);
        fromMiddleAnim = AnimationUtils.loadAnimation(context, R.anim.from_middle);
    }

    /**
     * Draws one equal-weight tile per wordSlots character, choosing the Bollywood image set when
     * woodName matches BOLLYWOOD ignoring case and the Hollywood set otherwise. With cutCount 2
     * and nine slots, the first two tiles show their cut line.
     */
    private void drawBollyHolly() {
        bollyHollyContainer.removeAllViews();

        char[] letters = wordSlots.toCharArray();

        for (int i = 0; i < letters.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            View bollyHollyView = inflater.inflate(
                    R.layout.item_bolly_holly, null);
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            bollyHollyView.setLayoutParams(lp);
            ImageView lettersImageView = bollyHollyView
                    .findViewById(R.id.bollyhollyalphabet);

            ImageView cutLight = bollyHollyView
                    .findViewById(R.id.cut_line);

            if (woodName.equalsIgnoreCase(GameConfig.Region.BOLLYWOOD.name()))
                lettersImageView.setImageResource(bollywoodLetterImages[i]);
            else
                lettersImageView.setImageResource(hollywoodLetterImages[i]);

            if (i < cutCount) {
                cutLight.setVisibility(View.VISIBLE);
            } else {
                cutLight.setVisibility(View.GONE);
            }

            bollyHollyContainer.addView(bollyHollyView);
        }
    }

    /**
     * Rebuilds the masked title. A space becomes a line break and counts as revealed, a character
     * with no map entry or marked 1 is shown and counted, and a hidden letter becomes an
     * underscore. For DON with vowels open the board is "_ O _" and the count is 1. An empty title
     * returns before anything is drawn.
     */
    void updateBoard(boolean isInit) {

        String board = "";
        int lettersCount = 0;

        if (TextUtils.isEmpty(movieName))
            return;

        char[] letters = movieName.toCharArray();
        for (char letter : letters) {
            if (letter == ' ') {
                board += "\n";
                lettersCount++;
            } else if (letterStates.get(letter) == null
                    || letterStates.get(letter) == 1) {
                board = board + letter + " ";
                lettersCount++;
            } else {
                board += "_ ";
            }
        }

        // A non-initial call that reveals nothing new is a miss: guessing X on DON keeps the count
        // at 1, so cutCount goes from 0 to 1 and the tiles are redrawn.
        if (!isInit && lettersCount == lettersRevealed) {
            cutCount += 1;
            ((MainActivity) context).playTapSound();
            drawBollyHolly();
        }

        lettersRevealed = lettersCount;

        // Win once every character counts as revealed. Bluetooth games go to ResultFragment and
        // others to WinLossFragment, and the board is popped off the back stack before the result
        // is shown.
        if (lettersRevealed == movieName.length()) {
            Fragment fragment = null;

            if (GameConfig.bluetoothMode)
                fragment = new ResultFragment();
            else
                fragment = new WinLossFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("result", true);
            bundle.putString("moviename", movieName);
            bundle.putInt("cutcount", cutCount);
            bundle.putString("catagory", category);
            bundle.putLong("timetaken",
                    ((System.currentTimeMillis() - startMillis) / 1000));
            fragment.setArguments(bundle);
            ((MainActivity) context).getFragmentManager().popBackStack();
            ((MainActivity) context).showFragment(fragment);
        }

        // Loss once every tile is cut, for example on the fifth miss on HARD; this bundle carries
        // no cutcount or timetaken.
        if (cutCount == wordSlots.length()) {
            Fragment fragment = null;

            if (GameConfig.bluetoothMode)
                fragment = new ResultFragment();
            else
                fragment = new WinLossFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("result", false);
            bundle.putString("moviename", movieName);
            bundle.putString("catagory", category);
            fragment.setArguments(bundle);
            ((MainActivity) context).getFragmentManager().popBackStack();
            ((MainActivity) context).showFragment(fragment);

        }

        maskedTextView.setText(board);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) context).setCurrentFragment(this);
        ((MainActivity) context).trackScreen("GameBoardScreen");

    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Order matters: the inflater is stored before drawBollyHolly inflates tiles, letterStates
     * exists before updateBoard and buildKeyboard, and the counters are reset before the first
     * updateBoard. The arguments Bundle is read without a null check, so it must be set. Missing
     * keys fall back to GameConfig values, or to an empty title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_board_fragment,
                container, false);

        this.inflater = inflater;
        context = getActivity();

        initVowelMap();

        bollyHollyContainer = rootView
                .findViewById(R.id.bollyhollycontainer);
        maskedTextView = rootView.findViewById(R.id.movie_name);

        keyboardLayout = rootView
                .findViewById(R.id.keyboard_layout);
        timerText = rootView.findViewById(R.id.timer_text);
        Bundle bundle = getArguments();
        category = bundle.getString("game_catagory", GameConfig.category.name());
        woodName = bundle.getString("wood_name", GameConfig.region.name());

        String level = bundle.getString("game_level",
                GameConfig.difficulty.name());

        setCategoryImage(rootView.findViewById(R.id.guess_string));

        // EASY uses every letter of the region name as slots, nine for BOLLYWOOD; HARD keeps the
        // first five, BOLLY.
        if (level.equalsIgnoreCase(GameConfig.Difficulty.EASY.name()))
            wordSlots = woodName;
        else if (level.equalsIgnoreCase(GameConfig.Difficulty.HARD.name()))
            wordSlots = woodName.substring(0, 5);

        drawBollyHolly();

        // Upper-cased so title letters line up with the upper-case vowels marked in initVowelMap.
        movieName = bundle.getString("movie_name", "").toUpperCase();

        GameConfig.gameResult = GameConfig.GameResult.NONE;
        lettersRevealed = 0;
        cutCount = 0;

        String gameMode = bundle.getString("game_mode", "none");

        // Maps game_mode to the shared GameMode, ignoring case; any other value, including the
        // default none, gives NONE.
        if (gameMode.equalsIgnoreCase("bluetooth_primary"))
            GameConfig.gameMode = GameConfig.GameMode.PRIMARYBT;

        else if (gameMode.equalsIgnoreCase("bluetooth_secondary"))
            GameConfig.gameMode = GameConfig.GameMode.SECONDARYBT;
        else
            GameConfig.gameMode = GameConfig.GameMode.NONE;

        // isInit is true so the vowels shown at the start are not counted as a miss.
        updateBoard(true);
        buildKeyboard(keyboardLayout);

        startDate = Calendar.getInstance().getTime();
        startMillis = System.currentTimeMillis();
        Toast.makeText(context, String.format("Guess the %s", category), Toast.LENGTH_SHORT).show();
        rootView.findViewById(R.id.setting_button).setOnClickListener(this);
        rootView.findViewById(R.id.stop_watching).setOnClickListener(this);

        TextView roundNo = rootView.findViewById(R.id.round_no);
        Typeface typeface = GameDialogs.getTypeface(context);
        String roundString;

        // Local two-player games bump doubleRound each time a board is built; otherwise
        // round is shown plus one.
        if (GameConfig.doublePlayerMode && !GameConfig.bluetoothMode) {
            GameConfig.doubleRound += 1;
            roundString = GameConfig.doubleRound + "";
        } else
            roundString = (GameConfig.round + 1) + "";


        roundNo.setText(roundString);
        roundNo.setTypeface(typeface);

        loadAnimations();

        return rootView;
    }

    /**
     * Shows ResultFragment with the same bundle keys updateBoard uses for a win or a loss, but
     * only while the fragment is started.
     */
    public void showResult(boolean result) {

        if (!resumed)
            return;

        Fragment fragment = null;
        Bundle bundle;
        if (result) {
            fragment = new ResultFragment();
            bundle = new Bundle();
            bundle.putBoolean("result", true);
            bundle.putString("moviename", movieName);
            bundle.putInt("cutcount", cutCount);
            bundle.putString("catagory", category);
            bundle.putLong("timetaken",
                    ((System.currentTimeMillis() - startMillis) / 1000));
        } else {
            fragment = new ResultFragment();
            bundle = new Bundle();
            bundle.putBoolean("result", false);
            bundle.putString("moviename", movieName);
            bundle.putString("catagory", category);

        }
        fragment.setArguments(bundle);
        ((MainActivity) context).getFragmentManager().popBackStack();
        ((MainActivity) context).showFragment(fragment);

    }

    @Override
    public void onAnimationEnd(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onClick(View v) {
        GameSettingsFragment fragment = null;

        switch (v.getId()) {

            // Stop pops this board before opening settings, while the settings button opens
            // settings over it and leaves it on the back stack; other ids return without
            // navigating.
            case R.id.stop_watching:
                fragment = new GameSettingsFragment();
                ((MainActivity) context).getFragmentManager().popBackStack();
                break;
            case R.id.setting_button:
                fragment = new GameSettingsFragment();
                break;
            default:
                return;
        }
        ((MainActivity) context).showFragment(fragment);

    }

}
