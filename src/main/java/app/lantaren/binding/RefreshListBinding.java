package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import talnebex.VoiceDialogBinding;

/**
 * A RecyclerView and a SmartRefreshLayout under a ConstraintLayout root. Both are final and stay
 * referenced for as long as this instance lives. The second constructor also keeps a
 * VoiceDialogBinding, which the first leaves null.
 */
public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout root;
    /** The root again, under the name some callers use. */
    public final ConstraintLayout rootView;
    public final VoiceDialogBinding voiceDialog;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(ConstraintLayout root, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.rootView = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.voiceDialog = null;
    }

    /**
     * The arguments have distinct, unrelated types, so a misordered call fails to compile. Null is
     * not checked here and must be ruled out by the caller.
     */
    public RefreshListBinding(@NonNull ConstraintLayout rootView,
        @NonNull VoiceDialogBinding voiceDialog, @NonNull RecyclerView recyclerView,
        @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.voiceDialog = voiceDialog;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
