/*
 * Collects twenty-eight references for a confirm-and-select screen: a gradient confirm text, title
 * and subtitle, seven row containers, three icons, two lists, labels, values, dividers and a
 * nested bottom-bar binding. The constructor copies each argument into the final field of the same
 * name, so a field can only change by building a new instance, and getRoot returns the outer root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV;

import androidx.viewbinding.ViewBinding;
import giftmessage.BottomBarBinding;

/**
 * Arguments bind by position and many neighbours share a type: the seven rows and root, most text
 * views, the three icons and the three dividers. A swap among them compiles, so passing rowThree's
 * view in the rowTwo slot makes binding.rowTwo point at it.
 */
public final class ConfirmSelectorBinding implements  ViewBinding { public ConfirmSelectorBinding(ConstraintLayout root, ConfirmSelectorGradientTV confirmText, TextView titleText, TextView subtitleText, ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour, ConstraintLayout rowFive, ConstraintLayout rowSix, ConstraintLayout rowSeven, ImageView iconLeft, ImageView iconRight, BottomBarBinding giftMessage, ImageView iconCenter, RecyclerView listTop, RecyclerView listBottom, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, MarqueeTextView marqueeText, TextView valueOne, TextView valueTwo, TextView valueThree, View dividerOne, View dividerTwo, View dividerThree){this.root=root

;
this.confirmText=confirmText;
this.titleText=titleText;
this.subtitleText=subtitleText;
this.rowOne=rowOne;
this.rowTwo=rowTwo;
this.rowThree=rowThree;
this.rowFour=rowFour;
this.rowFive=rowFive;
this.rowSix=rowSix;
this.rowSeven=rowSeven;
this.iconLeft=iconLeft;
this.iconRight=iconRight;
// giftMessage is stored as a BottomBarBinding object, not as a view, so its contents are reached
// through that object.
this.giftMessage=giftMessage;
this.iconCenter=iconCenter;
this.listTop=listTop;
this.listBottom=listBottom;
this.labelOne=labelOne;
this.labelTwo=labelTwo;
this.labelThree=labelThree;
this.labelFour=labelFour;
this.marqueeText=marqueeText;
this.valueOne=valueOne;
this.valueTwo=valueTwo;
this.valueThree=valueThree;
this.dividerOne=dividerOne;
this.dividerTwo=dividerTwo;
this.dividerThree=dividerThree;

// root is a separate object from the seven row layouts even though all are ConstraintLayout; only
// root is returned by getRoot.
;}public final ConstraintLayout root;



public final ConfirmSelectorGradientTV confirmText;

public final TextView titleText;

public final TextView subtitleText;

public final ConstraintLayout rowOne;

public final ConstraintLayout rowTwo;

public final ConstraintLayout rowThree;

public final ConstraintLayout rowFour;

public final ConstraintLayout rowFive;

public final ConstraintLayout rowSix;

public final ConstraintLayout rowSeven;

public final ImageView iconLeft;

public final ImageView iconRight;

public final BottomBarBinding giftMessage;

public final ImageView iconCenter;

public final RecyclerView listTop;

public final RecyclerView listBottom;

public final TextView labelOne;

public final TextView labelTwo;

public final TextView labelThree;

public final TextView labelFour;

/**
 * marqueeText is the only MarqueeTextView here; apart from confirmText, the other text fields are
 * plain TextView.
 */
public final MarqueeTextView marqueeText;

public final TextView valueOne;

public final TextView valueTwo;

public final TextView valueThree;

public final View dividerOne;

public final View dividerTwo;

public final View dividerThree;

@Override public  final View getRoot(){return root;}       }
