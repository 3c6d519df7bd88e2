/*
 * Ties a player page's root, scroll view, list and resource-playing view to two section bindings
 * and a controls binding, all passed through one constructor. The nested bindings are stored as
 * objects, not views, so callers reach their views through those objects. getRoot returns only
 * this page's root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.playresource.PlayMp4SvgaResourceView;

import giftmessage.BottomBarBinding;
import androidx.viewbinding.ViewBinding;
import app.binding.TitleBarBinding2;

public final class PlayerPageBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final PlayMp4SvgaResourceView svgaView;

    public final TitleBarBinding2 secondSection;

    public final BottomBarBinding controls;

    public final NestedScrollView scrollView;

    public final TitleBarBinding2 firstSection;

    public final RecyclerView list;

    /**
     * firstSection and secondSection have the same type, so passing them reversed compiles and
     * swaps the two sections without any error.
     */
    public PlayerPageBinding(ConstraintLayout root, BottomBarBinding controls,
        TitleBarBinding2 firstSection,
            NestedScrollView scrollView, PlayMp4SvgaResourceView svgaView, RecyclerView list,
            TitleBarBinding2 secondSection) {
        this.root = root;
        this.controls = controls;
        this.firstSection = firstSection;
        this.scrollView = scrollView;
        this.svgaView = svgaView;
        this.list = list;
        this.secondSection = secondSection;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
