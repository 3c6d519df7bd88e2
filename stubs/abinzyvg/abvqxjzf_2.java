// Stand-in for a type of the in-room game SDK (tech.renlefen), named by the app's callback class as abinzyvg.abvqxjzf_2 (R8 short name): told whether a game package is installed at gamePath.
package abinzyvg;

public interface abvqxjzf_2 {
    void abushxwq(String gamePath, boolean isInstalled, boolean allowReset);
}
