/*
 * Click handler for the send action of a gift dialog. It holds the receiver, gift, sender and room
 * details. On a first click with a non-empty receiver and gift name, it calls
 * UserListViewModel.transferPackage with a GiftSendAction for success and a GiftSendErrorAction
 * for failure. The dialog's isProcessing flag is shared between clicks, so any click made while it
 * is set dismisses the dialog instead.
 */
package com.selrevik.module_main.ui.dialog;

import android.view.View;

import com.selrevik.module_main.ui.viewmodel.UserListViewModel;

public final class SelectGiftClickListener implements View.OnClickListener {
    public final SelectGiftDialog dialog;
    public final String receiverId;
    public final String giftName;
    public final String giftIcon;
    public final String giftPrice;
    public final String giftCount;
    public final String giftType;
    public final String senderId;
    public final String roomId;
    public final String nickname;
    public final String avatar;

    /**
     * Arguments map to fields in order: receiver, gift name, icon, price, count, type, sender,
     * room, nickname, avatar.
     */
    public SelectGiftClickListener(SelectGiftDialog selectGiftDialog, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        this.dialog = selectGiftDialog;
        this.receiverId = str;
        this.giftName = str2;
        this.giftIcon = str3;
        this.giftPrice = str4;
        this.giftCount = str5;
        this.giftType = str6;
        this.senderId = str7;
        this.roomId = str8;
        this.nickname = str9;
        this.avatar = str10;
    }

    @Override
    public final void onClick(View view) {
        SelectGiftDialog dialog = this.dialog;
        // isProcessing guards against double taps. The first click sends; a click while a send is
        // pending dismisses the dialog instead.
        if (!dialog.isProcessing) {
            dialog.isProcessing = true;
            String receiverId = this.receiverId;
            // Both receiverId and giftName must be non-null and non-empty. Otherwise control falls
            // through to the flag reset below.
            if (receiverId != null && receiverId.length() != 0) {
                String giftName = this.giftName;
                if (giftName != null && giftName.length() != 0) {
                    // The dialog's view model must be a UserListViewModel, or this cast throws.
                    UserListViewModel viewModel = (UserListViewModel) dialog.getViewModel();
                    String nickname = this.nickname;
                    String avatar = this.avatar;
                    String giftIcon = this.giftIcon;
                    String giftPrice = this.giftPrice;
                    String giftCount = this.giftCount;
                    String giftType = this.giftType;
                    String senderId = this.senderId;
                    String roomId = this.roomId;
                    // The success callback takes senderId before receiverId, unlike the
                    // constructor. isProcessing stays true after this call, and nothing in this
                    // method clears it.
                    viewModel.transferPackage(receiverId, giftName,
                            new GiftSendAction(dialog, giftName, giftIcon, giftPrice, giftCount,
                            giftType, senderId, receiverId, roomId, nickname, avatar),
                            new GiftSendErrorAction(dialog));
                    return;
                }
            }
            // Nothing to send: allow another attempt
            dialog.isProcessing = false;
            return;
        }
        // Reached only when isProcessing is already true.
        dialog.dismissAllowingStateLoss();
    }
}
