/*
 * Bundles a ConstraintLayout root with ten child views, two EditText inputs, three ImageViews and
 * five TextViews, as final public fields, so code driving this dialog reads and updates them
 * directly. The references are supplied through the constructor and cannot be reassigned
 * afterwards, so a binding stays tied to the view tree it was built from, and getRoot returns the
 * same root that was passed in.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomDialogTransferOfGoldCoinsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText edLantaRenTransferOfGoldCoinGold;
    public final EditText edLantaRenTransferOfGoldCoinsId;
    public final ImageView imgLantaRenTransferOfGoldCoinsAvatar;
    public final ImageView imgLantaRenTransferOfGoldCoinsDel;
    public final ImageView imgLantaRenTransferOfGoldCoinsNoAvatar;
    public final TextView tvLantaRenTransferOfGoldCoinCancel;
    public final TextView tvLantaRenTransferOfGoldCoinCommit;
    public final TextView tvLantaRenTransferOfGoldCoinsName;
    public final TextView tvLantaRenTransferOfGoldCoinsSearch;
    public final TextView tvLantaRenTransferOfGoldCoinsShowId;

    /**
     * Assigns each argument to the field of the same name in parameter order; swapping two
     * arguments of the same view type would still compile but wire the wrong views, since nothing
     * here checks ids.
     */
    public VoiceroomDialogTransferOfGoldCoinsBinding(ConstraintLayout rootView, EditText edLantaRenTransferOfGoldCoinGold, EditText edLantaRenTransferOfGoldCoinsId, ImageView imgLantaRenTransferOfGoldCoinsAvatar, ImageView imgLantaRenTransferOfGoldCoinsDel, ImageView imgLantaRenTransferOfGoldCoinsNoAvatar, TextView tvLantaRenTransferOfGoldCoinCancel, TextView tvLantaRenTransferOfGoldCoinCommit, TextView tvLantaRenTransferOfGoldCoinsName, TextView tvLantaRenTransferOfGoldCoinsSearch, TextView tvLantaRenTransferOfGoldCoinsShowId) {
        this.rootView = rootView;
        this.edLantaRenTransferOfGoldCoinGold = edLantaRenTransferOfGoldCoinGold;
        this.edLantaRenTransferOfGoldCoinsId = edLantaRenTransferOfGoldCoinsId;
        this.imgLantaRenTransferOfGoldCoinsAvatar = imgLantaRenTransferOfGoldCoinsAvatar;
        this.imgLantaRenTransferOfGoldCoinsDel = imgLantaRenTransferOfGoldCoinsDel;
        this.imgLantaRenTransferOfGoldCoinsNoAvatar = imgLantaRenTransferOfGoldCoinsNoAvatar;
        this.tvLantaRenTransferOfGoldCoinCancel = tvLantaRenTransferOfGoldCoinCancel;
        this.tvLantaRenTransferOfGoldCoinCommit = tvLantaRenTransferOfGoldCoinCommit;
        this.tvLantaRenTransferOfGoldCoinsName = tvLantaRenTransferOfGoldCoinsName;
        this.tvLantaRenTransferOfGoldCoinsSearch = tvLantaRenTransferOfGoldCoinsSearch;
        this.tvLantaRenTransferOfGoldCoinsShowId = tvLantaRenTransferOfGoldCoinsShowId;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
