/*
 * Binds two labels, the gift text and the nickname, inside a ConstraintLayout. bind looks both up
 * by id in an existing view and throws if either one is absent.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class SystemAnimGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView giftText;

    public final TextView nikeText;

    public SystemAnimGiftBinding(ConstraintLayout rootView, TextView giftText, TextView nikeText) {
        this.rootView = rootView;
        this.giftText = giftText;
        this.nikeText = nikeText;
    }

    public static SystemAnimGiftBinding bind(View rootView) {
        // i tracks the id being looked up, so when the gift label exists but the nickname does
        // not, i is the nickname id and the message names it.
        int i = R.id.tv_voice_room_item_system_anim_gift;
        TextView giftText = ViewBindings.findChildViewById(rootView, i);
        if (giftText != null) {
            i = R.id.tv_voice_room_item_system_anim_nike;
            TextView nikeText = ViewBindings.findChildViewById(rootView, i);
            if (nikeText != null) {
                // Casting the root means a layout with any other root type throws
                // ClassCastException instead of the missing-view error.
                return new SystemAnimGiftBinding((ConstraintLayout) rootView, giftText, nikeText);
            }
        }
        String name = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
