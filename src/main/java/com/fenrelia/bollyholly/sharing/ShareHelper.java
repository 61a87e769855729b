/*
 * Builds share text and hands it to the system chooser as a plain-text ACTION_SEND intent, either
 * for a score or for a game link. The link carries a movie name encoded as digits, plus the
 * current GameConfig region and category; a single instance is created lazily on the first
 * getInstance call.
 */
package com.fenrelia.bollyholly.sharing;

import android.content.Context;
import android.content.Intent;

import com.fenrelia.bollyholly.utility.GameConfig;

public class ShareHelper {

    static ShareHelper instance;

    public static ShareHelper getInstance() {

        if (instance == null) {
            instance = new ShareHelper();
        }

        return instance;
    }

    /**
     * The score is written into the text as a plain decimal number.
     */
    public void shareScore(Context context, int score) {
        String shareScoreText = "Hey, My BollyHolly score is " + score + ". Can you beat my score? \n" +
                "Play this fantastic game, http://play.google.com/store/apps/details?id=com.fenrelia.bollyholly";
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Check out this cool app");
        i.putExtra(Intent.EXTRA_TEXT, shareScoreText);
        context.startActivity(Intent.createChooser(i, "Share using"));
    }

    public void shareMovie(Context context, String movieName) {

        // encode each character as its three-digit character code
        char[] chars = movieName.toCharArray();
        // Each char becomes its character code padded to three digits, so "Ra" gives "082" plus
        // "097", which is "082097"; codes above 999 take four or five digits.
        String asciiName = "";
        for (char c : chars) {
            asciiName += String.format("%03d", (int) c);
        }

        // The query string is built from the encoded name and the region and category names as
        // they are at call time.
        movieName = "http://www.game-share.example/bollyholly/redirect.php?moviename=" + asciiName + "&wood=" + GameConfig.region.name() + "&catagory=" + GameConfig.category.name();
        
        //replace spaces withhex  %20
        String fixedName = movieName.replace(" ", "%20");
        
        
        // The message names the current region and category next to the link.
        String shareScoreText = "Hey, I created a Game for you in BollyHolly. It's one of the " + GameConfig.region.name ()+" "+GameConfig.category.name () + ". Let's Play, " + fixedName;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Let' Play BollyHolly");
        i.putExtra(Intent.EXTRA_TEXT, shareScoreText);
        context.startActivity(Intent.createChooser(i, "Share using"));
    }
}
