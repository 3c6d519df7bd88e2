/*
 * Holds an input field, a hint and two side labels inside a ConstraintLayout root, which getRoot
 * returns.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * root is the last argument and inputEdit the first; hintText, leftLabel and rightLabel are all
 * TextView, so swapping two of them compiles without error.
 */
public final class InputFieldBinding implements  ViewBinding { public InputFieldBinding(EditText inputEdit, TextView hintText, TextView leftLabel, TextView rightLabel, ConstraintLayout root){this.root=root

;
this.hintText=hintText;
this.leftLabel=leftLabel;
this.inputEdit=inputEdit;
this.rightLabel=rightLabel;

;}public final ConstraintLayout root;



public final TextView hintText;

public final TextView leftLabel;

public final EditText inputEdit;

public final TextView rightLabel;

@Override public  final View getRoot(){return root;}       }
