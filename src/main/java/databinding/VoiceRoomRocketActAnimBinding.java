/*
 * Holds an animation layout's ConstraintLayout root with two players, a VapAnimView and a
 * LantaRenPlayResourceView. The constructor stores them and getRoot returns the root; starting or
 * stopping playback is left to callers using these fields.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.vap.VapAnimView;
import com.lantaren.widgets.LantaRenPlayResourceView;

public final class VoiceRoomRocketActAnimBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VapAnimView vapView;
    public final LantaRenPlayResourceView playResourceView;

    public VoiceRoomRocketActAnimBinding(ConstraintLayout rootView, VapAnimView vapView, LantaRenPlayResourceView playResourceView) {
        this.rootView = rootView;
        this.vapView = vapView;
        this.playResourceView = playResourceView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
