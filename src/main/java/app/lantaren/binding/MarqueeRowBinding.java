/*
 * Holds a row's ConstraintLayout root with two icons and two marquee text views around a plain
 * subtitle text; getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * leftIcon and rightIcon share ImageView, and titleText and footerText share MarqueeTextView, so
 * swapped arguments in either pair compile and bind the wrong view.
 */
public final class MarqueeRowBinding implements  ViewBinding { public MarqueeRowBinding(ConstraintLayout root, ImageView leftIcon, ImageView rightIcon, MarqueeTextView titleText, TextView subtitleText, MarqueeTextView footerText){this.root=root

;
this.leftIcon=leftIcon;
this.rightIcon=rightIcon;
this.titleText=titleText;
this.subtitleText=subtitleText;
this.footerText=footerText;

;}public final ConstraintLayout root;



public final ImageView leftIcon;

public final ImageView rightIcon;

public final MarqueeTextView titleText;

public final TextView subtitleText;

public final MarqueeTextView footerText;

@Override public  final View getRoot(){return root;}       }
