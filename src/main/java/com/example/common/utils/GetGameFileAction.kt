/*
 * Takes a downloaded zip path and extracts it with ZipExtractCallable into the app's external
 * files directory game/<gameName>/, running on the RxJava io scheduler and delivering the result
 * on the Android main thread. The success and error wrappers both receive the same
 * GameVersionCallback, which records the version and calls the caller's callback. The subscription
 * is passed to ApmUtils.addDisposable together with the given CompositeDisposable.
 */
package com.example.common.utils

import app.camerautil.ApmUtils
import app.model2.GameInfoResponse
import com.example.common.basemvp.base.BaseApplication
import io.reactivex.disposables.CompositeDisposable

internal class GetGameFileAction(
    val gameName: String,
    val disposable: CompositeDisposable,
    val versionFunction: GameInfoResponse?,
    val callback: (String?) -> Unit
) : (String?) -> Unit {
    override fun invoke(zipPath: String?) {
        val baseDir = BaseApplication.mContext.getExternalFilesDir("game/$gameName/")
        // getExternalFilesDir returns null when external storage is unavailable, so unzipPath can
        // be null.
        val unzipPath = baseDir?.absolutePath
        val onUnzipDone = GameVersionCallback(gameName, versionFunction, callback)
        // unzip in the background, deliver the result on the observing scheduler
        val unzipGame = io.reactivex.Observable.fromCallable(ZipExtractCallable(zipPath, unzipPath))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val onUnzipDone2 = UnZipSuccessCallback(onUnzipDone)
        val onUnzipError = UnZipFailureCallback(onUnzipDone)
        val subscribe =
            unzipGame.subscribe({ onUnzipDone2(it) }, { onUnzipError(it) })
        ApmUtils.addDisposable(subscribe, disposable)
    }
}
