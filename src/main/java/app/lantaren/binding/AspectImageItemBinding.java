/*
 * Holds three view references for one item layout, a ConstraintLayout root with an aspect-ratio
 * image and a caption, each fixed once in the constructor, and hands the root to callers through
 * getRoot as the ViewBinding contract requires.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.imageView.AspectRatioImageView;

import androidx.viewbinding.ViewBinding;

public final class AspectImageItemBinding implements  ViewBinding { public AspectImageItemBinding(ConstraintLayout root, AspectRatioImageView coverImage, TextView captionText){this.root=root

;
this.coverImage=coverImage;
this.captionText=captionText;

;}public final ConstraintLayout root;



public final AspectRatioImageView coverImage;

public final TextView captionText;

@Override public  final View getRoot(){return root;}       }
