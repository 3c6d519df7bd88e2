// Stand-in for a class of the in-room game SDK (tech.renlefen), named by the app's callback class as abnsqlrm.abvqxjzf_2 (R8 short name): the SDK's current load mode.
package abnsqlrm;

public final class abvqxjzf_2 {
    /** The load mode; 0 until set. */
    public static int abxieqzw;
}
