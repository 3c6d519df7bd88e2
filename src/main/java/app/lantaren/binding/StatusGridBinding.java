/*
 * Collects twenty-five references for a status panel: six plain views, an icon, five marquee text
 * views and twelve text views under a ConstraintLayout root. The constructor copies each argument
 * into the same-named final field and getRoot returns root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Field numbers do not follow argument order: the fourteenth argument fills text8 and the
 * fifteenth text6, the eighteenth fills text10 and the nineteenth text9, and text5 is the
 * twenty-second. Passing text views in numeric order compiles, since all are TextView, but fills
 * the wrong fields.
 */
public final class StatusGridBinding implements  ViewBinding { public StatusGridBinding(ConstraintLayout root, View view1, View view2, View view3, View view4, TextView text1, ImageView icon, View view5, TextView text2, TextView text3, MarqueeTextView marquee1, MarqueeTextView marquee2, TextView text4, TextView text8, TextView text6, MarqueeTextView marquee3, TextView text7, TextView text10, TextView text9, MarqueeTextView marquee4, MarqueeTextView marquee5, TextView text5, TextView text11, TextView text12, View view6){this.root=root

;
this.view1=view1;
this.view2=view2;
this.view3=view3;
this.view4=view4;
this.text1=text1;
this.icon=icon;
this.view5=view5;
this.text2=text2;
this.text3=text3;
this.marquee1=marquee1;
this.marquee2=marquee2;
this.text4=text4;
this.text8=text8;
this.text6=text6;
this.marquee3=marquee3;
this.text7=text7;
this.text10=text10;
this.text9=text9;
this.marquee4=marquee4;
this.marquee5=marquee5;
this.text5=text5;
this.text11=text11;
this.text12=text12;
this.view6=view6;

;}public final ConstraintLayout root;



/**
 * view1 to view6 are plain View, so only View methods apply to them without a cast; view6 is the
 * last argument, after text12, not beside view5.
 */
public final View view1;

public final View view2;

public final View view3;

public final View view4;

public final TextView text1;

public final ImageView icon;

public final View view5;

public final TextView text2;

public final TextView text3;

public final MarqueeTextView marquee1;

public final MarqueeTextView marquee2;

public final TextView text4;

public final TextView text8;

public final TextView text6;

public final MarqueeTextView marquee3;

public final TextView text7;

public final TextView text10;

public final TextView text9;

public final MarqueeTextView marquee4;

public final MarqueeTextView marquee5;

public final TextView text5;

public final TextView text11;

public final TextView text12;

public final View view6;

@Override public  final View getRoot(){return root;}       }
