/*
 * Holds references to the named views of a large screen layout under a ConstraintLayout root:
 * TextViews, a BlurView2, two nested ConstraintLayouts, an ImageButton, ImageViews, a TabLayout, a
 * GiftProgressBar, a RadioGroup, plain Views, a LinearLayout, MarqueeTextViews and a FrameLayout.
 * It does no lookup itself. The constructor receives 27 views positionally and stores each in a
 * final field, and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.BlurView2;
import com.example.common.widget.MarqueeTextView;
import com.google.android.material.tabs.TabLayout;
import com.lantaren.widgets.progressBar.gift.GiftProgressBar;

public final class LantaRenMainBinding2 implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView about;

    public final BlurView2 bottomBlurView;

    /**
     * bottomBtnBG and bottomFrameBg are both ConstraintLayout, a pair that only argument position
     * tells apart.
     */
    public final ConstraintLayout bottomBtnBG;

    public final ConstraintLayout bottomFrameBg;

    public final View bottomMask;

    public final ImageButton btnClose;

    public final ImageView communityWelfareBg;

    public final ImageView communityWelfareCover;

    public final TabLayout communityWelfareTab;

    public final GiftProgressBar communityWelfareVgp;

    public final RadioGroup cvRg;

    /**
     * extSpace and extSpace1 are plain Views, while extSpace2 to extSpace5 are TextView or
     * ImageView, so the numbered names do not share a type; check the field's type before setting
     * text or images on it.
     */
    public final View extSpace;

    public final View extSpace1;

    public final TextView extSpace2;

    public final TextView extSpace3;

    public final ImageView extSpace4;

    public final TextView extSpace5;

    public final LinearLayout extSpaceTime;

    public final View line0131;

    public final View line0132;

    public final ConstraintLayout qgsVoice;

    public final ImageView qgsView;

    /**
     * qgsViewRoomName and qgsViewMarqueeText are MarqueeTextView while qgsViewRoomNum between them
     * is a plain TextView, so the constructor's argument order must keep that pattern.
     */
    public final MarqueeTextView qgsViewRoomName;

    public final TextView qgsViewRoomNum;

    public final MarqueeTextView qgsViewMarqueeText;

    public final FrameLayout voiceContainer;

    /**
     * Takes 27 views in the same order as the fields and assigns them without checks; neighbouring
     * parameters of one type, such as the several ImageView or View arguments, can be swapped with
     * no compile error, so callers must match the order exactly.
     */
    public LantaRenMainBinding2(final ConstraintLayout rootView,
            final TextView about,
            final BlurView2 bottomBlurView,
            final ConstraintLayout bottomBtnBG,
            final ConstraintLayout bottomFrameBg,
            final View bottomMask,
            final ImageButton btnClose,
            final ImageView communityWelfareBg,
            final ImageView communityWelfareCover,
            final TabLayout communityWelfareTab,
            final GiftProgressBar communityWelfareVgp,
            final RadioGroup cvRg,
            final View extSpace,
            final View extSpace1,
            final TextView extSpace2,
            final TextView extSpace3,
            final ImageView extSpace4,
            final TextView extSpace5,
            final LinearLayout extSpaceTime,
            final View line0131,
            final View line0132,
            final ConstraintLayout qgsVoice,
            final ImageView qgsView,
            final MarqueeTextView qgsViewRoomName,
            final TextView qgsViewRoomNum,
            final MarqueeTextView qgsViewMarqueeText,
            final FrameLayout voiceContainer) {
        this.rootView = rootView;
        this.about = about;
        this.bottomBlurView = bottomBlurView;
        this.bottomBtnBG = bottomBtnBG;
        this.bottomFrameBg = bottomFrameBg;
        this.bottomMask = bottomMask;
        this.btnClose = btnClose;
        this.communityWelfareBg = communityWelfareBg;
        this.communityWelfareCover = communityWelfareCover;
        this.communityWelfareTab = communityWelfareTab;
        this.communityWelfareVgp = communityWelfareVgp;
        this.cvRg = cvRg;
        this.extSpace = extSpace;
        this.extSpace1 = extSpace1;
        this.extSpace2 = extSpace2;
        this.extSpace3 = extSpace3;
        this.extSpace4 = extSpace4;
        this.extSpace5 = extSpace5;
        this.extSpaceTime = extSpaceTime;
        this.line0131 = line0131;
        this.line0132 = line0132;
        this.qgsVoice = qgsVoice;
        this.qgsView = qgsView;
        this.qgsViewRoomName = qgsViewRoomName;
        this.qgsViewRoomNum = qgsViewRoomNum;
        this.qgsViewMarqueeText = qgsViewMarqueeText;
        this.voiceContainer = voiceContainer;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
