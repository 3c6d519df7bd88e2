package app.lantaren.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Pairs a DanmakuView with its ConstraintLayout root. The constructor just stores both references,
 * and getRoot returns the root.
 */
public final class DanmakuBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DanmakuView danmakuView;

    @Override
    public View getRoot() {
        return root;
    }

    public DanmakuBinding(ConstraintLayout root, DanmakuView danmakuView) {
        this.root = root;
        this.danmakuView = danmakuView;
    }
}
