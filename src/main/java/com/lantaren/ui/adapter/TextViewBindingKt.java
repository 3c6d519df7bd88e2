/*
 * Fills a text view from a recommended room's tab name. Its visibility is set through setGone,
 * based on whether the name is null or empty. Its text becomes the name, or an empty string for
 * null. Its compound icon is loaded from the tab icon URL when a name exists and is passed null
 * otherwise.
 */
package com.lantaren.ui.adapter;

import android.widget.TextView;

import com.example.common.utils.ViewUtils;

import app.model.MainLantaRenRecommendListBeanV2;

public final class TextViewBindingKt {
    public static final void bindTextWithIcon(TextView textView, MainLantaRenRecommendListBeanV2.RecommendRoomVO recommendRoomVO) {
        String tabName = recommendRoomVO.getTabName();
        boolean noTabName = tabName == null || tabName.length() == 0;
        ViewUtils.setGone(textView, !noTabName);
        String tabName2 = recommendRoomVO.getTabName();
        if (tabName2 == null) {
            tabName2 = "";
        }
        textView.setText(tabName2);
        if (noTabName) {
            TextDrawableLoader.loadCompoundIcon(textView, null, null);
        } else {
            TextDrawableLoader.loadCompoundIcon(textView, recommendRoomVO.getTabIconUrl(), null);
        }
    }
}
