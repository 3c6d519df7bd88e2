/*
 * Binds the anchor ranking layout to typed fields. The static inflate builds the view tree with no
 * parent, then looks up twenty-one child ids in a fixed order. It throws a NullPointerException
 * naming the first id it cannot find. The found views are cast by their array position and passed
 * to the constructor, so the id array, the casts and the constructor's parameter list must stay in
 * the same order. The getters return the same stored views under other names, and nothing changes
 * after construction.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import com.emicaluclator.loancalculations.R;
import androidx.viewbinding.ViewBindings;

public final class MainPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final GradientTextView gradientTextView;

  public final GradientMarqueeTextView gradientTextView2;

  public final GradientMarqueeTextView gradientTextView3;

  public final GradientMarqueeTextView gradientTextView4;

  public final AppCompatImageView imageView;

  public final AppCompatImageView imageView2;

  public final AppCompatImageView imageView3;

  public final AppCompatImageView imageView4;

  public final AppCompatImageView imageView5;

  public final AppCompatImageView imageView6;

  public final AppCompatImageView imageView7;

  public final MarqueeTextView marqueeTextView;

  public final MarqueeTextView marqueeTextView2;

  public final MarqueeTextView marqueeTextView3;

  public final RadioGroup radioGroup;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final View view;

  public final View view2;

  public final View view3;

  public final View view4;

  /**
   * The parameter order follows the id array in inflate, not the field order: radioGroup comes
   * second and the four plain Views come last. The seven AppCompatImageView parameters share a
   * type, as do the three MarqueeTextView and the three GradientMarqueeTextView parameters, so a
   * swap within a group compiles.
   */
  public MainPageBinding(ConstraintLayout rootView, RadioGroup radioGroup,
      AppCompatImageView imageView, AppCompatImageView imageView2,
      AppCompatImageView imageView3, AppCompatImageView imageView4,
      AppCompatImageView imageView5, AppCompatImageView imageView6,
      AppCompatImageView imageView7, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, GradientTextView gradientTextView,
      MarqueeTextView marqueeTextView, MarqueeTextView marqueeTextView2,
      MarqueeTextView marqueeTextView3, GradientMarqueeTextView gradientTextView2,
      GradientMarqueeTextView gradientTextView3, GradientMarqueeTextView gradientTextView4,
      View view, View view2, View view3, View view4) {
    this.rootView = rootView;
    this.gradientTextView = gradientTextView;
    this.gradientTextView2 = gradientTextView2;
    this.gradientTextView3 = gradientTextView3;
    this.gradientTextView4 = gradientTextView4;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.marqueeTextView = marqueeTextView;
    this.marqueeTextView2 = marqueeTextView2;
    this.marqueeTextView3 = marqueeTextView3;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  /**
   * Inflates the anchor ranking screen (lantaren_activity_agency_anchor_ranking) with no parent.
   * A missing view is reported by its resource name.
   */
  public static MainPageBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root view, which
    // the constructor call below casts to ConstraintLayout.
    View rootView = inflater.inflate(R.layout.lantaren_activity_agency_anchor_ranking, null, false);
    // The position of an id here decides the cast and the constructor slot at the same index
    // below. For example, ids[9], srl_anchor_ranking, becomes views[9], is cast to
    // SmartRefreshLayout and is passed as refreshLayout.
    int[] ids = {
        R.id.rg_anchor_ranking_period,
        R.id.iv_anchor_ranking_back,
        R.id.iv_anchor_ranking_top1_avatar,
        R.id.iv_anchor_ranking_top2_avatar,
        R.id.iv_anchor_ranking_top3_avatar,
        R.id.iv_anchor_ranking_top1_frame,
        R.id.iv_anchor_ranking_top2_frame,
        R.id.iv_anchor_ranking_top3_frame,
        R.id.rv_anchor_ranking_list,
        R.id.srl_anchor_ranking,
        R.id.tv_anchor_ranking_title,
        R.id.tv_anchor_ranking_top1_income,
        R.id.tv_anchor_ranking_top2_income,
        R.id.tv_anchor_ranking_top3_income,
        R.id.tv_anchor_ranking_top1_name,
        R.id.tv_anchor_ranking_top2_name,
        R.id.tv_anchor_ranking_top3_name,
        R.id.v_anchor_ranking_bg,
        R.id.v_anchor_ranking_top_bg,
        R.id.v_anchor_ranking_podium_bg,
        R.id.v_anchor_ranking_list_bg};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each id is searched for among rootView's descendants. The loop stops at the first miss, so
      // later ids are never looked up.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The id is turned back into its full resource name so the message names the view. For
        // example, a layout without v_anchor_ranking_list_bg fails at i = 20 with that name in the
        // text.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Indexes 17 to 20 need no cast because the constructor takes them as plain View. A view whose
    // real class differs from its cast fails here with a ClassCastException, not at the lookup.
    return new MainPageBinding((ConstraintLayout) rootView,
        (RadioGroup) views[0],
        (AppCompatImageView) views[1],
        (AppCompatImageView) views[2],
        (AppCompatImageView) views[3],
        (AppCompatImageView) views[4],
        (AppCompatImageView) views[5],
        (AppCompatImageView) views[6],
        (AppCompatImageView) views[7],
        (RecyclerView) views[8],
        (SmartRefreshLayout) views[9],
        (GradientTextView) views[10],
        (MarqueeTextView) views[11],
        (MarqueeTextView) views[12],
        (MarqueeTextView) views[13],
        (GradientMarqueeTextView) views[14],
        (GradientMarqueeTextView) views[15],
        (GradientMarqueeTextView) views[16],
        views[17],
        views[18],
        views[19],
        views[20]);
  }

  /**
   * The views under the names the anchor ranking screen reads: the back icon, the top three
   * avatars and their frames, the title, and the top three names and incomes.
   */
  public GradientTextView getGradientTitle() {
    // Returns the view bound from tv_anchor_ranking_title, which is views[10].
    return gradientTextView;
  }

  public GradientMarqueeTextView getGradientMarqueeOne() {
    // Returns the view bound from tv_anchor_ranking_top1_name, which is views[14].
    return gradientTextView2;
  }

  public GradientMarqueeTextView getGradientMarqueeTwo() {
    // Returns the view bound from tv_anchor_ranking_top2_name, which is views[15].
    return gradientTextView3;
  }

  public GradientMarqueeTextView getGradientMarqueeThree() {
    // Returns the view bound from tv_anchor_ranking_top3_name, which is views[16].
    return gradientTextView4;
  }

  public MarqueeTextView getMarqueeName() {
    // Returns the view bound from tv_anchor_ranking_top1_income, which is views[11].
    return marqueeTextView;
  }

  public MarqueeTextView getMarqueeDescTwo() {
    // Returns the view bound from tv_anchor_ranking_top2_income, which is views[12].
    return marqueeTextView2;
  }

  public MarqueeTextView getMarqueeDesc() {
    // Returns the view bound from tv_anchor_ranking_top3_income, which is views[13].
    return marqueeTextView3;
  }

  public AppCompatImageView getIconFirst() {
    // Returns the view bound from iv_anchor_ranking_back, which is views[1].
    return imageView;
  }

  public AppCompatImageView getIconSecond() {
    // Returns views[2], the top1 avatar. getIconThird and getIconFourth follow with the top2 and
    // top3 avatars.
    return imageView2;
  }

  public AppCompatImageView getIconThird() {
    return imageView3;
  }

  public AppCompatImageView getIconFourth() {
    return imageView4;
  }

  public AppCompatImageView getIconFifth() {
    // Returns views[5], the top1 frame. getIconSixth and getIconSeventh follow with the top2 and
    // top3 frames.
    return imageView5;
  }

  public AppCompatImageView getIconSixth() {
    return imageView6;
  }

  public AppCompatImageView getIconSeventh() {
    return imageView7;
  }
}
