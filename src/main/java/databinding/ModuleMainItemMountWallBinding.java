/*
 * Binds one mount-wall item layout: inflate builds the view tree from module_main_item_mount_wall
 * and passes it to bind. bind finds the picture, the name, the sort text and the background by id
 * and wraps them together with the root. A missing view stops bind with a NullPointerException
 * that names it, so inflate never returns a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ModuleMainItemMountWallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivMountPic;
    public final TextView tvMountName;
    public final TextView tvSort;
    public final ImageView ivBg;

    public ModuleMainItemMountWallBinding(ConstraintLayout rootView, ImageView ivMountPic, TextView tvMountName, TextView tvSort, ImageView ivBg) {
        this.rootView = rootView;
        this.ivMountPic = ivMountPic;
        this.tvMountName = tvMountName;
        this.tvSort = tvSort;
        this.ivBg = ivBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false so that parent only supplies layout params, then adds the
     * root itself when asked; parent must be non-null when attachToParent is true, or addView
     * throws.
     */
    public static ModuleMainItemMountWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_main_item_mount_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in the order iv_mount_pic, tv_mount_name, tv_sort, iv_bg and stops at the
     * first null, so only that one is reported even if later ones are also missing.
     */
    public static ModuleMainItemMountWallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_mount_pic;
            ImageView ivMountPic = ViewBindings.findChildViewById(rootView, id);
            if (ivMountPic == null) {
                break missingId;
            }
            id = R.id.tv_mount_name;
            TextView tvMountName = ViewBindings.findChildViewById(rootView, id);
            if (tvMountName == null) {
                break missingId;
            }
            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here rather
            // than the missing-id error.
            return new ModuleMainItemMountWallBinding((ConstraintLayout) rootView, ivMountPic, tvMountName, tvSort, ivBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
