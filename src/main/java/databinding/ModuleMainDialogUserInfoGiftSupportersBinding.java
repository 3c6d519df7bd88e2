/*
 * Gives a supporters dialog direct access to its views: a dismiss image, six ranked slots each
 * with an avatar, a marquee name and a number text, and six plain View fields. All references
 * arrive through the constructor and stay fixed, and getRoot returns the root ConstraintLayout
 * that was passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

public final class ModuleMainDialogUserInfoGiftSupportersBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Nothing in this class sets listeners, so any click handling on the dismiss image must be
     * attached by the caller.
     */
    public final ImageView ivSupportersDismiss;
    /**
     * Avatar slots numbered 1 to 6 line up with the name and number fields of the same number; for
     * example, ivSupportersTop3Avatar pairs with tvSupportersTop3Name and tvSupportersTop3Number.
     */
    public final ImageView ivSupportersTop1Avatar;
    public final ImageView ivSupportersTop2Avatar;
    public final ImageView ivSupportersTop3Avatar;
    public final ImageView ivSupportersTop4Avatar;
    public final ImageView ivSupportersTop5Avatar;
    public final ImageView ivSupportersTop6Avatar;
    /**
     * Each slot has exactly one name field and one number field, and nothing here clears them, so
     * a list shorter than six leaves the later slots as they were unless the caller resets them.
     */
    public final MarqueeTextView tvSupportersTop1Name;
    public final TextView tvSupportersTop1Number;
    public final MarqueeTextView tvSupportersTop2Name;
    public final TextView tvSupportersTop2Number;
    public final MarqueeTextView tvSupportersTop3Name;
    public final TextView tvSupportersTop3Number;
    public final MarqueeTextView tvSupportersTop4Name;
    public final TextView tvSupportersTop4Number;
    public final MarqueeTextView tvSupportersTop5Name;
    public final TextView tvSupportersTop5Number;
    public final MarqueeTextView tvSupportersTop6Name;
    public final TextView tvSupportersTop6Number;
    /**
     * These are typed only as View, so callers get View methods such as setVisibility directly and
     * need a cast for anything more specific.
     */
    public final View view20;
    public final View view21;
    public final View view22;
    public final View view23;
    public final View view24;
    public final View view25;

    /**
     * Assigns all 26 arguments in declaration order with no checks; same-typed arguments sit next
     * to each other, so swapping two avatar or two name arguments compiles and silently misplaces
     * data.
     */
    public ModuleMainDialogUserInfoGiftSupportersBinding(ConstraintLayout rootView, ImageView ivSupportersDismiss, ImageView ivSupportersTop1Avatar, ImageView ivSupportersTop2Avatar, ImageView ivSupportersTop3Avatar, ImageView ivSupportersTop4Avatar, ImageView ivSupportersTop5Avatar, ImageView ivSupportersTop6Avatar, MarqueeTextView tvSupportersTop1Name, TextView tvSupportersTop1Number, MarqueeTextView tvSupportersTop2Name, TextView tvSupportersTop2Number, MarqueeTextView tvSupportersTop3Name, TextView tvSupportersTop3Number, MarqueeTextView tvSupportersTop4Name, TextView tvSupportersTop4Number, MarqueeTextView tvSupportersTop5Name, TextView tvSupportersTop5Number, MarqueeTextView tvSupportersTop6Name, TextView tvSupportersTop6Number, View view20, View view21, View view22, View view23, View view24, View view25) {
        this.rootView = rootView;
        this.ivSupportersDismiss = ivSupportersDismiss;
        this.ivSupportersTop1Avatar = ivSupportersTop1Avatar;
        this.ivSupportersTop2Avatar = ivSupportersTop2Avatar;
        this.ivSupportersTop3Avatar = ivSupportersTop3Avatar;
        this.ivSupportersTop4Avatar = ivSupportersTop4Avatar;
        this.ivSupportersTop5Avatar = ivSupportersTop5Avatar;
        this.ivSupportersTop6Avatar = ivSupportersTop6Avatar;
        this.tvSupportersTop1Name = tvSupportersTop1Name;
        this.tvSupportersTop1Number = tvSupportersTop1Number;
        this.tvSupportersTop2Name = tvSupportersTop2Name;
        this.tvSupportersTop2Number = tvSupportersTop2Number;
        this.tvSupportersTop3Name = tvSupportersTop3Name;
        this.tvSupportersTop3Number = tvSupportersTop3Number;
        this.tvSupportersTop4Name = tvSupportersTop4Name;
        this.tvSupportersTop4Number = tvSupportersTop4Number;
        this.tvSupportersTop5Name = tvSupportersTop5Name;
        this.tvSupportersTop5Number = tvSupportersTop5Number;
        this.tvSupportersTop6Name = tvSupportersTop6Name;
        this.tvSupportersTop6Number = tvSupportersTop6Number;
        this.view20 = view20;
        this.view21 = view21;
        this.view22 = view22;
        this.view23 = view23;
        this.view24 = view24;
        this.view25 = view25;
    }

    /**
     * Returns the root passed to the constructor; because the field is final it never changes.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
