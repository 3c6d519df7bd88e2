// Stand-in for a class of the in-room game SDK (tech.renlefen), named by the app's callback class as app.lantaren.click.GameLoaderHolder: the install check's holder of the game loader.
package app.lantaren.click;

public class GameLoaderHolder {
    /** The loader the install check reports to. */
    public final Loader abzjqhgw = new Loader();

    /** A game loader: the game it loads and its step. */
    public static class Loader {
        /** The game being loaded. */
        public final GameInfo abnsqlrm_4 = new GameInfo();
        /** The loader's step. */
        public final Steps abzjqhgw = new Steps();
    }

    /** Where a game package lies and whether it is installed. */
    public static class GameInfo {
        public String gamePath;
        public boolean isInstalled;
    }

    /** The loader's current step. */
    public static class Steps {
        public int step;

        /** Moves the loader to the given step. */
        public void abzjqhgw(int step) {
            this.step = step;
        }
    }
}
