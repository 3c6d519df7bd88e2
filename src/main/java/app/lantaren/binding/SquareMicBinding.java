/*
 * Holds the views of one seat cell: a SquareConstraintLayout root, five ImageViews, a TextView, an
 * SVGAImageView2 and a LantaRenMicDiffuseView. The constructor stores them in field order, and the
 * five ImageView parameters can be swapped with no compile error, so callers must keep that order.
 * getMicAvatar returns the same object as qmHeadImage, so an update through either reaches one
 * view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.common.widget.SVGAImageView2;
import com.lantaren.widgets.SquareConstraintLayout;
import com.lantaren.widgets.LantaRenMicDiffuseView;

public final class SquareMicBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as SquareConstraintLayout rather than ConstraintLayout; getRoot hands it out only as a
     * View, so read rootView to use the subtype.
     */
    public final SquareConstraintLayout rootView;

    public final ImageView qmHeadImage;

    public final ImageView qmMicBg;

    public final ImageView headFrame;

    public final ImageView qmLevelImage;

    public final ImageView mutedMark;

    public final TextView qmUserName;

    public final SVGAImageView2 enterRoom;

    public final LantaRenMicDiffuseView guestDiffuseView;

    public SquareMicBinding(final SquareConstraintLayout rootView,
            final ImageView qmHeadImage,
            final ImageView qmMicBg,
            final ImageView headFrame,
            final ImageView qmLevelImage,
            final ImageView mutedMark,
            final TextView qmUserName,
            final SVGAImageView2 enterRoom,
            final LantaRenMicDiffuseView guestDiffuseView) {
        this.rootView = rootView;
        this.qmHeadImage = qmHeadImage;
        this.qmMicBg = qmMicBg;
        this.headFrame = headFrame;
        this.qmLevelImage = qmLevelImage;
        this.mutedMark = mutedMark;
        this.qmUserName = qmUserName;
        this.enterRoom = enterRoom;
        this.guestDiffuseView = guestDiffuseView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The seat's avatar image (civ_voice_room_mic_base_avatar), under the name the seat adapters use. */
    public ImageView getMicAvatar() {
        return qmHeadImage;
    }
}
