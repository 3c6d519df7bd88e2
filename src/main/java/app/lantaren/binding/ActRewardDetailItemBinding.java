/*
 * Holds the views of a reward-detail list item: a LinearLayout root with a date text and a
 * reward-name text. The static inflate builds the row from its layout without attaching it, finds
 * both text views by id and passes them to the constructor. getRoot then returns the root for the
 * caller to attach.
 */
package app.lantaren.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emicaluclator.loancalculations.R;
import androidx.viewbinding.ViewBindings;

public final class ActRewardDetailItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextView dateText;
    public final TextView rewardNameText;

    public ActRewardDetailItemBinding(LinearLayout root, TextView dateText, TextView rewardNameText) {
        this.root = root;
        this.dateText = dateText;
        this.rewardNameText = rewardNameText;
    }

    // Returns the root view of this binding.
    @Override
    public View getRoot() {
        return root;
    }

    // Looks up every required child view; the first missing one is reported by its resource name.
    public static ActRewardDetailItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int viewId;
        // attachToRoot is false, so viewGroup only supplies layout parameters and the returned
        // view is the item itself, which the later LinearLayout cast relies on.
        View rootView = layoutInflater.inflate(R.layout.lantaren_item_act_reward_detail, viewGroup, false);
        viewId = R.id.tv_date;
        TextView dateText = ViewBindings.findChildViewById(rootView, viewId);
        if (dateText != null) {
            viewId = R.id.tv_reward_name;
            TextView rewardNameText = ViewBindings.findChildViewById(rootView, viewId);
            if (rewardNameText != null) {
                return new ActRewardDetailItemBinding((LinearLayout) rootView, dateText, rewardNameText);
            }
        }
        // viewId still holds the id of the lookup that returned null. For example, if the date is
        // found but the name is not, it is tv_reward_name, so the message names that view.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
