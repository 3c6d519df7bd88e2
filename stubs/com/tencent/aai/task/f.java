// Stand-in for the Tencent AAI speech SDK's com.tencent.aai.task.f (not served by any registry): a recognition task manager; the app's callback class runs one of its steps under the R8 short name kept here.
package com.tencent.aai.task;

public class f {
    /** With no recognition here the step has nothing to do. */
    public static void abzjqhgw(f manager) {
    }

    /** Hands a step of the task to the manager; with no recognition here there is nothing to run. */
    public static void abvqxjzf(f manager, a step) {
    }
}
