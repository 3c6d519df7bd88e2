/*
 * Wraps the mall screen's layout as one object. inflate turns the layout resource into a view
 * tree, and bind looks up four required child views by ID. The result exposes those views as final
 * fields next to the ConstraintLayout root. Callers use the one-argument inflate for a detached
 * tree, the three-argument form to add it to a parent, or bind alone for a tree inflated
 * elsewhere. The lookup fails fast with an exception naming the first absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ModuleMineActivityMallBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivBack;

    public final TextView tvMallTitle;

    public final TextView tvRedeemTitle;

    public final ViewPager2 viewpager;

    /**
     * The public constructor stores references without checking them; bind is the path that
     * verifies each one is non-null before calling it.
     */
    public ModuleMineActivityMallBinding(ConstraintLayout rootView, ImageView ivBack, TextView tvMallTitle,
            TextView tvRedeemTitle, ViewPager2 viewpager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvMallTitle = tvMallTitle;
        this.tvRedeemTitle = tvRedeemTitle;
        this.viewpager = viewpager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Detached inflation passes a null parent and false, so the root is not added anywhere and
     * gets no layout params from a parent.
     */
    public static ModuleMineActivityMallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so parent is used only for layout params and this method
     * adds the view itself; with attachToParent true, parent must be non-null or addView throws
     * NullPointerException.
     */
    public static ModuleMineActivityMallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.module_mine_activity_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModuleMineActivityMallBinding bind(View rootView) {
        // Rejects null up front with a message that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // id is reassigned before each lookup, so when a nested check falls through it still holds
        // the first ID not found. For example, if iv_back and tv_mall_title resolve but
        // tv_redeem_title does not, the message names tv_redeem_title.
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack != null) {
            id = R.id.tv_mall_title;
            TextView tvMallTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMallTitle != null) {
                id = R.id.tv_redeem_title;
                TextView tvRedeemTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvRedeemTitle != null) {
                    id = R.id.viewpager;
                    ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
                    if (viewpager != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout;
                        // any other root type throws ClassCastException here.
                        return new ModuleMineActivityMallBinding((ConstraintLayout) rootView, ivBack, tvMallTitle,
                                tvRedeemTitle, viewpager);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
