// Stand-in for the in-room game SDK (tech.renlefen):  speech-recognition init parameters.
package tech.renlefen.gip.asr.base.model;

import android.content.Context;

public class InitASRParamModel {
    public Context context;
}
