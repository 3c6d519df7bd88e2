/*
 * Search screen for chat, reached through the ARouter path on the class. It builds its view
 * binding by hand, checking each required child view, and passes itself as the view to a
 * ChatBasePresent.
 */
package com.selrevik.module_main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.activity.BaseUIActivity;
import com.example.common.widget.StatusBarView;
import com.selrevik.module_main.present.ChatBasePresent;
import app.binding.SimpleBinding;
import androidx.viewbinding.ViewBinding;
import contract.ChatBaseView;
import androidx.viewbinding.ViewBindings;
import mvp.BasePresenter;

@Route(
        path = "/module_chat/activity/chatSearch"
)

public final class ChatSearchActivity extends BaseUIActivity implements ChatBaseView {

    // Inflates the layout and fails with the name of the first required view that is missing.
    @Override
    public final ViewBinding createBinding() {
        // Inflating with a null parent and no attach makes the inflated root the binding's root,
        // and that root must be a ConstraintLayout for the cast below.
        View view = this.getLayoutInflater().inflate(R.layout.chat_activity_search, null, false);
        // missingId is moved to the next ID before each lookup, so when a check fails it still
        // names the view that failed. For example, if line is absent, missingId holds R.id.line.
        int missingId = R.id.imgTitleBack;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.imgTitleBack) != null) {
            missingId = R.id.line;
            View line = ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                missingId = R.id.sbv_title_bar;
                if ((StatusBarView) ViewBindings.findChildViewById(view, R.id.sbv_title_bar) != null) {
                    missingId = R.id.search_input;
                    if ((EditText) ViewBindings.findChildViewById(view, R.id.search_input) != null) {
                        missingId = R.id.title_bg;
                        View titleBg = ViewBindings.findChildViewById(view, R.id.title_bg);
                        if (titleBg != null) {
                            missingId = R.id.tv_search;
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tv_search) != null) {
                                // Only line and title_bg are kept in the binding. The other four
                                // views are checked for presence but not stored.
                                return new SimpleBinding((ConstraintLayout) view, line, titleBg, 2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name makes the exception say
        // which view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ChatBasePresent(this);
    }
}
