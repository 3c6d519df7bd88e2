/*
 * Binds the module_main_activity_wall_nameplate screen in two stages. bind first finds six parts
 * below the ConstraintLayout root: three ViewGroups, two RecyclerViews and the NestedScrollView,
 * stopping at the first missing id. Only then does it look up four views inside each of the three
 * ViewGroups through need and wrap them in the BottomBar, TitleBar and HeadView holders. A failed
 * lookup in either stage becomes a NullPointerException carrying the resource name of the missing
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

/**
 * Views of the nameplate wall (module_main_activity_wall_nameplate): the bottom selection bar, the
 * title bar and the user header, each bound as a part, and the lists and scroll view.
 */
public final class ModuleMainActivityWallNameplateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Each part holder is built once in bind and keeps its own rootView, the ViewGroup found under
     * botom_bar, title_bar or ic_head_view.
     */
    public final BottomBar botomBar;
    public final TitleBar titleBar;
    public final HeadView icHeadView;
    public final RecyclerView rvNameplateWall;
    public final RecyclerView rvBackground;
    public final NestedScrollView nsvScroll;

    public ModuleMainActivityWallNameplateBinding(ConstraintLayout rootView, BottomBar botomBar, TitleBar titleBar, HeadView icHeadView, RecyclerView rvNameplateWall, RecyclerView rvBackground, NestedScrollView nsvScroll) {
        this.rootView = rootView;
        this.botomBar = botomBar;
        this.titleBar = titleBar;
        this.icHeadView = icHeadView;
        this.rvNameplateWall = rvNameplateWall;
        this.rvBackground = rvBackground;
        this.nsvScroll = nsvScroll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }


    /**
     * Null parent and no attach: the screen root is left without a parent for the caller to place.
     */
    public static ModuleMainActivityWallNameplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModuleMainActivityWallNameplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so the returned root is the
        // layout's own ConstraintLayout and bind can cast it. addView follows only on request and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.module_main_activity_wall_nameplate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMainActivityWallNameplateBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.botom_bar;
            // The three part roots are typed only as ViewGroup, so any container class in the
            // layout passes here; need checks their inner views later.
            ViewGroup botomBar = ViewBindings.findChildViewById(rootView, id);
            if (botomBar == null) {
                break missingId;
            }
            id = R.id.title_bar;
            ViewGroup titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ic_head_view;
            ViewGroup icHeadView = ViewBindings.findChildViewById(rootView, id);
            if (icHeadView == null) {
                break missingId;
            }
            id = R.id.rv_nameplate_wall;
            RecyclerView rvNameplateWall = ViewBindings.findChildViewById(rootView, id);
            if (rvNameplateWall == null) {
                break missingId;
            }
            id = R.id.rv_background;
            RecyclerView rvBackground = ViewBindings.findChildViewById(rootView, id);
            if (rvBackground == null) {
                break missingId;
            }
            id = R.id.nsv_scroll;
            NestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
            if (nsvScroll == null) {
                break missingId;
            }

            // Arguments are evaluated left to right, so the bottom bar's four views are checked
            // before the title bar's and the head view's. A missing tv_title, for example, throws
            // from need after the whole bottom bar has resolved.
            return new ModuleMainActivityWallNameplateBinding((ConstraintLayout) rootView,
                    new BottomBar(botomBar, need(botomBar, R.id.cl_container), need(botomBar, R.id.cl_select),
                            need(botomBar, R.id.tv_count), need(botomBar, R.id.tv_confirm)),
                    new TitleBar(titleBar, need(titleBar, R.id.bg_view), need(titleBar, R.id.iv_close),
                            need(titleBar, R.id.tv_title), need(titleBar, R.id.tv_edit)),
                    new HeadView(icHeadView, need(icHeadView, R.id.iv_avatar), need(icHeadView, R.id.tv_name),
                            need(icHeadView, R.id.tv_total), need(icHeadView, R.id.tv_wall_title)),
                    rvNameplateWall, rvBackground, nsvScroll);
        }
        // Only the six top-level lookups reach this path; failures inside a part throw from need
        // with the same message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The result type is inferred from the argument slot it fills, so the cast happens at the call
     * site. A tv_count that is not a TextView therefore throws ClassCastException rather than
     * NullPointerException.
     */
    private static <T extends View> T need(View parent, int id) {
        // Uses plain findViewById on the part root, which, unlike the ViewBindings lookup in bind,
        // can also match the part root itself and searches its whole subtree.
        T view = parent.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The bottom bar: its container, the selection panel, the selected count and confirm. */
    public static final class BottomBar implements ViewBinding {
        /**
         * Same object as the ViewGroup found under botom_bar in bind.
         */
        public final ViewGroup rootView;
        public final ViewGroup clContainer;
        /**
         * Kept as a plain View, while clContainer must be a ViewGroup; need enforces each slot's
         * type when the holder is built.
         */
        public final View clSelect;
        public final TextView tvCount;
        public final TextView tvConfirm;

        public BottomBar(ViewGroup rootView, ViewGroup clContainer, View clSelect, TextView tvCount, TextView tvConfirm) {
            this.rootView = rootView;
            this.clContainer = clContainer;
            this.clSelect = clSelect;
            this.tvCount = tvCount;
            this.tvConfirm = tvConfirm;
        }

        @Override
        public ViewGroup getRoot() {
            return rootView;
        }
    }

    /** The title bar: fading background, close icon, title and the select/cancel action. */
    public static final class TitleBar implements ViewBinding {
        /**
         * The ViewGroup found under title_bar. bg_view, iv_close, tv_title and tv_edit are
         * searched only within it, so views with those ids elsewhere on the screen are not picked
         * up.
         */
        public final ViewGroup rootView;
        public final View bgView;
        public final ImageView ivClose;
        public final TextView tvTitle;
        public final TextView tvEdit;

        public TitleBar(ViewGroup rootView, View bgView, ImageView ivClose, TextView tvTitle, TextView tvEdit) {
            this.rootView = rootView;
            this.bgView = bgView;
            this.ivClose = ivClose;
            this.tvTitle = tvTitle;
            this.tvEdit = tvEdit;
        }

        @Override
        public ViewGroup getRoot() {
            return rootView;
        }
    }

    /** The user header: avatar, name, total and the wall title. */
    public static final class HeadView implements ViewBinding {
        /**
         * The ViewGroup found under ic_head_view; iv_avatar, tv_name, tv_total and tv_wall_title
         * must all exist inside it, or bind fails.
         */
        public final ViewGroup rootView;
        public final ImageView ivAvatar;
        public final TextView tvName;
        public final TextView tvTotal;
        public final TextView tvWallTitle;

        public HeadView(ViewGroup rootView, ImageView ivAvatar, TextView tvName, TextView tvTotal, TextView tvWallTitle) {
            this.rootView = rootView;
            this.ivAvatar = ivAvatar;
            this.tvName = tvName;
            this.tvTotal = tvTotal;
            this.tvWallTitle = tvWallTitle;
        }

        @Override
        public ViewGroup getRoot() {
            return rootView;
        }
    }
}
