// Stand-in for the in-room game SDK (tech.renlefen): SDK init parameters.
package tech.renlefen.gip.core;

import android.content.Context;

public class SudInitSDKParamModel {
    public Context context;
    public String appId;
    public String appKey;
    public String userId;
    public boolean isTestEnv;
}
