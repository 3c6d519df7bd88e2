/*
 * Groups a blur view, a refresh layout and a list under a ConstraintLayout root; getRoot returns
 * that root, not refreshLayout, so callers attaching the whole layout get the outer container with
 * all three inside.
 */
package app.lantaren.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RecyclerRefreshBinding implements  ViewBinding { public RecyclerRefreshBinding(ConstraintLayout root, BlurView3 blurView, SmartRefreshLayout refreshLayout, RecyclerView recyclerView){this.root=root

;
this.blurView=blurView;
this.refreshLayout=refreshLayout;
this.recyclerView=recyclerView;

;}public final ConstraintLayout root;



public final BlurView3 blurView;

public final SmartRefreshLayout refreshLayout;

public final RecyclerView recyclerView;

@Override public  final View getRoot(){return root;}       }
