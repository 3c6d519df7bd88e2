/*
 * Downloads the resource at the stored path through Glide and acts as an RxJava source that emits
 * the local File once and then completes, or reports the failure. The same stored path is also
 * passed, together with an IMMessage, to j.abvqxjzf when the object is used as an f.a transform.
 */
package com.example.common.view.videoPhotoView;

import com.example.common.basemvp.base.BaseApplication;
import com.netease.nimlib.o.f;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.session.j;

import java.io.File;

import com.bumptech.glide.request.RequestFutureTarget;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AppWebView implements ObservableOnSubscribe<File>, f.a {
    public final String path;

    public AppWebView(String path) {
        this.path = path;
    }

    @Override
    public void subscribe(ObservableEmitter<File> emitter) {
        String path = this.path;
        try {
            BaseApplication context = BaseApplication.getMContext();
            com.bumptech.glide.RequestBuilder<File> request = com.bumptech.glide.Glide.with(context)
                    .downloadOnly().load(path);
            // Blocks until the file has been downloaded
            RequestFutureTarget<File> target = new RequestFutureTarget<>(Integer.MIN_VALUE,
                    Integer.MIN_VALUE);
            // The future target is registered as both listener and target, so target.get() returns
            // once Glide delivers the file, and throws if the load fails. Integer.MIN_VALUE is
            // Glide's SIZE_ORIGINAL, which requests the original size.
            request.addListener(target).into(target);
            emitter.onNext(target.get());
            emitter.onComplete();
        } catch (Throwable th) {
            // onError is only called while the subscriber is still subscribed.
            if (!emitter.isDisposed()) {
                emitter.onError(th);
            }
        }
    }

    @Override // com.netease.nimlib.o.f.a
    public Object transform(Object obj) {
        return j.abvqxjzf(this.path, (IMMessage) obj);
    }
}
