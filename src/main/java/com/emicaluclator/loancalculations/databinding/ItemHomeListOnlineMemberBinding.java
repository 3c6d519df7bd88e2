/*
 * Binds the online-member list item. inflate creates the view and attaches it only on request.
 * bind finds its one required ImageView and fails with the id's resource name if it is missing.
 * bind is public, so a view inflated elsewhere can also be wrapped.
 */
package com.emicaluclator.loancalculations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class ItemHomeListOnlineMemberBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivAvatar;

    public ItemHomeListOnlineMemberBinding(ConstraintLayout rootView, ImageView ivAvatar) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemHomeListOnlineMemberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly.
     */
    public static ItemHomeListOnlineMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_list_online_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomeListOnlineMemberBinding bind(View rootView) {
        int id;
        // A labeled block: a failed lookup breaks out to the throw below, and id still holds the
        // id that failed.
        missingId: {
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            // Returned only when the avatar was found; the cast requires the item's root to be a
            // ConstraintLayout.
            return new ItemHomeListOnlineMemberBinding((ConstraintLayout) rootView, ivAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
