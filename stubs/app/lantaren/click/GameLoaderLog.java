// Stand-in for a class of the in-room game SDK (tech.renlefen), named by the app's callback class as app.lantaren.click.GameLoaderLog: holds the game loader's log tag.
package app.lantaren.click;

public final class GameLoaderLog {
    /** Tag of the game loader's log lines. */
    public static String TAG = "GameLoader";
}
