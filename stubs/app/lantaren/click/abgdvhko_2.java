// Stand-in for a class of the in-room game SDK (tech.renlefen), named by the app's callback class as app.lantaren.click.abgdvhko_2 (R8 short name): holds the game loader's log tag.
package app.lantaren.click;

public final class abgdvhko_2 {
    /** Tag of the game loader's log lines. */
    public static String absllqlh = "GameLoader";
}
