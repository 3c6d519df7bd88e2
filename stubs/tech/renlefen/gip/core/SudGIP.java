// Stand-in for the in-room game SDK (tech.renlefen): SDK settings holder.
package tech.renlefen.gip.core;

public final class SudGIP {
    private static final SudCfg CFG = new SudCfg();

    private SudGIP() {
    }

    public static SudCfg getCfg() {
        return CFG;
    }
}
