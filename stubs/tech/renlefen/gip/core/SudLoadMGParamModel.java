// Stand-in for the in-room game SDK (tech.renlefen): game load parameters.
package tech.renlefen.gip.core;

import android.app.Activity;

public class SudLoadMGParamModel {
    public Activity activity;
    public String userId;
    public String roomId;
    public String code;
    public long mgId;
    public String language;
}
