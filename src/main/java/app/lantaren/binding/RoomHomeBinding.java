/*
 * Groups the views of one ConstraintLayout screen in final public fields. These include header and
 * footer layouts, a RadioGroup and radio buttons, and image views. They also include gradient,
 * shadow and marquee text views, a ranking scroll view, a RecyclerView and a SmartRefreshLayout.
 * The class has no inflate method and no logic: every view is created and found elsewhere and
 * passed to the constructor, which stores each one, and getRoot returns rootLayout.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientShadowTV;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.VerticalGradientMarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lantaren.widgets.AgencyRankingScrollView;

public final class RoomHomeBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView iconLeft;

  public final ImageView iconRight;

  /**
   * headerLayout and footerLayout are ConstraintLayouts distinct from rootLayout, and getRoot
   * never returns them.
   */
  public final ConstraintLayout headerLayout;

  /**
   * tabGroup is a RadioGroup, while radioOne, radioTwo and radioThree are kept as separate fields,
   * and nothing here ties them to this group.
   */
  public final RadioGroup tabGroup;

  public final LinearLayout tabContainer;

  public final AppCompatImageView tabIconOne;

  public final ImageView badgeIcon;

  public final GradientTextView titleGradient;

  public final AppCompatImageView closeIcon;

  public final AppCompatImageView helpIcon;

  public final LinearLayout bottomBar;

  /**
   * The four bottom icons share the AppCompatImageView type, so each one's meaning rests only on
   * its constructor position.
   */
  public final AppCompatImageView bottomIconOne;

  public final AppCompatImageView bottomIconTwo;

  public final AppCompatImageView bottomIconThree;

  public final AppCompatImageView bottomIconFour;

  public final GradientShadowTV shadowLabel;

  public final AgencyRankingScrollView rankingScroll;

  public final ConstraintLayout footerLayout;

  public final ImageView footerIcon;

  /**
   * listView and refreshLayout are stored separately, and this class does not link them.
   */
  public final RecyclerView listView;

  public final SmartRefreshLayout refreshLayout;

  /**
   * gradientOne through gradientThree arrive as consecutive arguments of one type, while
   * gradientFour through gradientSeven sit later between other views.
   */
  public final GradientTextView gradientOne;

  public final GradientTextView gradientTwo;

  public final GradientTextView gradientThree;

  /**
   * shadowOne to shadowFour likewise share a type and arrive back to back; shadowLabel and
   * shadowFive are separate GradientShadowTV fields elsewhere in the list.
   */
  public final GradientShadowTV shadowOne;

  public final GradientShadowTV shadowTwo;

  public final GradientShadowTV shadowThree;

  public final GradientShadowTV shadowFour;

  public final RadioButton radioOne;

  public final RadioButton radioTwo;

  public final GradientTextView gradientFour;

  public final GradientTextView gradientFive;

  public final GradientShadowTV shadowFive;

  public final AppCompatTextView appCompatLabel;

  public final RadioButton radioThree;

  public final GradientTextView gradientSix;

  /**
   * The five marquee views are consecutive arguments of one type, so their order in the call alone
   * fixes which field each one fills.
   */
  public final VerticalGradientMarqueeTextView marqueeOne;

  public final VerticalGradientMarqueeTextView marqueeTwo;

  public final VerticalGradientMarqueeTextView marqueeThree;

  public final VerticalGradientMarqueeTextView marqueeFour;

  public final VerticalGradientMarqueeTextView marqueeFive;

  public final GradientTextView gradientSeven;

  public final LinearLayout extraBar;

  /**
   * dividerView is typed as a plain View, so any widget can be passed for it.
   */
  public final View dividerView;

  /**
   * Parameters follow the field order exactly; with many adjacent arguments of the same type, a
   * swapped pair compiles and binds views to the wrong fields without any error.
   */
  public RoomHomeBinding(ConstraintLayout rootLayout, ImageView iconLeft,
      ImageView iconRight, ConstraintLayout headerLayout,
      RadioGroup tabGroup, LinearLayout tabContainer,
      AppCompatImageView tabIconOne, ImageView badgeIcon,
      GradientTextView titleGradient, AppCompatImageView closeIcon,
      AppCompatImageView helpIcon, LinearLayout bottomBar,
      AppCompatImageView bottomIconOne, AppCompatImageView bottomIconTwo,
      AppCompatImageView bottomIconThree, AppCompatImageView bottomIconFour,
      GradientShadowTV shadowLabel, AgencyRankingScrollView rankingScroll,
      ConstraintLayout footerLayout, ImageView footerIcon,
      RecyclerView listView, SmartRefreshLayout refreshLayout,
      GradientTextView gradientOne, GradientTextView gradientTwo,
      GradientTextView gradientThree, GradientShadowTV shadowOne,
      GradientShadowTV shadowTwo, GradientShadowTV shadowThree,
      GradientShadowTV shadowFour, RadioButton radioOne,
      RadioButton radioTwo, GradientTextView gradientFour,
      GradientTextView gradientFive, GradientShadowTV shadowFive,
      AppCompatTextView appCompatLabel, RadioButton radioThree,
      GradientTextView gradientSix, VerticalGradientMarqueeTextView marqueeOne,
      VerticalGradientMarqueeTextView marqueeTwo,
      VerticalGradientMarqueeTextView marqueeThree,
      VerticalGradientMarqueeTextView marqueeFour,
      VerticalGradientMarqueeTextView marqueeFive, GradientTextView gradientSeven,
      LinearLayout extraBar, View dividerView) {
    // No argument is null-checked, so a null view fails only where its field is later used.
    this.rootLayout = rootLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.headerLayout = headerLayout;
    this.tabGroup = tabGroup;
    this.tabContainer = tabContainer;
    this.tabIconOne = tabIconOne;
    this.badgeIcon = badgeIcon;
    this.titleGradient = titleGradient;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.bottomBar = bottomBar;
    this.bottomIconOne = bottomIconOne;
    this.bottomIconTwo = bottomIconTwo;
    this.bottomIconThree = bottomIconThree;
    this.bottomIconFour = bottomIconFour;
    this.shadowLabel = shadowLabel;
    this.rankingScroll = rankingScroll;
    this.footerLayout = footerLayout;
    this.footerIcon = footerIcon;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.gradientOne = gradientOne;
    this.gradientTwo = gradientTwo;
    this.gradientThree = gradientThree;
    this.shadowOne = shadowOne;
    this.shadowTwo = shadowTwo;
    this.shadowThree = shadowThree;
    this.shadowFour = shadowFour;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.gradientFour = gradientFour;
    this.gradientFive = gradientFive;
    this.shadowFive = shadowFive;
    this.appCompatLabel = appCompatLabel;
    this.radioThree = radioThree;
    this.gradientSix = gradientSix;
    this.marqueeOne = marqueeOne;
    this.marqueeTwo = marqueeTwo;
    this.marqueeThree = marqueeThree;
    this.marqueeFour = marqueeFour;
    this.marqueeFive = marqueeFive;
    this.gradientSeven = gradientSeven;
    this.extraBar = extraBar;
    this.dividerView = dividerView;
  }

  @Override
  public View getRoot() {
    return rootLayout;
  }
}
