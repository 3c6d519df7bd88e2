// Stand-in for PictureSelector's com.luck.picture.lib.basic.PictureSelectionModel (not served by a
// registry): one picker selection (chooseMode 1 images, 2 videos, 3 audio) with its settings in config.
// The picker screens are not part of the build, so start() reports that by throwing; the app's
// callers catch it and open the system photo picker instead. forResult (the audio pick) opens the
// system document picker and hands the chosen files, copied into the app's files, to the listener.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.example.common.utils.pictureSelector.MediaPickerHelper;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class PictureSelectionModel {
    public final PictureSelector selector;
    public final SelectorConfig config = new SelectorConfig();

    public PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        config.chooseMode = chooseMode;
    }

    public void start(OnResultCallbackListener<LocalMedia> listener) {
        if (selector.activityRef.get() == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        throw new UnsupportedOperationException("the PictureSelector screens are not bundled");
    }

    /** The audio pick: the system document picker (several files when maxSelectNum allows); nothing chosen is a cancel. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.activityRef.get();
        if (activity == null) {
            throw new NullPointerException("Activity cannot be null");
        }
        FragmentActivity host = (FragmentActivity) activity;
        String key = "system_audio_picker_" + UUID.randomUUID();
        String[] types = {"audio/*"};
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        if (config.maxSelectNum > 1) {
            launcher[0] = host.getActivityResultRegistry().register(key, new ActivityResultContracts.OpenMultipleDocuments(), uris -> {
                launcher[0].unregister();
                deliver(host, uris.subList(0, Math.min(uris.size(), config.maxSelectNum)), listener);
            });
        } else {
            launcher[0] = host.getActivityResultRegistry().register(key, new ActivityResultContracts.OpenDocument(), uri -> {
                launcher[0].unregister();
                deliver(host, uri == null ? new ArrayList<>() : List.of(uri), listener);
            });
        }
        launcher[0].launch(types);
    }

    /** Copies each chosen file into the app's files off the main thread, then tells the listener on it. */
    private static void deliver(FragmentActivity host, List<Uri> uris, OnResultCallbackListener<LocalMedia> listener) {
        if (uris.isEmpty()) {
            listener.onCancel();
            return;
        }
        MediaPickerHelper.INSTANCE.getExecutor().execute(() -> {
            ArrayList<LocalMedia> picked = new ArrayList<>();
            File dir = new File(host.getFilesDir(), "music");
            dir.mkdirs();
            for (Uri uri : uris) {
                String name = MediaPickerHelper.INSTANCE.getDisplayName(host, uri);
                File file = new File(dir, System.currentTimeMillis() + "_" + name.replaceAll("[^a-zA-Z0-9._-]", "_"));
                try (InputStream in = host.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                    if (in == null) throw new java.io.FileNotFoundException(uri.toString());
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    file.delete();
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.id = System.nanoTime();
                media.path = media.realPath = file.getAbsolutePath();
                media.fileName = name;
                media.parentFolderName = dir.getName();
                media.mimeType = MediaPickerHelper.INSTANCE.getMimeType(host, uri);
                media.sourceUri = uri.toString();
                media.size = file.length();
                media.dateAddedTime = file.lastModified() / 1000;
                media.duration = com.ss.bytertc.engine.MediaPlayerImpl.readDuration(file.getAbsolutePath());
                picked.add(media);
            }
            host.runOnUiThread(() -> {
                if (picked.isEmpty()) listener.onCancel();
                else listener.onResult(picked);
            });
        });
    }
}
