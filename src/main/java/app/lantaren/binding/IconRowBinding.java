/*
 * Pairs an icon and a text view with their LinearLayout root for one row; the constructor fixes
 * all three and getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements  ViewBinding { public IconRowBinding(LinearLayout root, ImageView icon, TextView text){this.root=root

;
this.icon=icon;
this.text=text;

;}public final LinearLayout root;



public final ImageView icon;

public final TextView text;

@Override public  final View getRoot(){return root;}       }
