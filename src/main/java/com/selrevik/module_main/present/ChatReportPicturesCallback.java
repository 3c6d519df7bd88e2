/*
 * Receives the pictures chosen in the picture selector for a chat report and passes them, wrapped
 * as adapter items, to the presenter's view for display.
 */
package com.selrevik.module_main.present;

import kotlin.collections.CollectionsKt;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import contract.ChatReportPictureView;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrevik.module_main.ui.adapter.ChatReportSelectPictureAdapter;

import java.util.ArrayList;

public final class ChatReportPicturesCallback implements OnResultCallbackListener<LocalMedia> {
    public final ChatReportPresent activity;

    public ChatReportPicturesCallback(ChatReportPresent activity) {
        this.activity = activity;
    }


    @Override
    public final void onResult(ArrayList<LocalMedia> arrayList) {
        // Nothing happens when the result list is null or when the presenter currently has no
        // view.
        if (arrayList != null) {
            ChatReportPictureView view = this.activity.getView();
            if (view != null) {
                ArrayList<ChatReportSelectPictureAdapter.SelectPicItemBean> items =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (LocalMedia picture : arrayList) {
                    items.add(new ChatReportSelectPictureAdapter.SelectPicItemBean(picture, null));
                }

                view.showPictures(items);
            }
        }
    }

    @Override
    public final void onCancel() {

    }
}
