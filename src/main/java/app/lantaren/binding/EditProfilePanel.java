package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

/**
 * Holds the edit-profile form views. The fields are final and never reassigned after construction.
 */
public final class EditProfilePanel implements ViewBinding {

    public final ConstraintLayout root;

    public final EditText nameInput;

    public final EditText bioInput;

    public final ImageView avatarImage;

    public final ImageView coverImage;

    public final ImageView clearIcon;

    public final ConfirmSelectorGradientTV confirmButton;

    public final TextView genderText;

    public final TextView birthdayText;

    public final TextView cityText;

    public final TextView signText;

    public final MarqueeTextView nicknameText;

    public final View divider1;

    public final View divider2;

    public final View divider3;

    public final View divider4;

    public final View divider5;

    /**
     * Stores seventeen references in declaration order. The two EditTexts, three ImageViews, four
     * TextViews and five divider Views each share a type, so a swap within a group compiles and
     * only shows at run time.
     */
    public EditProfilePanel(ConstraintLayout root,
            EditText nameInput,
            EditText bioInput,
            ImageView avatarImage,
            ImageView coverImage,
            ImageView clearIcon,
            ConfirmSelectorGradientTV confirmButton,
            TextView genderText,
            TextView birthdayText,
            TextView cityText,
            TextView signText,
            MarqueeTextView nicknameText,
            View divider1,
            View divider2,
            View divider3,
            View divider4,
            View divider5) {
        this.root = root;
        this.nameInput = nameInput;
        this.bioInput = bioInput;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.clearIcon = clearIcon;
        this.confirmButton = confirmButton;
        this.genderText = genderText;
        this.birthdayText = birthdayText;
        this.cityText = cityText;
        this.signText = signText;
        this.nicknameText = nicknameText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }

    /**
     * Returns root only. Inputs and dividers are reached through their fields.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
