/*
 * Holds a top bar's ConstraintLayout root with a Banner, a view named interval and an icon image.
 * The constructor stores them and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

public final class VoiceRoomTopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Banner banner;
    public final View interval;
    public final ImageView icon;

    public VoiceRoomTopBarBinding(ConstraintLayout rootView, Banner banner, View interval, ImageView icon) {
        this.rootView = rootView;
        this.banner = banner;
        this.interval = interval;
        this.icon = icon;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
