/*
 * Builds a static text page. The binding step confirms six child views in a fixed order and keeps
 * three of them; then the page text is set from a string resource and the back frame gets its
 * click listener.
 */
package com.selrevik.module_main.ui.activity;

import app.binding2.FrameTextBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.emicaluclator.loancalculations.R;
import com.example.common.widget.StatusBarView;
import com.lantaren.base.BaseActivity;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Page opened through this route path. All content is set in initData and initListeners, so
 * initViews has nothing to do.
 */
@Route(path = "/module_mine/activity/description")
public final class UserTaskDescription extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initViews() {
        
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        // Inflated without a parent; the root is later cast to ConstraintLayout to become the
        // binding's root.
        final View root = layoutInflater.inflate(R.layout.module_mine_user_task_description, null, false);
        // 逐个查找必需的子视图，缺失时抛出异常
        int missingId = R.id.clTitle;
        // clTitle, imgTitleBack, sbv_title_bar and tvTitle only have to exist; the binding does
        // not keep them.
        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clTitle) != null) {
            missingId = R.id.flTitleBack;
            final FrameLayout flTitleBack = ViewBindings.findChildViewById(root, R.id.flTitleBack);
            if (flTitleBack != null) {
                missingId = R.id.imgTitleBack;
                if ((ImageView) ViewBindings.findChildViewById(root, R.id.imgTitleBack) != null) {
                    missingId = R.id.sbv_title_bar;
                    if ((StatusBarView) ViewBindings.findChildViewById(root, R.id.sbv_title_bar) != null) {
                        missingId = R.id.tv_text;
                        final TextView textView = ViewBindings.findChildViewById(root, R.id.tv_text);
                        if (textView != null) {
                            missingId = R.id.tvTitle;
                            if ((TextView) ViewBindings.findChildViewById(root, R.id.tvTitle) != null) {
                                // Reached only when all six lookups succeed.
                                return new FrameTextBinding((ConstraintLayout) root, flTitleBack, textView);
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = root.getResources().getResourceName(missingId);
        // getResourceName gives the full resource name of the first missing id, for example the
        // one for flTitleBack when clTitle exists but the back frame does not.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        //设置标题
        final String contentTitle = getString(R.string.text_task_center_what);
        ((FrameTextBinding) getBinding()).textView.setText(contentTitle);

    }

    @Override
    public final void initListeners() {
        ((FrameTextBinding) getBinding()).frameLayout.setOnClickListener(new ActivityFinishClickListener(this, 13));
    }


}
