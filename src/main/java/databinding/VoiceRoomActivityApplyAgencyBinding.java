/*
 * Holds the apply-agency screen's views: a search EditText with its search and create buttons, a
 * SmartRefreshLayout and a RecyclerView for the results, background views, and the title as a
 * nested VoiceDialogBinding. The constructor only stores what it is given, and the nested binding
 * is exposed under two field names.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.GradientTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import talnebex.VoiceDialogBinding;

public final class VoiceRoomActivityApplyAgencyBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View bgInputContent;
    public final EditText edLantaRenApplyAgencySearch;
    public final VoiceDialogBinding titleBinding;
    public final RecyclerView rvLantaRenApplyAgencyList;
    public final SmartRefreshLayout srlLantaRenApplyAgency;
    public final GradientTextView tvLantaRenApplyAgencyCreate;
    public final TextView tvLantaRenApplyAgencySearch;
    public final View viewCreate;
    /**
     * This is not a separate parameter. The constructor sets it from titleBinding, so both fields
     * refer to one VoiceDialogBinding and a change made through either name shows in both.
     */
    public final VoiceDialogBinding includeApplyAgencyTitle;

    /**
     * The parameters follow the field order except includeApplyAgencyTitle, which has no parameter
     * of its own.
     */
    public VoiceRoomActivityApplyAgencyBinding(ConstraintLayout rootView, View bgInputContent, EditText edLantaRenApplyAgencySearch, VoiceDialogBinding titleBinding, RecyclerView rvLantaRenApplyAgencyList, SmartRefreshLayout srlLantaRenApplyAgency, GradientTextView tvLantaRenApplyAgencyCreate, TextView tvLantaRenApplyAgencySearch, View viewCreate) {
        this.rootView = rootView;
        this.bgInputContent = bgInputContent;
        this.edLantaRenApplyAgencySearch = edLantaRenApplyAgencySearch;
        this.titleBinding = titleBinding;
        this.rvLantaRenApplyAgencyList = rvLantaRenApplyAgencyList;
        this.srlLantaRenApplyAgency = srlLantaRenApplyAgency;
        this.tvLantaRenApplyAgencyCreate = tvLantaRenApplyAgencyCreate;
        this.tvLantaRenApplyAgencySearch = tvLantaRenApplyAgencySearch;
        this.viewCreate = viewCreate;
        this.includeApplyAgencyTitle = titleBinding;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
