/*
 * Holds the views of a screen whose ConstraintLayout root carries a gradient text, a list, three
 * plain text views and a nested title-bar binding; every field is set once in the constructor and
 * getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TitleBarBinding2;

import com.example.common.widget.GradientTextView;

import androidx.viewbinding.ViewBinding;

public final class GradientTextBinding implements  ViewBinding { public GradientTextBinding(ConstraintLayout root, GradientTextView gradientText, RecyclerView itemList, TitleBarBinding2 tabBinding, TextView leftText, TextView centerText, TextView rightText){this.root=root

;
this.gradientText=gradientText;
this.itemList=itemList;
this.tabBinding=tabBinding;
this.leftText=leftText;
this.centerText=centerText;
this.rightText=rightText;

;}public final ConstraintLayout root;



public final GradientTextView gradientText;

public final RecyclerView itemList;

/**
 * tabBinding is a binding object rather than a view, so its inner views are read through its own
 * fields.
 */
public final TitleBarBinding2 tabBinding;

public final TextView leftText;

public final TextView centerText;

public final TextView rightText;

@Override public  final View getRoot(){return root;}       }
