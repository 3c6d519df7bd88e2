/*
 * Inflates fragment_voice_room_gift and binds its RecyclerView gift_list and its empty_view child,
 * the latter wrapped in a GiftEmptyViewBinding. inflate hands the new tree to bind. bind looks up
 * gift_list, then empty_view, binds the empty view, and builds this object or throws naming the
 * first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.emicaluclator.loancalculations.R;

public final class FragmentVoiceRoomGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView giftList;
    public final GiftEmptyViewBinding emptyView;

    public FragmentVoiceRoomGiftBinding(ConstraintLayout rootView, RecyclerView giftList, GiftEmptyViewBinding emptyView) {
        this.rootView = rootView;
        this.giftList = giftList;
        this.emptyView = emptyView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentVoiceRoomGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVoiceRoomGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_voice_room_gift, parent, false);
        // attachToParent true adds the view through addView after inflating, so parent must be
        // non-null in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVoiceRoomGiftBinding bind(View rootView) {
        int id;
        missingId: {
            // Each break leaves id at the lookup that failed, for example empty_view when
            // gift_list exists but empty_view does not.
            id = R.id.gift_list;
            RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
            if (giftList == null) {
                break missingId;
            }
            id = R.id.empty_view;
            View emptyViewView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewView == null) {
                break missingId;
            }
            // Runs only after both lookups succeed. A missing empty_view_layout inside the
            // included view makes this call throw its own error, which passes out of this bind
            // unchanged.
            GiftEmptyViewBinding emptyView = GiftEmptyViewBinding.bind(emptyViewView);

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new FragmentVoiceRoomGiftBinding((ConstraintLayout) rootView, giftList, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
