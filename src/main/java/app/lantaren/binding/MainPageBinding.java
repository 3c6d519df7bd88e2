package app.lantaren.binding;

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

/**
 * Holds the views of one page layout. Every field is final and set once in the constructor, so the
 * binding never changes which view it points at.
 */
public final class MainPageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Only this one is a GradientTextView. gradientTextView2 to gradientTextView4 share the name but
   * are GradientMarqueeTextView, so casts between them fail.
   */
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
   * Arguments arrive in a different order from the fields, and many share a type. Swapping
   * imageView3 and imageView4, or any two View arguments, still compiles and binds the wrong view.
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

  /**
   * Always returns the root passed to the constructor, never a child.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

}
