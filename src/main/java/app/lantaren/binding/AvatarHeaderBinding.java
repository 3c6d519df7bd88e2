/*
 * Keeps eleven view references for a header inside a LinearLayout root: an avatar frame, an SVGA
 * view, two lists and five text views, some of them marquee or gradient views. The constructor
 * stores each argument in the final field of the same name and getRoot returns root. Nothing is
 * inflated or looked up here, so the caller must find every view before constructing.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.AvatarFrameView;
import com.example.common.widget.GradientMarqueeVerticalTextView;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.SVGAImageView2;

import androidx.viewbinding.ViewBinding;

/**
 * root and bodyLayout share a type, as do firstList and secondList, so passing either pair swapped
 * still compiles and shows only at run time.
 */
public final class AvatarHeaderBinding implements  ViewBinding { public AvatarHeaderBinding(LinearLayout root, AvatarFrameView avatarView, LinearLayout bodyLayout, com.example.common.widget.SVGAImageView2 svgaView, RecyclerView firstList, RecyclerView secondList, MarqueeTextView nameText, TextView levelText, TextView idText, TextView signText, GradientMarqueeVerticalTextView noticeText){this.root=root

;
this.avatarView=avatarView;
this.bodyLayout=bodyLayout;
this.svgaView=svgaView;
this.firstList=firstList;
this.secondList=secondList;
this.nameText=nameText;
this.levelText=levelText;
this.idText=idText;
this.signText=signText;
this.noticeText=noticeText;

;}public final LinearLayout root;



public final AvatarFrameView avatarView;

public final LinearLayout bodyLayout;

public final com.example.common.widget.SVGAImageView2 svgaView;

public final RecyclerView firstList;

public final RecyclerView secondList;

public final MarqueeTextView nameText;

public final TextView levelText;

public final TextView idText;

public final TextView signText;

public final GradientMarqueeVerticalTextView noticeText;

@Override public  final View getRoot(){return root;}       }
