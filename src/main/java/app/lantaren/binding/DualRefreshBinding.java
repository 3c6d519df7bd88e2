/*
 * Groups a list with two refresh layouts and has no separate root field: getRoot returns
 * refreshLayout, the outer container callers attach.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * recyclerView comes first among the arguments but is assigned last; the two SmartRefreshLayout
 * arguments share a type, so swapping them compiles and changes which one getRoot returns.
 */
public final class DualRefreshBinding implements  ViewBinding { public DualRefreshBinding(RecyclerView recyclerView, SmartRefreshLayout refreshLayout, SmartRefreshLayout secondRefreshLayout){this.refreshLayout=refreshLayout

;
this.secondRefreshLayout=secondRefreshLayout;
this.recyclerView=recyclerView;

;}
@Override
public final View getRoot() {
        return refreshLayout;
}public final SmartRefreshLayout refreshLayout;



public final SmartRefreshLayout secondRefreshLayout;

public final RecyclerView recyclerView;

        }
