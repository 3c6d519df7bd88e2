/*
 * Holds six text views and an inner content row inside a ConstraintLayout root, all fixed at
 * construction.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * root and contentRow are both ConstraintLayout, and text1 to text6 are filled strictly by
 * position, so the third TextView argument lands in text3; getRoot returns root, never contentRow.
 */
public final class StatsRowBinding implements  ViewBinding { public StatsRowBinding(ConstraintLayout root, ConstraintLayout contentRow, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6){this.root=root

;
this.contentRow=contentRow;
this.text1=text1;
this.text2=text2;
this.text3=text3;
this.text4=text4;
this.text5=text5;
this.text6=text6;

;}public final ConstraintLayout root;



public final ConstraintLayout contentRow;

public final TextView text1;

public final TextView text2;

public final TextView text3;

public final TextView text4;

public final TextView text5;

public final TextView text6;

@Override public  final View getRoot(){return root;}       }
