/*
 * Holds all game settings and progress as public static fields, so every screen reads and writes
 * the same values for the life of the process. Nothing in this class saves or resets them;
 * GameTestSupport resets some of them between tests. The enums give the choices for each setting,
 * the labels and deviceModes supply the settings rows, and the lists hold the titles to guess.
 */
package com.fenrelia.bollyholly.utility;

import java.util.Arrays;
import java.util.List;

/**
 * The game's shared state: the chosen settings, the flags and the scores and round counters,
 * plus the title lists and the keyboard letters.
 */
public class GameConfig {

    public enum Region {BOLLYWOOD, HOLLYWOOD}

    public enum Category {MOVIES, ACTORS, ACTRESS, SINGERS}

    public enum Difficulty {EASY, HARD}

    public enum GameResult {NONE, WIN, LOSS}

    public enum GameMode {NONE, PRIMARYBT, SECONDARYBT}

    /**
     * There is one title list below for each pair of region and category, eight in all.
     */
    public static Region region = Region.BOLLYWOOD;
    public static Category category = Category.MOVIES;
    public static Difficulty difficulty = Difficulty.EASY;

    public static boolean soundEnabled = true;
    /**
     * While true, PlayerModeClickListener refuses to open the player-mode dialog.
     */
    public static boolean bluetoothMode = false;
    /** Local double player; false is single player, which counts rounds. */
    public static boolean doublePlayerMode = false;
    public static boolean firstTimeDone = false;

    /** Index into deviceModes. */
    public static int doublePlayerModeIndex = 0;
    /**
     * doublePlayerModeIndex 0 selects the first label and 1 the second.
     */
    public static String[] deviceModes = {"SAME DEVICE", "SHARE GAME"};
    public static String singlePlayerLabel = "Single Player";
    public static String doublePlayerLabel = "Double Player";

    /** The opponent's result in a Bluetooth round. */
    public static GameResult gameResult = GameResult.NONE;
    public static GameMode gameMode = GameMode.NONE;

    public static int player1Score = 0;
    public static int player2Score = 0;
    public static int tieScore = 0;
    public static int roundNumber = 0;
    /** Single-player rounds won in a row. */
    public static int round = 0;
    public static int doubleRound = 0;

    /**
     * Index i holds the letter 'A' + i; GameTestSupport.tap relies on this order when it finds a
     * key by letter - 'A'.
     */
    public static char[] letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    /**
     * If passed to String.split it has to be quoted, because | is a regex metacharacter.
     */
    public static String separator = "|";

    /**
     * Every title is upper case, to match the letters array, with single spaces between words.
     * Arrays.asList gives fixed-size lists: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static List<String> bollywoodMovies = Arrays.asList(
            "SHOLAY", "LAGAAN", "DEEWAR", "DANGAL", "SWADES");
    public static List<String> bollywoodActors = Arrays.asList(
            "AMITABH BACHCHAN", "SHAH RUKH KHAN", "AAMIR KHAN", "RAJESH KHANNA", "DILIP KUMAR");
    public static List<String> bollywoodActresses = Arrays.asList(
            "MADHUBALA", "NARGIS", "REKHA", "SRIDEVI", "KAJOL");
    public static List<String> bollywoodSingers = Arrays.asList(
            "LATA MANGESHKAR", "KISHORE KUMAR", "MOHAMMED RAFI", "ASHA BHOSLE", "MUKESH");
    public static List<String> hollywoodMovies = Arrays.asList(
            "TITANIC", "CASABLANCA", "JAWS", "ROCKY", "VERTIGO");
    public static List<String> hollywoodActors = Arrays.asList(
            "TOM HANKS", "HUMPHREY BOGART", "JAMES STEWART", "DENZEL WASHINGTON", "CARY GRANT");
    public static List<String> hollywoodActresses = Arrays.asList(
            "MERYL STREEP", "AUDREY HEPBURN", "GRACE KELLY", "BETTE DAVIS", "JULIA ROBERTS");
    public static List<String> hollywoodSingers = Arrays.asList(
            "FRANK SINATRA", "ELVIS PRESLEY", "MADONNA", "WHITNEY HOUSTON", "BING CROSBY");
}
