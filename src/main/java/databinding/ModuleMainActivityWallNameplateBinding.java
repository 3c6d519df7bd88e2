package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;
import com.lantaren.widgets.LantaRenPkCampTopThreeView;
import com.lantaren.widgets.floatview.EnFloatingView;

public final class ModuleMainActivityWallNameplateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View botomBar;
    public final EnFloatingView titleBar;
    public final LantaRenPkCampTopThreeView icHeadView;
    public final RecyclerView rvNameplateWall;
    public final RecyclerView rvBackground;
    public final NestedScrollView nsvScroll;

    public ModuleMainActivityWallNameplateBinding(ConstraintLayout rootView, View botomBar, EnFloatingView titleBar, LantaRenPkCampTopThreeView icHeadView, RecyclerView rvNameplateWall, RecyclerView rvBackground, NestedScrollView nsvScroll) {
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

    public static ModuleMainActivityWallNameplateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModuleMainActivityWallNameplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
            View botomBar = ViewBindings.findChildViewById(rootView, id);
            if (botomBar == null) {
                break missingId;
            }
            id = R.id.title_bar;
            EnFloatingView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ic_head_view;
            LantaRenPkCampTopThreeView icHeadView = ViewBindings.findChildViewById(rootView, id);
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

            return new ModuleMainActivityWallNameplateBinding((ConstraintLayout) rootView, botomBar, titleBar, icHeadView, rvNameplateWall, rvBackground, nsvScroll);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
