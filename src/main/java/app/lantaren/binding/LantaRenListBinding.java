package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.BlurView3;

import app.binding.TitleBarBinding2;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root, a BlurView3 and one RecyclerView, or the views of one of the other forms below.
 * No adapter or layout manager is set on a list here.
 */
public final class LantaRenListBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootLayout;
  public final BlurView3 blurView;
  public final RecyclerView listView;
  public final ConstraintLayout rootView;

  public final TitleBarBinding2 contentHolder;

  public final RecyclerView rankRecyclerView;

  public final TextView subtitleText;

  public final RecyclerView summaryRecyclerView;

  public final TextView titleText;

  public LantaRenListBinding(final ConstraintLayout rootLayout, final BlurView3 blurView,
      final RecyclerView listView) {
    this.rootLayout = rootLayout;
    this.blurView = blurView;
    this.listView = listView;
    this.rootView = rootLayout;
    this.contentHolder = null;
    this.rankRecyclerView = null;
    this.subtitleText = null;
    this.summaryRecyclerView = null;
    this.titleText = null;
  }

  /**
   * The two RecyclerView and two TextView parameters are not in field order. Pass titleText first,
   * rank before subtitle, then the title bar binding and the summary list, as declared here.
   */
  public LantaRenListBinding(ConstraintLayout rootView, TextView titleText,
      RecyclerView rankRecyclerView, TextView subtitleText, TitleBarBinding2 contentHolder,
      RecyclerView summaryRecyclerView) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.rankRecyclerView = rankRecyclerView;
    this.subtitleText = subtitleText;
    this.summaryRecyclerView = summaryRecyclerView;
    this.titleText = titleText;
    this.rootLayout = rootView;
    this.blurView = null;
    this.listView = null;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /** The withdraw method screen's views (set by the constructor below; null otherwise). */
  public TitleBar titleBar;
  public RecyclerView wayRecyclerView;
  public RecyclerView recyclerView;
  /** The submit button. */
  public TextView deter;
  public TextView tips;

  /** The withdraw method screen: listView is its account field list; it has no blur view. */
  public LantaRenListBinding(ConstraintLayout rootLayout, TitleBar titleBar,
      RecyclerView wayRecyclerView, TextView tips, RecyclerView recyclerView, TextView deter) {
    this(rootLayout, null, recyclerView);
    this.titleBar = titleBar;
    this.wayRecyclerView = wayRecyclerView;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.deter = deter;
  }

  /**
   * Inflates the withdraw method screen (lantaren_activity_agency_withdraw_method) with no parent:
   * the title bar, the way list, the tips, the account field list and the submit button.
   */
  public static LantaRenListBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.lantaren_activity_agency_withdraw_method, null, false);
    int id = R.id.title_bar;
    View titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar != null) {
      id = R.id.rv_withdraw_way;
      RecyclerView wayList = ViewBindings.findChildViewById(rootView, id);
      if (wayList != null) {
        id = R.id.tv_tips;
        TextView tips = ViewBindings.findChildViewById(rootView, id);
        if (tips != null) {
          id = R.id.rv_withdraw_info;
          RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
          if (infoList != null) {
            id = R.id.tv_withdraw_submit;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit != null) {
              return new LantaRenListBinding((ConstraintLayout) rootView,
                  new TitleBar(TitleBarBinding2.bindTitleLayout(titleBar)), wayList, tips, infoList,
                  submit);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A title bar bound as TitleBarBinding2 layoutType 0, with its views typed: ivBack is the title
   * text and tvRightMenu the back frame.
   */
  public static final class TitleBar {
    public final TextView ivBack;

    public final FrameLayout tvRightMenu;

    public TitleBar(TitleBarBinding2 bar) {
      this.ivBack = (TextView) bar.ivBack;
      this.tvRightMenu = (FrameLayout) bar.tvRightMenu;
    }
  }
}
