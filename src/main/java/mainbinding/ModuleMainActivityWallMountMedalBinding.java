/*
 * Maps the medal-wall layout to fields. inflate loads the layout and hands its root to bind. bind
 * finds the five top-level views, then finds the views each nested binding needs inside the
 * bottom, header and title groups. The nested classes are plain holders whose getRoot returns
 * their own group. A missing view makes bind throw a NullPointerException, so a partly built
 * binding is never returned.
 */
package mainbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;

/**
 * Views of the medal wall (module_main_activity_wall_mount_medal): the bottom selection bar, the
 * user header, the title bar, the scroll view and the medal list.
 */
public final class ModuleMainActivityWallMountMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final HeadBar headBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public ModuleMainActivityWallMountMedalBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBar bottomBar,
      @NonNull HeadBar headBar, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.headBar = headBar;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMainActivityWallMountMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards. This keeps the returned
    // view as the layout's own root in both cases, so bind never receives the parent.
    View root = inflater.inflate(R.layout.module_main_activity_wall_mount_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMainActivityWallMountMedalBinding bind(@NonNull View rootView) {
    // bg_view, tv_title and iv_back are each looked up in both the bottom and the title group. The
    // nested lookups below therefore search from their group, not from rootView.
    ViewGroup bottom = rootView.findViewById(R.id.botom_bar);
    ViewGroup head = rootView.findViewById(R.id.ic_head_view);
    NestedScrollView scrollView = rootView.findViewById(R.id.nsvScroll);
    RecyclerView recyclerView = rootView.findViewById(R.id.rv_mount_wall);
    ViewGroup title = rootView.findViewById(R.id.title_bar);
    // This message names the layout, not the view. The nested lookups name the missing ID instead.
    if (bottom == null || head == null || scrollView == null || recyclerView == null || title == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.module_main_activity_wall_mount_medal));
    }
    // Bottom bar fields are filled in constructor order: confirmButton from bg_view, countText
    // from tv_title, selectPanel from iv_back.
    BottomBar bottomBar = new BottomBar(bottom, need(bottom, R.id.bg_view),
        need(bottom, R.id.tv_title), need(bottom, R.id.iv_back));
    // Header fields are filled with iv_avatar, tv_nick, tv_total and tv_list_title, in that order.
    HeadBar headBar = new HeadBar(head, need(head, R.id.iv_avatar), need(head, R.id.tv_nick),
        need(head, R.id.tv_total), need(head, R.id.tv_list_title));
    // Title bar fields are filled in order: tvTitle from iv_back, ivBack from tv_right_menu,
    // tvSubtitle from tv_title, tvRightMenu from bg_view.
    TitleBar titleBar = new TitleBar(title, need(title, R.id.iv_back), need(title, R.id.tv_right_menu),
        need(title, R.id.tv_title), need(title, R.id.bg_view));
    return new ModuleMainActivityWallMountMedalBinding((ConstraintLayout) rootView, bottomBar, headBar, scrollView, recyclerView,
        titleBar);
  }

  /**
   * T is inferred from where the result goes. A found view of the wrong class therefore fails with
   * a ClassCastException at the caller, not here.
   */
  private static <T extends View> T need(View parent, int id) {
    T view = parent.findViewById(id);
    if (view == null) {
      // A null lookup throws with the resource name of the requested ID, for example the name of
      // tv_nick when the header lacks it.
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }

  /** The bottom bar: confirm button, selected count and the selection panel. */
  public static final class BottomBar implements ViewBinding {
    @NonNull public final ViewGroup root;
    @NonNull public final TextView confirmButton;
    @NonNull public final TextView countText;
    @NonNull public final View selectPanel;

    /**
     * Each field is set once here. bind passes only views it found inside the bottom group.
     */
    public BottomBar(@NonNull ViewGroup root, @NonNull TextView confirmButton,
        @NonNull TextView countText, @NonNull View selectPanel) {
      this.root = root;
      this.confirmButton = confirmButton;
      this.countText = countText;
      this.selectPanel = selectPanel;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
      return root;
    }
  }

  /** The user header: tvTitle is the avatar, ivBack the name, tvSubtitle the total, tvRightMenu the list title. */
  public static final class HeadBar implements ViewBinding {
    @NonNull public final ViewGroup rootView;
    @NonNull public final ImageView tvTitle;
    @NonNull public final TextView ivBack;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvRightMenu;

    /**
     * bind builds this only after all four children were found under the header group.
     */
    public HeadBar(@NonNull ViewGroup rootView, @NonNull ImageView tvTitle, @NonNull TextView ivBack,
        @NonNull TextView tvSubtitle, @NonNull TextView tvRightMenu) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.ivBack = ivBack;
      this.tvSubtitle = tvSubtitle;
      this.tvRightMenu = tvRightMenu;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
      return rootView;
    }
  }

  /** The title bar: tvTitle is the close icon, ivBack the select action, tvSubtitle the title, tvRightMenu the fading background. */
  public static final class TitleBar implements ViewBinding {
    @NonNull public final ViewGroup rootView;
    @NonNull public final View tvTitle;
    @NonNull public final TextView ivBack;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final View tvRightMenu;

    /**
     * Like the other holders, this keeps no state beyond these five final references.
     */
    public TitleBar(@NonNull ViewGroup rootView, @NonNull View tvTitle, @NonNull TextView ivBack,
        @NonNull TextView tvSubtitle, @NonNull View tvRightMenu) {
      this.rootView = rootView;
      this.tvTitle = tvTitle;
      this.ivBack = ivBack;
      this.tvSubtitle = tvSubtitle;
      this.tvRightMenu = tvRightMenu;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
      // This returns the title group, not the activity's root layout.
      return rootView;
    }
  }
}
