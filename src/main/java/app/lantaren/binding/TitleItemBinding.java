/*
 * Wraps a single title text view and its ConstraintLayout root for one item; the constructor fixes
 * both and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleItemBinding implements  ViewBinding { public TitleItemBinding(ConstraintLayout root, TextView titleText){this.root=root

;
this.titleText=titleText;

;}public final ConstraintLayout root;



public final TextView titleText;

@Override public  final View getRoot(){return root;}       }
