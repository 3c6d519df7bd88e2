/*
 * Holds three icon images, a subtitle text and a marquee title under a ConstraintLayout root, all
 * assigned once by the constructor; getRoot returns the root.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.common.widget.MarqueeTextView;

public final class IconRowBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MarqueeTextView titleText;

    /**
     * rootView is the fifth parameter and titleText the last. The three icons are all ImageView,
     * so they must be passed as first, second and third, or images land in the wrong fields with
     * no compile error.
     */
    public IconRowBinding2(
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull TextView subtitleText,
            @NonNull ConstraintLayout rootView,
            @NonNull MarqueeTextView titleText) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
