/*
 * Bundles the gift effect views of one ConstraintLayout screen into final fields: the gold balance
 * and combo send views, full-screen, trajectory and lucky-win effect views, and an MP4/SVGA player
 * view. Nothing here inflates or looks up views. The constructor stores the references it
 * receives, and getRoot returns the ConstraintLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import com.lantaren.ui.view.LuckyGiftWinAnimOverlayView;
import com.lantaren.ui.view.LuckyMaxWinEffectView;
import com.lantaren.widgets.HitGiftGoldBalanceView;
import com.lantaren.widgets.anim.RoomFullScreenAnimView;
import com.lantaren.widgets.combo_hit_gift.ComboHitSendGiftView;
import com.lantaren.widgets.trajectory_anim.SendGiftTrajectoryGLTextureView;

public final class GiftAnimBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final HitGiftGoldBalanceView goldBalanceView;

  /**
   * leftPanel and rightPanel share the LinearLayout type, so only the order in which the
   * constructor receives them decides which is which.
   */
  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final LuckyGiftWinAnimOverlayView luckyWinOverlay;

  public final RoomFullScreenAnimView fullScreenAnim;

  public final SendGiftTrajectoryGLTextureView trajectoryView;

  public final LuckyMaxWinEffectView maxWinEffect;

  public final PlayMp4SvgaResourceView svgaView;

  public final LuckyMaxWinEffectView maxWinEffectBig;

  public final ComboHitSendGiftView comboHitView;

  /**
   * Takes its arguments in field order and stores them without checks; swapping maxWinEffect and
   * maxWinEffectBig, or the two panels, still compiles because the types match.
   */
  public GiftAnimBinding(ConstraintLayout rootLayout,
      HitGiftGoldBalanceView goldBalanceView, LinearLayout leftPanel,
      LinearLayout rightPanel, LuckyGiftWinAnimOverlayView luckyWinOverlay,
      RoomFullScreenAnimView fullScreenAnim,
      SendGiftTrajectoryGLTextureView trajectoryView,
      LuckyMaxWinEffectView maxWinEffect, PlayMp4SvgaResourceView svgaView,
      LuckyMaxWinEffectView maxWinEffectBig,
      ComboHitSendGiftView comboHitView) {
    this.rootLayout = rootLayout;
    this.goldBalanceView = goldBalanceView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.luckyWinOverlay = luckyWinOverlay;
    this.fullScreenAnim = fullScreenAnim;
    this.trajectoryView = trajectoryView;
    this.maxWinEffect = maxWinEffect;
    this.svgaView = svgaView;
    this.maxWinEffectBig = maxWinEffectBig;
    this.comboHitView = comboHitView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
