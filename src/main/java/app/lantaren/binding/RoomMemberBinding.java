/*
 * Holds typed references to a layout with twenty-eight child views under a ConstraintLayout root.
 * The children range from images and three lists to custom avatar, medal, user id and
 * resource-playing views. The constructor takes them in field order and stores each in a final
 * field, so the object maps the layout to its views and never changes. getRoot returns the root
 * only.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;
import com.example.common.widget.GenderAgeView;
import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.NameplateGridView;
import com.example.common.widget.SVGAImageView2;
import com.example.common.widget.UserIdView;
import com.example.common.widget.LantaRenUserMedalView;
import com.example.common.widget.playresource.PlayMultiResourceView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

import androidx.viewbinding.ViewBinding;

public final class RoomMemberBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BlurView3 blurImg;

  /**
   * container is a ConstraintLayout like rootView but is a separate argument, and getRoot never
   * returns it.
   */
  public final ConstraintLayout container;

  public final ImageView imgAvatarDecor;

  public final ImageView imgAvatarImage;

  /**
   * iv1, iv5 and vrAvatar share the type LantaRenBaseMsgAvatar, so the compiler cannot catch one
   * of them passed in the wrong slot.
   */
  public final LantaRenBaseMsgAvatar iv1;

  public final NameplateGridView iv4;

  public final LantaRenBaseMsgAvatar iv5;

  /**
   * ivPlayResource and ivPlayResource1 share a type and sit next to each other in the constructor,
   * so a swap between them still compiles.
   */
  public final PlayMultiResourceView ivPlayResource;

  public final PlayMultiResourceView ivPlayResource1;

  /**
   * labelList, labelList1 and labelList2 are three separate RecyclerViews, and each needs its own
   * adapter and layout manager before it shows items.
   */
  public final RecyclerView labelList;

  public final RecyclerView labelList1;

  public final RecyclerView labelList2;

  public final SVGAImageView2 roomMemberContice;

  public final SVGAImageView2 roomMemberWearTheCar;

  public final TextView textView3;

  public final LantaRenBaseMsgAvatar vrAvatar;

  /**
   * view2 to view4 are typed as plain View, so callers get only View methods on them without a
   * cast.
   */
  public final View view2;

  public final View view3;

  public final View view4;

  public final ImageView vrAvatarDecor;

  public final ImageView vrCidBg;

  public final LantaRenUserMedalView vrMedal;

  public final ImageView vrMicStatus;

  public final GenderAgeView vrNameAndGenderAge;

  public final MarqueeTextView vrNickname;

  public final UserIdView vrUid;

  public final GradientMarqueeTextView vrUserName;

  public final TextView vrUserText;

  /**
   * The twenty-nine parameters follow the field order one to one. Within each shared type, such as
   * ImageView, RecyclerView, SVGAImageView2, View or TextView, a misplaced argument compiles
   * unnoticed.
   */
  public RoomMemberBinding(ConstraintLayout rootView, BlurView3 blurImg,
      ConstraintLayout container, ImageView imgAvatarDecor,
      ImageView imgAvatarImage, LantaRenBaseMsgAvatar iv1,
      NameplateGridView iv4, LantaRenBaseMsgAvatar iv5,
      PlayMultiResourceView ivPlayResource, PlayMultiResourceView ivPlayResource1,
      RecyclerView labelList, RecyclerView labelList1,
      RecyclerView labelList2, SVGAImageView2 roomMemberContice,
      SVGAImageView2 roomMemberWearTheCar, TextView textView3,
      LantaRenBaseMsgAvatar vrAvatar, View view2, View view3,
      View view4, ImageView vrAvatarDecor, ImageView vrCidBg,
      LantaRenUserMedalView vrMedal, ImageView vrMicStatus,
      GenderAgeView vrNameAndGenderAge, MarqueeTextView vrNickname,
      UserIdView vrUid, GradientMarqueeTextView vrUserName,
      TextView vrUserText) {
    this.rootView = rootView;
    this.blurImg = blurImg;
    this.container = container;
    this.imgAvatarDecor = imgAvatarDecor;
    this.imgAvatarImage = imgAvatarImage;
    this.iv1 = iv1;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ivPlayResource = ivPlayResource;
    this.ivPlayResource1 = ivPlayResource1;
    this.labelList = labelList;
    this.labelList1 = labelList1;
    this.labelList2 = labelList2;
    this.roomMemberContice = roomMemberContice;
    this.roomMemberWearTheCar = roomMemberWearTheCar;
    this.textView3 = textView3;
    this.vrAvatar = vrAvatar;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.vrAvatarDecor = vrAvatarDecor;
    this.vrCidBg = vrCidBg;
    this.vrMedal = vrMedal;
    this.vrMicStatus = vrMicStatus;
    this.vrNameAndGenderAge = vrNameAndGenderAge;
    this.vrNickname = vrNickname;
    this.vrUid = vrUid;
    this.vrUserName = vrUserName;
    this.vrUserText = vrUserText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
