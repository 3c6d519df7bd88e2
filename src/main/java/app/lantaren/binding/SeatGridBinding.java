/*
 * Holds the views of a room card: an overlay, eight images, an info layout, a seat list and four
 * text views under a ConstraintLayout root. Besides the public fields it offers fourteen getters;
 * each is a plain alias for one field and computes nothing, so callers using either form reach the
 * same view.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The eight images are all ImageView and matched only by position: the fifth image argument
 * becomes image5 and is what getIvOnlineStatus returns. Reordering them at a call site compiles
 * and moves the later getters onto different views.
 */
public final class SeatGridBinding implements  ViewBinding { public SeatGridBinding(ConstraintLayout root, View overlay, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6, ImageView image7, ImageView image8, android.widget.LinearLayout infoLayout, RecyclerView seatList, TextView nameText, TextView subtitleText, MarqueeTextView marqueeText, GradientTextView gradientText){this.root=root

;
this.overlay=overlay;
this.image1=image1;
this.image2=image2;
this.image3=image3;
this.image4=image4;
this.image5=image5;
this.image6=image6;
this.image7=image7;
this.image8=image8;
this.infoLayout=infoLayout;
this.seatList=seatList;
this.nameText=nameText;
this.subtitleText=subtitleText;
this.marqueeText=marqueeText;
this.gradientText=gradientText;

;}public final ConstraintLayout root;



/**
 * overlay has no getter alias; it is reached only through this field.
 */
public final View overlay;

public final ImageView image1;

public final ImageView image2;

public final ImageView image3;

public final ImageView image4;

public final ImageView image5;

public final ImageView image6;

public final ImageView image7;

public final ImageView image8;

public final android.widget.LinearLayout infoLayout;

public final RecyclerView seatList;

public final TextView nameText;

public final TextView subtitleText;

public final MarqueeTextView marqueeText;

public final GradientTextView gradientText;

/** The names the room list adapter reads, in the constructor's order. */
public ImageView getIvBoard(){return image1;}
public ImageView getIvCountry(){return image2;}
public ImageView getIvCuteId(){return image3;}
public ImageView getIvLock(){return image4;}
public ImageView getIvOnlineStatus(){return image5;}
public ImageView getIvOwnerAvatar(){return image6;}
public ImageView getIvRoomCover(){return image7;}
public ImageView getIvVipLevel(){return image8;}
public LinearLayout getOnlineLayout(){return infoLayout;}
public RecyclerView getRvOnlineMember(){return seatList;}
/**
 * getTvOnlineCount returns nameText and getTvRoomLabel returns subtitleText, so getter and field
 * names describe the same views differently; renaming or reordering either side must keep both in
 * step.
 */
public TextView getTvOnlineCount(){return nameText;}
public TextView getTvRoomLabel(){return subtitleText;}
public MarqueeTextView getTvRoomName(){return marqueeText;}
public GradientTextView getTvUserId(){return gradientText;}

@Override public  final View getRoot(){return root;}       }
