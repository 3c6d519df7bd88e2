/*
 * Routes the picker's chosen media by the type fixed at construction. Type 0 sends each non-GIF
 * image through the chat presenter and shows one toast per GIF, and type 1 sends every image
 * unfiltered. Any other type adds images to the feedback page, which is capped at six images;
 * GIFs, missing files and files of 3 MiB or more are each rejected with a toast, and
 * refreshImageGrid is called at the end. The activity must be a Chatp2pActivity for types 0 and 1
 * and a ProblemFeedbackActivity otherwise, or the casts fail.
 */
package com.selrevik.module_main.ui.activity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import com.emicaluclator.loancalculations.R;
import com.example.common.basemvp.activity.BaseUIActivity;
import com.example.common.utils.ImageRequestFactory;
import com.selrevik.module_main.present.Chatp2pPresent;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.EmptyList;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

// 获得多张图的回调
public final class ImageSelectCallback implements OnResultCallbackListener<LocalMedia> {
    private final int type;
    private final BaseUIActivity activity;

    public ImageSelectCallback(BaseUIActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResult(ArrayList<LocalMedia> imageList) {
        switch (type){
            case 0: {
                if (imageList != null) {
                    final ArrayList<LocalMedia> filteredImageList = new ArrayList<>();
                    for (final Object item : imageList) {
                        final LocalMedia image = (LocalMedia) item;
                        boolean isGif = false;
                        final String mimeType = image.mimeType;
                        // A GIF is recognised by its MIME type, compared without case; the
                        // file-name suffix is checked only when the MIME type is null or
                        // different, so both "image/gif" and "photo.GIF" count.
                        if( mimeType!= null && mimeType.equalsIgnoreCase("image/gif")) {
                            isGif = true;
                        }
                        else {
                            final String fileName = image.fileName;
                            isGif = fileName != null && StringsKt.endsWith(fileName, ".gif", true);
                        }

                        //GIF不支持发送并提示原因
                        if (isGif)
                            kotlin.reflect.AppHelpers.showToast(activity.getString(R.string.chat_text_gif_not_supported));

                        //过滤所有GIF
                        if (!isGif)
                            filteredImageList.add(image);
                    }

                    // Sending starts only after all filtering, so every GIF toast comes before the
                    // first send, and the selection order is kept.
                    for (final LocalMedia image : filteredImageList){
                        ((Chatp2pPresent) ((Chatp2pActivity) activity).getPresent()).sendImageMessage(image);
                    }
                }
                break;
            }
            case 1: {
                if (imageList != null) {
                    // This branch has no GIF check, so GIFs are sent like any other image.
                    for (final Object item : imageList)
                        ((Chatp2pPresent) ((Chatp2pActivity) activity).getPresent()).sendImageMessage((LocalMedia) item);
                }
                break;
            }
            default: {
                // A null selection is treated as empty, so the loop is skipped but
                // refreshImageGrid still runs.
                final Iterable images = imageList == null ? EmptyList.INSTANCE : imageList;
                final ProblemFeedbackActivity feedbackActivity = (ProblemFeedbackActivity) this.activity;

                // take counts items before filtering, so rejected items still use up slots: with 4
                // stored and 3 picked where the first is a GIF, only the first two are examined
                // and one is added. The stored list must not exceed 6, because take rejects a
                // negative count.
                for (final Object item : CollectionsKt.take(images, 6 - feedbackActivity.imageList.size())) {
                    final LocalMedia image = (LocalMedia) item;
                    if (StringsKt.equals(image.mimeType, "image/gif", true) || (image.fileName != null && StringsKt.endsWith(image.fileName, ".gif", true)))
                    {
                        kotlin.reflect.AppHelpers.showToast(R.string.module_mine_feedback_gif_unsupported);
                        continue;
                    }

                    final String localPath = ImageRequestFactory.buildRequest(image).getPath();
                    final File file = localPath != null ? new File(localPath) : null;
                    if (file == null || !file.exists()) {
                        kotlin.reflect.AppHelpers.showToast(R.string.module_mine_feedback_image_unavailable);
                        continue;
                    }

                    // The limit is 3,145,728 bytes (3 × 1024 × 1024), and the test is >=, so a
                    // file of exactly that size is rejected too.
                    if (file.length() >= 3145728L) {
                        kotlin.reflect.AppHelpers.showToast(R.string.module_mine_feedback_image_too_large);
                        continue;
                    }

                    feedbackActivity.imageList.add(image);
                }
                feedbackActivity.refreshImageGrid();
                break;
            }
        }
    }

    @Override
    public final void onCancel() {

    }

    private void onPreviewStart() {

    }

    private void onPreviewStop() {

    }

    private void onPreviewClear() {
    }
}
