/*
 * Carries an algorithm type code, which defaults to 0, together with its process listener.
 */
package com.ss.android.ttvecamera.cameraalgorithm;

import algorithm.AlgorithmCallbacks;

import androidx.annotation.Keep;

@Keep
public class TECameraAlgorithmParam {
    public int type = 0;
    public AlgorithmCallbacks.ProcessListener processListener;
}
