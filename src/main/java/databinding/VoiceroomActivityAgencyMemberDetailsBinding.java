/*
 * Holds an agency member details screen under a ConstraintLayout root: avatar, name and id views,
 * a ConstraintLayout Group, a TabLayout inside a FrameLayout, two line views, a ViewPager2 and an
 * included title bar held as a nested TitleBarBinding. The constructor stores these references and
 * getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TitleBarBinding;
import com.example.common.widget.RoundImageView;
import com.google.android.material.tabs.TabLayout;

public final class VoiceroomActivityAgencyMemberDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RoundImageView avatarIv;
    public final TextView idTv;
    /**
     * A ConstraintLayout Group applies its own visibility to every view it references. Set
     * visibility on the group, not on its members, or the group's next layout pass can override
     * the member setting.
     */
    public final Group memberGroup;
    public final TextView nameTv;
    public final View tabLine;
    /**
     * The binding holds both tablayout and viewPager but links nothing. Pairing the tabs with the
     * pager pages is up to the caller.
     */
    public final TabLayout tablayout;
    public final FrameLayout tablayoutFl;
    public final TitleBarBinding titleBar;
    public final View titleLine;
    public final ViewPager2 viewPager;

    public VoiceroomActivityAgencyMemberDetailsBinding(ConstraintLayout rootView, RoundImageView avatarIv, TextView idTv, Group memberGroup, TextView nameTv, View tabLine, TabLayout tablayout, FrameLayout tablayoutFl, TitleBarBinding titleBar, View titleLine, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.idTv = idTv;
        this.memberGroup = memberGroup;
        this.nameTv = nameTv;
        this.tabLine = tabLine;
        this.tablayout = tablayout;
        this.tablayoutFl = tablayoutFl;
        this.titleBar = titleBar;
        this.titleLine = titleLine;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
