package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.example.common.widget.AutoHeightConstraintLayout;
import com.example.common.widget.SVGAImageView2;

/**
 * Holds the avatar views that AvatarView looks up itself. The three pickers belong to the date
 * view's layout, which builds no binding of this class yet, so they stay null here.
 */
public final class GiftMessageBinding implements ViewBinding {
    public final AutoHeightConstraintLayout rootView;
    public final ImageView avatar;
    public final SVGAImageView2 frame;
    public final TextView name;
    public final int type;
    public final WheelPicker yearPicker;
    public final WheelPicker monthPicker;
    public final WheelPicker dayPicker;

    public GiftMessageBinding(AutoHeightConstraintLayout rootView, ImageView avatar, SVGAImageView2 frame, TextView name, int type) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.frame = frame;
        this.name = name;
        this.type = type;
        this.yearPicker = null;
        this.monthPicker = null;
        this.dayPicker = null;
    }

    /** The date view's binding: only the root and the three pickers. */
    public GiftMessageBinding(AutoHeightConstraintLayout rootView, WheelPicker yearPicker, WheelPicker monthPicker, WheelPicker dayPicker) {
        this.rootView = rootView;
        this.avatar = null;
        this.frame = null;
        this.name = null;
        this.type = 0;
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
    }

    @Override
    public AutoHeightConstraintLayout getRoot() {
        return rootView;
    }
}
