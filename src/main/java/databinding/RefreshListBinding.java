/*
 * Holds the views of a list screen built around a SmartRefreshLayout and a RecyclerView. Two
 * constructors serve two shapes of layout: one with a blur backdrop, confirm text and label, and a
 * bare one with only the list and refresh layout. In both, list aliases recyclerView.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.BlurView3;
import com.example.common.widget.gradientView.ConfirmGradientTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BlurView3 blurView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ConfirmGradientTextView confirmText;
    public final TextView textView;
    public final RecyclerView list;

    public RefreshListBinding(ConstraintLayout rootView, BlurView3 blurView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ConfirmGradientTextView confirmText, TextView textView) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.confirmText = confirmText;
        this.textView = textView;
        // list and recyclerView name the same RecyclerView, so code reading either field sees one
        // object.
        this.list = recyclerView;
    }
    /**
     * For the shape without blur, confirm text or label, those three fields stay null, so code
     * using them must check for null when the binding came from this constructor.
     */
    public RefreshListBinding(ConstraintLayout rootView, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.blurView = null;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.confirmText = null;
        this.textView = null;
        this.list = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
