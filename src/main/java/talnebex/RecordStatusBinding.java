/*
 * Binds the audio recording status overlay, chat_view_record_audio_status, holding an animation
 * image, a background view and a swipe-to-cancel hint. inflate adds the inflated layout to a
 * RecordStatusBarView before resolving its children, so the view is attached even if binding then
 * fails. Two constructors exist: one takes an explicit type and the other fixes type at 2. getRoot
 * returns the same root whatever the type.
 */
package talnebex;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.selrevik.module_main.widgets.chatRecordAudio.view.RecordStatusBarView;

import androidx.viewbinding.ViewBindings;

public final class RecordStatusBinding implements ViewBinding {
    /**
     * Set only by the constructors; getRoot gives the same result for every value.
     */
    public final int type;

    public final ConstraintLayout root;

    public final ImageView audioAnimation;

    public final View background;

    public final TextView swipeHint;
    /**
     * Lets the caller choose type; note that the parameter order differs from the other
     * constructor's.
     */
    public RecordStatusBinding(ConstraintLayout rootView,
                               ImageView audioAnimation,
                               TextView swipeHint,
                               View background,
                               int type) {
        this.type = type;
        this.root = rootView;
        this.audioAnimation = audioAnimation;
        this.swipeHint = swipeHint;
        this.background = background;
    }

    /**
     * Used by inflate; takes background first and the root last, and always sets type to 2.
     */
    public RecordStatusBinding(View background,
                               ImageView audioAnimation,
                               TextView swipeHint,
                               ConstraintLayout rootView) {
        this.type = 2;
        this.root = rootView;
        this.audioAnimation = audioAnimation;
        this.background = background;
        this.swipeHint = swipeHint;
    }


    @Override
    public final View getRoot() {
        // All three branches return root, so the value of type does not change the result.
        switch (type) {
            case 0:
                return root;
            case 1:
                return root;
            default:
                return root;
        }
    }

    /**
     * Inflates the layout, adds it to the given bar view and binds its children.
     */
    public static RecordStatusBinding inflate(LayoutInflater inflater, RecordStatusBarView rootView) {
        // Inflated with false and then added explicitly, so the bar view's layout parameters apply
        // and the view is a child of rootView before any lookup.
        View view = inflater.inflate(R.layout.chat_view_record_audio_status, rootView, false);
        rootView.addView(view);


        // id follows the lookup in progress so that the exception names the missing view.
        int id = R.id.audio_animation;
        missingId:
        {
            ImageView audioAnimation = ViewBindings.findChildViewById(view, R.id.audio_animation);
            if (audioAnimation == null) {
                break missingId;
            }


            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(view, R.id.bg);
            if (bg == null) {
                break missingId;
            }


            id = R.id.tv_swipe_to_cancel;
            TextView tvSwipe = ViewBindings.findChildViewById(view, R.id.tv_swipe_to_cancel);
            if (tvSwipe == null) {
                break missingId;
            }
            // Arguments match the four-parameter constructor, and the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new RecordStatusBinding(bg, audioAnimation,
                    tvSwipe, (ConstraintLayout) view);
        }
        // Builds the readable resource name of the first missing ID for the error message.
        String resourceName = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
