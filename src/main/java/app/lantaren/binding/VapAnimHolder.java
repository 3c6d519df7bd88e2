package app.lantaren.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import abmmnxaz.abzjqhgw_2;

import com.example.common.widget.vap.VapAnimView;

/**
 * Pairs a root layout with one VapAnimView. It only stores the reference and never starts or stops
 * that view.
 */
public final class VapAnimHolder implements abzjqhgw_2 {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final VapAnimView vapAnimView;

    public VapAnimHolder(
            @NonNull ConstraintLayout root,
            @NonNull VapAnimView vapAnimView
    ) {
        this.root = root;
        this.vapAnimView = vapAnimView;
    }

    @Override
    @NonNull
    public View abvqxjzf() {
        return root;
    }
}
