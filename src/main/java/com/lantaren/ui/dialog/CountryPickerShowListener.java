/*
 * Configures the bottom sheet dialog's window when it appears. On API 31 and up it blurs what lies
 * behind the window. It then fixes the sheet container to a set height, clears its background and
 * opens it fully expanded. All sizes come from dimension resources read through the sheet's
 * activity, and each step works on the dialog the sheet owns.
 */
package com.lantaren.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.emicaluclator.loancalculations.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheet 显示时的窗口 / 弹层样式初始化：
 * Android 12 及以上开启背景模糊，然后固定弹层高度、透明背景并直接展开。
 */
public final class CountryPickerShowListener implements DialogInterface.OnShowListener {

    public final RecommendCountryPickerBottomSheet sheet;

    public CountryPickerShowListener(RecommendCountryPickerBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        RecommendCountryPickerBottomSheet sheet = this.sheet;
        int sdkVersion = Build.VERSION.SDK_INT;
        Context ctx = sheet.getActivity();

        // 窗口层 Blur
        if (sdkVersion >= 31) {
            Window window = sheet.getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

                WindowManager.LayoutParams attrs = window.getAttributes();
                int radius = ctx.getResources().getDimensionPixelSize(R.dimen.sw_6dp);
                attrs.setBlurBehindRadius(radius);
                window.setAttributes(attrs);
            }
        }

        View bottomSheet = sheet.getDialog()
                .findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If Material's design_bottom_sheet container is not in the dialog, none of the sizing or
        // behavior below is applied.
        if (bottomSheet == null) return;

        int height = ctx.getResources().getDimensionPixelSize(R.dimen.sw_395dp);
        ViewGroup.LayoutParams lp = bottomSheet.getLayoutParams();
        lp.height = height;
        bottomSheet.setLayoutParams(lp);

        bottomSheet.setBackgroundColor(Color.TRANSPARENT);

        BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);

        // 收起高度与弹层高度一致，跳过折叠态
        behavior.setPeekHeight(height);
        behavior.setSkipCollapsed(true);

        // Being hideable lets a downward drag dismiss the sheet.
        behavior.setHideable(true);

        // 首次直接展开
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
