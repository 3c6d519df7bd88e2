/*
 * Inflates voiceroom_activity_agency_member_withdraw_record and binds its list, an included title
 * bar, withdrawal and transfer views and two diamond text views. inflate passes the new root to
 * bind, which looks up each child by id in order, stops at the first absent one and throws with
 * its resource name. The title bar is first found as a plain View, then wrapped by
 * TitleBarBinding2.bindTitleBar before the remaining lookups run.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.TitleBarBinding2;
import com.emicaluclator.loancalculations.R;

public final class VoiceroomActivityAgencyMemberWithdrawRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TitleBarBinding2 titleBar;
    public final View withdrawal;
    public final View transfer;
    public final TextView diamondBalance;
    public final TextView withDrawDiamond;

    public VoiceroomActivityAgencyMemberWithdrawRecordBinding(ConstraintLayout rootView, RecyclerView recyclerView, TitleBarBinding2 titleBar, View withdrawal, View transfer, TextView diamondBalance, TextView withDrawDiamond) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.withdrawal = withdrawal;
        this.transfer = transfer;
        this.diamondBalance = diamondBalance;
        this.withDrawDiamond = withDrawDiamond;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VoiceroomActivityAgencyMemberWithdrawRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VoiceroomActivityAgencyMemberWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root while still using the parent's
        // layout params. The explicit addView runs before bind, and a null parent with
        // attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.voiceroom_activity_agency_member_withdraw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VoiceroomActivityAgencyMemberWithdrawRecordBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The include is located first as a plain View, so if it is absent the null check
            // reports title_bar like any other child. The nested binding is built only from a view
            // that exists.
            id = R.id.title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }
            // This runs before the withdrawal lookup and the ones after it. Anything bindTitleBar
            // throws leaves bind ahead of those checks and without the Missing required view
            // message.
            TitleBarBinding2 titleBar = TitleBarBinding2.bindTitleBar(titleBarView);
            // id is reassigned after bindTitleBar, so any failure from here on is reported under
            // withdrawal, transfer, diamond_balance or with_draw_diamond. Example: if
            // recycler_view, title_bar and withdrawal exist but transfer does not, the fourth
            // check breaks and the message names transfer's id.
            id = R.id.withdrawal;
            View withdrawal = ViewBindings.findChildViewById(rootView, id);
            if (withdrawal == null) {
                break missingId;
            }
            id = R.id.transfer;
            View transfer = ViewBindings.findChildViewById(rootView, id);
            if (transfer == null) {
                break missingId;
            }
            id = R.id.diamond_balance;
            TextView diamondBalance = ViewBindings.findChildViewById(rootView, id);
            if (diamondBalance == null) {
                break missingId;
            }
            id = R.id.with_draw_diamond;
            TextView withDrawDiamond = ViewBindings.findChildViewById(rootView, id);
            if (withDrawDiamond == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout. Otherwise
            // it throws ClassCastException, not the missing-view error.
            return new VoiceroomActivityAgencyMemberWithdrawRecordBinding((ConstraintLayout) rootView, recyclerView, titleBar, withdrawal, transfer, diamondBalance, withDrawDiamond);
        }
        // id here is the last value assigned before the break, which is always the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
