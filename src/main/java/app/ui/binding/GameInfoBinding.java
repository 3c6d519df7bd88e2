/*
 * Holds direct references to the views of a layout whose top-level view is a NestedScrollView: a
 * top image, an SVGAImageView2, two side images, a GameNameTextView and two text lines. There is
 * no inflate or bind method here, so a caller must locate each view and pass it to the
 * constructor. After that, the object only hands the references back through its final fields and
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import com.example.common.widget.GameNameTextView;
import com.example.common.widget.SVGAImageView2;

public final class GameInfoBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final SVGAImageView2 svgaView;

    @NonNull
    public final ImageView sideImageOne;

    @NonNull
    public final ImageView sideImageTwo;

    @NonNull
    public final GameNameTextView gameName;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public GameInfoBinding(@NonNull final NestedScrollView root,
                           @NonNull final ImageView topImage,
                           @NonNull final SVGAImageView2 svgaView,
                           @NonNull final ImageView sideImageOne,
                           @NonNull final ImageView sideImageTwo,
                           @NonNull final GameNameTextView gameName,
                           @NonNull final TextView titleText,
                           @NonNull final TextView subtitleText) {
        this.root = root;
        this.topImage = topImage;
        this.svgaView = svgaView;
        this.sideImageOne = sideImageOne;
        this.sideImageTwo = sideImageTwo;
        this.gameName = gameName;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
