/*
 * Bundles the views of a footer whose ConstraintLayout root holds a blur view, a divider, an
 * action button and a list; getRoot returns that root and each field is fixed at construction.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.BlurView3;

import androidx.viewbinding.ViewBinding;

public final class BlurFooterBinding implements  ViewBinding { public BlurFooterBinding(ConstraintLayout root, BlurView3 blurView, View divider, Button actionButton, RecyclerView recyclerView){this.root=root

;
this.blurView=blurView;
this.divider=divider;
this.actionButton=actionButton;
this.recyclerView=recyclerView;

;}public final ConstraintLayout root;



public final BlurView3 blurView;

/**
 * divider is typed as plain View, so only View methods apply to it without a cast.
 */
public final View divider;

public final Button actionButton;

public final RecyclerView recyclerView;

@Override public  final View getRoot(){return root;}       }
