/*
 * Holds the already-found views of one report picture slot together with an int type fixed at
 * construction. Nothing here looks views up, so the creator supplies all four values, and getRoot
 * returns the ConstraintLayout passed in.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.RoundImageView;

/**
 * One picture slot of the chat report form (chat_item_report_select_pic): the picture and its
 * delete button.
 */
public final class ChatItemReportSelectPicBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivDelete;

    public final RoundImageView ivPic;

    public final int type;

    public ChatItemReportSelectPicBinding(ConstraintLayout rootView, ImageView ivDelete,
                                          RoundImageView ivPic, int type) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivPic = ivPic;
        this.type = type;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
