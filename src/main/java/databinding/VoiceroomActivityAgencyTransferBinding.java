/*
 * Holds typed references to the views of one screen layout and builds them from an
 * already-inflated root in bind. bind looks up fourteen child views by resource ID in a fixed
 * order and passes the title bar view through TitleBarBinding2.bindTitleBar. It then hands
 * everything to the constructor, which only stores the references. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming that ID, so every view reaching the
 * constructor from a lookup is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding2;
import com.emicaluclator.loancalculations.R;

public final class VoiceroomActivityAgencyTransferBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Holds the object returned by TitleBarBinding2.bindTitleBar for the title_bar child, not the
     * raw view itself.
     */
    public final TitleBarBinding2 titleBar;
    public final View deter;
    public final EditText idEdit;
    public final EditText amountEdit;
    public final View deterAgain;
    public final TextView currentBalance;
    public final View sectionOne;
    public final View sectionTwo;
    public final ImageView avatarImage;
    public final TextView footerText;
    public final TextView captionTwo;
    public final TextView hintText;
    public final TextView captionOne;
    public final TextView labelOne;

    /**
     * Arguments are stored without checks, so calling this directly instead of bind can leave
     * nulls or mismatched views in the fields. Several parameters share the type TextView or View,
     * so swapping two of them still compiles.
     */
    public VoiceroomActivityAgencyTransferBinding(ConstraintLayout rootView, TitleBarBinding2 titleBar, View deter, EditText idEdit, EditText amountEdit, View deterAgain, TextView currentBalance, View sectionOne, View sectionTwo, ImageView avatarImage, TextView footerText, TextView captionTwo, TextView hintText, TextView captionOne, TextView labelOne) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.deter = deter;
        this.idEdit = idEdit;
        this.amountEdit = amountEdit;
        this.deterAgain = deterAgain;
        this.currentBalance = currentBalance;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.avatarImage = avatarImage;
        this.footerText = footerText;
        this.captionTwo = captionTwo;
        this.hintText = hintText;
        this.captionOne = captionOne;
        this.labelOne = labelOne;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must carry children with all fourteen IDs. It is cast to ConstraintLayout only at
     * the end, so a root of another type fails with ClassCastException after every lookup has
     * succeeded.
     */
    public static VoiceroomActivityAgencyTransferBinding bind(View rootView) {
        // id is assigned before each lookup, so after a break it still holds the ID that was not
        // found. For example, if deter and id_edit are both absent, the sequence stops at deter
        // and the message names deter.
        int id;
        // Each failed check jumps straight to the shared error path after this block; only a full
        // run of successful lookups reaches the return inside it. The label and the String local
        // below can both be called missingId because Java keeps labels in their own namespace.
        missingId: {
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // The title bar view is checked for null before being handed over; what bindTitleBar
            // does with it is decided in TitleBarBinding2.
            TitleBarBinding2 titleBar = TitleBarBinding2.bindTitleBar(titleBarView);
            id = R.id.deter;
            View deter = ViewBindings.findChildViewById(rootView, id);
            if (deter == null) {
                break missingId;
            }
            id = R.id.id_edit;
            EditText idEdit = ViewBindings.findChildViewById(rootView, id);
            if (idEdit == null) {
                break missingId;
            }
            id = R.id.amount_edit;
            EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
            if (amountEdit == null) {
                break missingId;
            }
            id = R.id.deter_again;
            View deterAgain = ViewBindings.findChildViewById(rootView, id);
            if (deterAgain == null) {
                break missingId;
            }
            id = R.id.current_balance;
            TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
            if (currentBalance == null) {
                break missingId;
            }
            id = R.id.section_one;
            View sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }
            id = R.id.section_two;
            View sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            id = R.id.caption_two;
            TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
            if (captionTwo == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.caption_one;
            TextView captionOne = ViewBindings.findChildViewById(rootView, id);
            if (captionOne == null) {
                break missingId;
            }
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            return new VoiceroomActivityAgencyTransferBinding((ConstraintLayout) rootView, titleBar, deter, idEdit, amountEdit, deterAgain, currentBalance, sectionOne, sectionTwo, avatarImage, footerText, captionTwo, hintText, captionOne, labelOne);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its resource
        // name for the message, and it throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
