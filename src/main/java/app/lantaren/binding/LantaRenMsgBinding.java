/*
 * Gathers a message row's views under a ConstraintLayout root: a LantaRenBaseMsgAvatar, three
 * LantaRenUserMedalView medals, three ImageViews, a name TextView, a GradientMarqueeTextView, a
 * content TextView and a divider. The constructor takes all twelve references in one call and
 * stores them unchanged; it adds no listeners and keeps no other state.
 */
package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.GradientMarqueeTextView;
import com.example.common.widget.LantaRenUserMedalView;
import com.lantaren.widgets.LantaRenBaseMsgAvatar;

public final class LantaRenMsgBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final LantaRenBaseMsgAvatar avatar;
    /**
     * The three medal views are separate fields rather than a list, so code that fills them
     * addresses each slot by its field name.
     */
    public final LantaRenUserMedalView medalView1;
    public final LantaRenUserMedalView medalView2;
    public final LantaRenUserMedalView medalView3;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final TextView nameText;
    public final GradientMarqueeTextView marqueeText;
    public final TextView contentText;

    /**
     * Parameters follow the field order above; the three medal views and the three image views
     * each share a type, so a misordered call still compiles.
     */
    public LantaRenMsgBinding(ConstraintLayout root, View divider, LantaRenBaseMsgAvatar avatar, LantaRenUserMedalView medalView1, LantaRenUserMedalView medalView2, LantaRenUserMedalView medalView3, ImageView imageView1, ImageView imageView2, ImageView imageView3, TextView nameText, GradientMarqueeTextView marqueeText, TextView contentText) {
        this.root = root;
        this.divider = divider;
        this.avatar = avatar;
        this.medalView1 = medalView1;
        this.medalView2 = medalView2;
        this.medalView3 = medalView3;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.nameText = nameText;
        this.marqueeText = marqueeText;
        this.contentText = contentText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
