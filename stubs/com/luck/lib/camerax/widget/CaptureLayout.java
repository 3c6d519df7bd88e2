// Stand-in for PictureSelector-CameraX's CaptureLayout (com.luck.lib.camerax.widget): the capture
// button bar. The app's record callbacks (app/view/MultiCallback) forward each event to its
// listener and hide its tip; the R8 short names they use are kept: abushxwq = the capture
// listener, abcixpca = the tip view, abushxwq() = back to the idle state after a recording.
package com.luck.lib.camerax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.luck.lib.camerax.listener.CaptureListener;

public class CaptureLayout extends FrameLayout {
    public CaptureListener abushxwq;
    public final View abcixpca;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        abcixpca = new TextView(context);
        addView(abcixpca);
    }

    public void setCaptureListener(CaptureListener listener) {
        abushxwq = listener;
    }

    public void abushxwq() {
        abcixpca.setVisibility(View.VISIBLE);
    }
}
