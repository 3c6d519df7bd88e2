/*
 * Groups a user profile screen's views: an avatar, a recycler list, info texts, a marquee text,
 * ten dividers, and two nested bindings for header and footer. The nested bindings are kept as
 * binding objects, so their own views are reached through them. The constructor stores everything
 * unchecked, getRoot returns the ConstraintLayout root, and the two getters expose existing fields
 * under other names.
 */
package app.lantaren.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmptyStateBinding;
import androidx.viewbinding.ViewBinding;
import talnebex.VoiceDialogBinding;
import com.example.common.widget.MarqueeTextView;
import com.example.common.widget.RoundImageView;

public final class UserProfileBinding3 implements ViewBinding {
    public final RoundImageView avatarImage;

    /**
     * Held as a binding object rather than a View, so its child views are reached through its own
     * fields.
     */
    public final VoiceDialogBinding footerBinding;

    public final EmptyStateBinding headerBinding;

    public final TextView tvNick;
    public final ConstraintLayout rootView;

    public final TextView tvCoin;
    public final TextView tvExtra;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvId;
    public final TextView tvIntro;
    public final TextView tvLevel;
    public final TextView tvTag;
    public final MarqueeTextView tvMarquee;
    public final RecyclerView recyclerList;

    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final View divider5;
    public final View divider6;
    public final View divider7;
    public final View divider8;
    public final View divider9;
    public final View divider10;

    /**
     * Takes twenty-five arguments in this exact order. The eight text views from tvNick through
     * tvCoin are all TextView, and the ten dividers are all View, so a swapped pair still compiles
     * and binds the wrong view.
     */
    public UserProfileBinding3(ConstraintLayout rootView, EmptyStateBinding headerBinding, VoiceDialogBinding footerBinding, RoundImageView avatarImage, RecyclerView recyclerList, TextView tvNick, TextView tvId, TextView tvLevel, TextView tvFollow, TextView tvFans, TextView tvIntro, TextView tvTag, TextView tvCoin, MarqueeTextView tvMarquee, TextView tvExtra, View divider1, View divider2, View divider3, View divider4, View divider5, View divider6, View divider7, View divider8, View divider9, View divider10) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.avatarImage = avatarImage;
        this.recyclerList = recyclerList;
        this.tvNick = tvNick;
        this.tvId = tvId;
        this.tvLevel = tvLevel;
        this.tvFollow = tvFollow;
        this.tvFans = tvFans;
        this.tvIntro = tvIntro;
        this.tvTag = tvTag;
        this.tvCoin = tvCoin;
        this.tvMarquee = tvMarquee;
        this.tvExtra = tvExtra;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.divider10 = divider10;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The user name (tvMarquee) and the empty state (headerBinding) under the names the BD center reads. */
    public MarqueeTextView getTvName() {
        return tvMarquee;
    }

    public EmptyStateBinding getEmptyView() {
        return headerBinding;
    }
}
