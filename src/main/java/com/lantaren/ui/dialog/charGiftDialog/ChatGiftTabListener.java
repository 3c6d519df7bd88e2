/*
 * Turns tab selections in the gift dialog into page switches by looking up each tab's Integer tag
 * in the fragment's tabTitleIds and passing the found index to showFragment; the fragment also
 * keeps the last selected tab.
 */
package com.lantaren.ui.dialog.charGiftDialog;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 礼物弹窗的 Tab 监听：把 tab 的 tag 映射到父 fragment 的页面索引并切换页面。
 */
public final class ChatGiftTabListener implements TabLayout.OnTabSelectedListener {

    public final ChatSendGiftDialogFragment fragment;

    public ChatGiftTabListener(ChatSendGiftDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        ChatSendGiftDialogFragment fragment = this.fragment;
        ArrayList<Integer> tabTitleIds = fragment.tabTitleIds;
        Object tag = tab != null ? tab.getTag() : null;
        Integer key = (tag instanceof Integer) ? (Integer) tag : null;
        if (key != null) {
            // Example: with tabTitleIds [7, 9] and tag 9, index is 1; a tag not in the list gives
            // -1 and no switch.
            int index = tabTitleIds.indexOf(key);
            // 仅在当前显示的不是该页时才切换
            if (index >= 0 && index != fragment.currentPosition) {
                ChatSendGiftDialogFragment.showFragment(fragment, index);
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ChatSendGiftDialogFragment fragment = this.fragment;
        // The tab is stored even when its tag is missing, not an Integer or maps to no page.
        fragment.currentTab = tab;

        // 取出 tab 绑定的标识，映射到对应页面索引
        ArrayList<Integer> tabTitleIds = fragment.tabTitleIds;
        Object tag = tab != null ? tab.getTag() : null;
        Integer key = (tag instanceof Integer) ? (Integer) tag : null;
        if (key != null) {
            int index = tabTitleIds.indexOf(key);
            if (index >= 0) {
                ChatSendGiftDialogFragment.showFragment(fragment, index);
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // no-op
    }
}
