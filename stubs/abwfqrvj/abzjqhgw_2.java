// Stand-in for a class of the in-room game SDK (tech.renlefen), named by the app's callback class as abwfqrvj.abzjqhgw_2 (R8 short name): a switch of the SDK's config, off unless set.
package abwfqrvj;

public final class abzjqhgw_2 {
    /** Whether an installed package may be reset (re-checked) on load. */
    public static boolean abzjqhgw;
}
