/*
 * Inflates a reward message item and checks that each required child exists before building the
 * binding. Six children end up in fields, and the layout root becomes rootView. The lookups run
 * one after another, each nested inside the previous one's success, so the first absent id stops
 * the chain with an exception. A caller therefore gets either a complete binding or no binding at
 * all.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.emicaluclator.loancalculations.R;
import com.example.common.widget.GradientTextView;
import com.example.common.widget.MarqueeTextView;

import androidx.viewbinding.ViewBindings;

public final class RewardMsgBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final Space spaceEnd;
    public final MarqueeTextView coinText;
    public final TextView luckyGiftText;
    public final MarqueeTextView nicknameText;
    public final GradientTextView timesLabel;
    public final GradientTextView timesNum;


    /**
     * Stores its arguments by position without checks. timesLabel and timesNum share a type, as do
     * coinText and nicknameText, so swapped arguments still compile.
     */
    public RewardMsgBinding(ConstraintLayout rootView, Space spaceEnd, MarqueeTextView coinText, TextView luckyGiftText, MarqueeTextView nicknameText, GradientTextView timesLabel, GradientTextView timesNum) {
        this.rootView = rootView;
        this.spaceEnd = spaceEnd;
        this.coinText = coinText;
        this.luckyGiftText = luckyGiftText;
        this.nicknameText = nicknameText;
        this.timesLabel = timesLabel;
        this.timesNum = timesNum;
    }

    public static RewardMsgBinding inflate(LayoutInflater inflater, FrameLayout root) {
        // Passing root with attachToRoot false lets the parent supply layout parameters for the
        // item's root while leaving attachment to the caller.
        View view = inflater.inflate(R.layout.lantaren_item_voice_room_msg_for_reward, root, false);
        // id is overwritten before each lookup, so on failure it still holds the id that was
        // missing. For example, if tv_lucky_gift is absent, the chain stops at that check with id
        // equal to R.id.tv_lucky_gift, and the exception reports that name.
        int id = R.id.space_end;
        Space spaceEnd = ViewBindings.findChildViewById(view, id);
        if (spaceEnd != null) {
            id = R.id.tv_coin;
            MarqueeTextView coinText = ViewBindings.findChildViewById(view, id);
            if (coinText != null) {
                id = R.id.tv_lucky_gift;
                TextView luckyGiftText = ViewBindings.findChildViewById(view, id);
                if (luckyGiftText != null) {
                    id = R.id.tv_nickname;
                    MarqueeTextView nicknameText = ViewBindings.findChildViewById(view, id);
                    if (nicknameText != null) {
                        id = R.id.tv_times_label;
                        GradientTextView timesLabel = ViewBindings.findChildViewById(view, id);
                        if (timesLabel != null) {
                            id = R.id.tv_times_num;
                            GradientTextView timesNum = ViewBindings.findChildViewById(view, id);
                            if (timesNum != null) {
                                // tv_win and lantarenLinearlayout5 are not kept in any field, but
                                // a missing one still makes inflation fail.
                                id = R.id.tv_win;
                                TextView win = ViewBindings.findChildViewById(view, id);
                                if (win != null) {
                                    id = R.id.lantarenLinearlayout5;
                                    LinearLayout content = ViewBindings.findChildViewById(view, id);
                                    if (content != null) {
                                        // Reached only when all eight lookups returned non-null.
                                        // The cast assumes the layout's root is a ConstraintLayout
                                        // and throws ClassCastException otherwise.
                                        return new RewardMsgBinding((ConstraintLayout) view, spaceEnd, coinText, luckyGiftText, nicknameText, timesLabel, timesNum);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the view whose lookup failed rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
