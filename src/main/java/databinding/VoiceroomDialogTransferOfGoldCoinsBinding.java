package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomDialogTransferOfGoldCoinsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText edLantaRenTransferOfGoldCoinsId;
    public final EditText tvLantaRenTransferOfGoldCoinsSearch;
    public final ImageView imgLantaRenTransferOfGoldCoinsDel;
    public final ImageView imgLantaRenTransferOfGoldCoinsAvatar;
    public final ImageView imgLantaRenTransferOfGoldCoinsNoAvatar;
    public final TextView tvLantaRenTransferOfGoldCoinCancel;
    public final TextView tvLantaRenTransferOfGoldCoinCommit;
    public final TextView tvLantaRenTransferOfGoldCoinsName;
    public final TextView tvLantaRenTransferOfGoldCoinsShowId;
    public final TextView user;
    public final EditText edLantaRenTransferOfGoldCoinGold;

    public VoiceroomDialogTransferOfGoldCoinsBinding(ConstraintLayout rootView, EditText edLantaRenTransferOfGoldCoinsId, EditText tvLantaRenTransferOfGoldCoinsSearch, ImageView imgLantaRenTransferOfGoldCoinsDel, ImageView imgLantaRenTransferOfGoldCoinsAvatar, ImageView imgLantaRenTransferOfGoldCoinsNoAvatar, TextView tvLantaRenTransferOfGoldCoinCancel, TextView tvLantaRenTransferOfGoldCoinCommit, TextView tvLantaRenTransferOfGoldCoinsName, TextView tvLantaRenTransferOfGoldCoinsShowId, TextView user) {
        this.rootView = rootView;
        this.edLantaRenTransferOfGoldCoinsId = edLantaRenTransferOfGoldCoinsId;
        this.tvLantaRenTransferOfGoldCoinsSearch = tvLantaRenTransferOfGoldCoinsSearch;
        this.imgLantaRenTransferOfGoldCoinsDel = imgLantaRenTransferOfGoldCoinsDel;
        this.imgLantaRenTransferOfGoldCoinsAvatar = imgLantaRenTransferOfGoldCoinsAvatar;
        this.imgLantaRenTransferOfGoldCoinsNoAvatar = imgLantaRenTransferOfGoldCoinsNoAvatar;
        this.tvLantaRenTransferOfGoldCoinCancel = tvLantaRenTransferOfGoldCoinCancel;
        this.tvLantaRenTransferOfGoldCoinCommit = tvLantaRenTransferOfGoldCoinCommit;
        this.tvLantaRenTransferOfGoldCoinsName = tvLantaRenTransferOfGoldCoinsName;
        this.tvLantaRenTransferOfGoldCoinsShowId = tvLantaRenTransferOfGoldCoinsShowId;
        this.user = user;
        this.edLantaRenTransferOfGoldCoinGold = edLantaRenTransferOfGoldCoinsId;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
