package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class VoiceroomItemHotRoomListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View view1;
    public final View view2;
    public final View view3;
    public final TextView view4;
    public final View view5;
    public final TextView view6;
    public final ImageView view7;
    public final View view8;
    public final View view9;
    public final TextView view10;
    public final TextView view11;
    public final View view12;
    public final View view13;

    public VoiceroomItemHotRoomListBinding(ConstraintLayout rootView, View view1, View view2, View view3, TextView view4, View view5, TextView view6, ImageView view7, View view8, View view9, TextView view10, TextView view11, View view12, View view13) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.view10 = view10;
        this.view11 = view11;
        this.view12 = view12;
        this.view13 = view13;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
