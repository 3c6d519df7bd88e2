package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

    /**
     * 根布局对象
     */
    public final ConstraintLayout root;

    /**
     * 单选按钮组
     */
    public final RadioGroup tabGroup;

    /**
     * 列表视图
     */
    public final RecyclerView list;

    /**
     * 刷新布局
     */
    public final SmartRefreshLayout refreshLayout;

    /**
     * Arguments are stored as given, with no null checks. The fields are final, so these views
     * cannot be replaced later.
     */
    public RefreshListBinding(ConstraintLayout root, RadioGroup tabGroup,
        RecyclerView list,
        SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.tabGroup = tabGroup;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 返回根布局对象
     */
    @Override
    public final View getRoot() {
        // Returns the same root on every call.
        return root;
    }
}
