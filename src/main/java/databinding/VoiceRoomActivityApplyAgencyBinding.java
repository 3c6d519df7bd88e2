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
    public final EditText tvLantaRenApplyAgencySearch;
    public final VoiceDialogBinding titleBinding;
    public final RecyclerView rvLantaRenApplyAgencyList;
    public final SmartRefreshLayout srlLantaRenApplyAgency;
    public final GradientTextView includeApplyAgencyTitle;
    public final TextView tvLantaRenApplyAgencyCreate;
    public final View viewCreate;
    public final EditText edLantaRenApplyAgencySearch;

    public VoiceRoomActivityApplyAgencyBinding(ConstraintLayout rootView, View bgInputContent, EditText tvLantaRenApplyAgencySearch, VoiceDialogBinding titleBinding, RecyclerView rvLantaRenApplyAgencyList, SmartRefreshLayout srlLantaRenApplyAgency, GradientTextView includeApplyAgencyTitle, TextView tvLantaRenApplyAgencyCreate, View viewCreate) {
        this.rootView = rootView;
        this.bgInputContent = bgInputContent;
        this.tvLantaRenApplyAgencySearch = tvLantaRenApplyAgencySearch;
        this.titleBinding = titleBinding;
        this.rvLantaRenApplyAgencyList = rvLantaRenApplyAgencyList;
        this.srlLantaRenApplyAgency = srlLantaRenApplyAgency;
        this.includeApplyAgencyTitle = includeApplyAgencyTitle;
        this.tvLantaRenApplyAgencyCreate = tvLantaRenApplyAgencyCreate;
        this.viewCreate = viewCreate;
        this.edLantaRenApplyAgencySearch = tvLantaRenApplyAgencySearch;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
