/*
 * Binds a nameplate-wall item: inflate builds module_main_item_nameplate_wall and hands it to
 * bind. bind collects a picture, an included content layout, a medal-name text and a sort text by
 * id. The included layout is wrapped in its own NameplateWallContentBinding, so its views are
 * reached through nameplateContent rather than directly. A missing required view ends in a
 * NullPointerException that names its id.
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

public final class ModuleMainItemNameplateWallBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivNameplatePic;
    public final NameplateWallContentBinding nameplateContent;
    public final TextView tvMedalName;
    public final TextView tvSort;

    public ModuleMainItemNameplateWallBinding(ConstraintLayout rootView, ImageView ivNameplatePic, NameplateWallContentBinding nameplateContent, TextView tvMedalName, TextView tvSort) {
        this.rootView = rootView;
        this.ivNameplatePic = ivNameplatePic;
        this.nameplateContent = nameplateContent;
        this.tvMedalName = tvMedalName;
        this.tvSort = tvSort;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Adds the root to parent only after inflating it detached, so a null parent works only with
     * attachToParent false.
     */
    public static ModuleMainItemNameplateWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_main_item_nameplate_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMainItemNameplateWallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_nameplate_pic;
            ImageView ivNameplatePic = ViewBindings.findChildViewById(rootView, id);
            if (ivNameplatePic == null) {
                break missingId;
            }
            // The include is first looked up as a plain View and then passed to
            // NameplateWallContentBinding.bind; that call runs before tv_medal_name is checked, so
            // any exception from it surfaces ahead of a later missing id.
            id = R.id.nameplate_content;
            View nameplateContentView = ViewBindings.findChildViewById(rootView, id);
            if (nameplateContentView == null) {
                break missingId;
            }
            NameplateWallContentBinding nameplateContent = NameplateWallContentBinding.bind(nameplateContentView);
            id = R.id.tv_medal_name;
            TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
            if (tvMedalName == null) {
                break missingId;
            }
            id = R.id.tv_sort;
            TextView tvSort = ViewBindings.findChildViewById(rootView, id);
            if (tvSort == null) {
                break missingId;
            }

            return new ModuleMainItemNameplateWallBinding((ConstraintLayout) rootView, ivNameplatePic, nameplateContent, tvMedalName, tvSort);
        }
        // id still holds the lookup that failed, for example R.id.tv_sort when only the last view
        // is absent, and getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
