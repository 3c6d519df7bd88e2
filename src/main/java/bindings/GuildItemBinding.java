package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.common.widget.MarqueeTextView;

/**
 * The views of item_guild_info, in the order GuildListAdapter passes them, named as it reads them:
 * the cover (iconImage), bonus expiration (nameText), guild id (levelText), guild name
 * (marqueeText), joined days (priceText), member count (countText) and the monthly diamond income
 * (scoreText) and target (rankText).
 */
public final class GuildItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View divider;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView levelText;
    public final MarqueeTextView marqueeText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView scoreText;
    public final TextView rankText;
    public final View view6;
    public final View view7;
    public final View view8;

    public GuildItemBinding(ConstraintLayout root, View divider, ImageView iconImage, TextView nameText,
            TextView levelText, MarqueeTextView marqueeText, TextView priceText, TextView countText,
            TextView scoreText, TextView rankText, View view6, View view7, View view8) {
        this.root = root;
        this.divider = divider;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.levelText = levelText;
        this.marqueeText = marqueeText;
        this.priceText = priceText;
        this.countText = countText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
