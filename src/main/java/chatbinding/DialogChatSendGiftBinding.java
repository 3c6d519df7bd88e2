/*
 * Binds the gift-panel layout to typed fields in one pass. inflate uses the parent only for layout
 * params and returns the root detached, then fetches eight required views in order. A chain of
 * nested null checks means the constructor receives only non-null views. The id variable tracks
 * the lookup in progress, so the closing throw names the first view the layout lacks.
 */
package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.emicaluclator.loancalculations.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Views of the private-chat gift panel (ChatSendGiftDialogFragment): the gift and backpack tabs
 * over their page, the gift count and its choices, the balance, recharge, the weekly star and send.
 */
public final class DialogChatSendGiftBinding implements ViewBinding {
    /**
     * Root of chat_dialog_send_gift, cast in inflate; getRoot hands it out typed as a plain View.
     */
    public final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final FrameLayout pageContainer;
    /**
     * Holds the view with id tv_chat_gift_num; check the id in inflate rather than the field name
     * when wiring it.
     */
    public final TextView rankText;
    /**
     * Holds rg_chat_gift_num, a RadioGroup, so at most one of its radio buttons is checked at a
     * time.
     */
    public final RadioGroup topPanel;
    public final TextView balanceText;
    public final TextView rechargeText;
    public final ImageView weekStarImage;
    public final TextView sendText;

    /**
     * Private, so inflate is the only way to build one, and it passes only views it has
     * null-checked.
     */
    private DialogChatSendGiftBinding(ConstraintLayout rootView, TabLayout tabLayout, FrameLayout pageContainer,
                                      TextView rankText, RadioGroup topPanel, TextView balanceText,
                                      TextView rechargeText, ImageView weekStarImage, TextView sendText) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.pageContainer = pageContainer;
        this.rankText = rankText;
        this.topPanel = topPanel;
        this.balanceText = balanceText;
        this.rechargeText = rechargeText;
        this.weekStarImage = weekStarImage;
        this.sendText = sendText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent goes to inflate with attach false, so it may be null and is never modified here.
     */
    public static DialogChatSendGiftBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.chat_dialog_send_gift, parent, false);
        // Lookups run in this order: tab bar, page container, count text, count group, balance,
        // recharge, week star and send. For example, a layout without tv_chat_gift_recharge passes
        // five checks and throws with that id.
        int id = R.id.tl_chat_gift;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, R.id.tl_chat_gift);
        if (tabLayout != null) {
            id = R.id.fl_chat_gift;
            FrameLayout pageContainer = ViewBindings.findChildViewById(root, R.id.fl_chat_gift);
            if (pageContainer != null) {
                id = R.id.tv_chat_gift_num;
                TextView rankText = ViewBindings.findChildViewById(root, R.id.tv_chat_gift_num);
                if (rankText != null) {
                    id = R.id.rg_chat_gift_num;
                    RadioGroup topPanel = ViewBindings.findChildViewById(root, R.id.rg_chat_gift_num);
                    if (topPanel != null) {
                        id = R.id.tv_chat_gift_balance;
                        TextView balanceText = ViewBindings.findChildViewById(root, R.id.tv_chat_gift_balance);
                        if (balanceText != null) {
                            id = R.id.tv_chat_gift_recharge;
                            TextView rechargeText = ViewBindings.findChildViewById(root, R.id.tv_chat_gift_recharge);
                            if (rechargeText != null) {
                                id = R.id.iv_chat_gift_week_star;
                                ImageView weekStarImage = ViewBindings.findChildViewById(root, R.id.iv_chat_gift_week_star);
                                if (weekStarImage != null) {
                                    id = R.id.tv_chat_gift_send;
                                    TextView sendText = ViewBindings.findChildViewById(root, R.id.tv_chat_gift_send);
                                    if (sendText != null) {
                                        // Reached only with all eight views found; the cast
                                        // requires the root to be a ConstraintLayout.
                                        return new DialogChatSendGiftBinding((ConstraintLayout) root, tabLayout,
                                                pageContainer, rankText, topPanel, balanceText, rechargeText,
                                                weekStarImage, sendText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup gets here, with id still naming that view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
