/*
 * Holds twenty-four view references for one layout, with an outer ConstraintLayout as root. The
 * class does no lookup of its own: a caller builds it once with views it has already found, and
 * the final fields keep those references for the binding's lifetime. getRoot returns the outer
 * layout, which is what a screen attaches or inflates into.
 */
package talnebex;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.playresource.PlayMp4SvgaResourceView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selrevik.module_main.widgets.ChatQuickReplyView;
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordStatusBarView;
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordView;

public final class ChatFragmentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final AppCompatEditText inputEdit;

  public final ConstraintLayout inputLayout;

  public final ImageView voiceButton;

  public final ImageView emojiButton;

  public final ImageView moreButton;

  public final CheckBox selectCheck;

  public final ImageView imageButton;

  public final ImageView videoButton;

  public final RecordStatusBarView recordStatusBar;

  public final RecordView recordView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView messageListView;

  public final View maskView;

  public final ChatQuickReplyView quickReplyView;

  public final ImageView backButton;

  public final TextView titleView;

  public final ImageView moreIcon;

  public final View overlayView;

  public final ImageView closeButton;

  public final PlayMp4SvgaResourceView giftPlayer;

  public final TextView recordTipView;

  public final MarqueeTextView nameView;

  /**
   * Parameter order differs from field order: quickReplyView, giftPlayer and maskView come after
   * the list, and overlayView comes last, after nameView. Eight parameters are ImageView, three
   * are ConstraintLayout, and two each are View and TextView. A positional call that swaps two of
   * the same type still compiles and silently binds the wrong views, so callers must follow this
   * exact order.
   */
  public ChatFragmentBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, AppCompatEditText inputEdit,
      ConstraintLayout inputLayout, ImageView voiceButton,
      ImageView emojiButton, ImageView moreButton, CheckBox selectCheck,
      ImageView imageButton, ImageView videoButton,
      RecordStatusBarView recordStatusBar, RecordView recordView,
      SmartRefreshLayout refreshLayout, RecyclerView messageListView,
      ChatQuickReplyView quickReplyView, PlayMp4SvgaResourceView giftPlayer,
      View maskView, ImageView backButton, TextView titleView,
      ImageView moreIcon, ImageView closeButton,
      TextView recordTipView, MarqueeTextView nameView,
      View overlayView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.inputEdit = inputEdit;
    this.inputLayout = inputLayout;
    this.voiceButton = voiceButton;
    this.emojiButton = emojiButton;
    this.moreButton = moreButton;
    this.selectCheck = selectCheck;
    this.imageButton = imageButton;
    this.videoButton = videoButton;
    this.recordStatusBar = recordStatusBar;
    this.recordView = recordView;
    this.refreshLayout = refreshLayout;
    this.messageListView = messageListView;
    this.maskView = maskView;
    this.quickReplyView = quickReplyView;
    this.backButton = backButton;
    this.titleView = titleView;
    this.moreIcon = moreIcon;
    this.overlayView = overlayView;
    this.closeButton = closeButton;
    this.giftPlayer = giftPlayer;
    this.recordTipView = recordTipView;
    this.nameView = nameView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
