/*
 * One class implements many unrelated callback interfaces: image-reader, future resolver, billing,
 * picker, preload, banner, player-analytics and Rx consumer callbacks. Each instance carries an
 * integer selector and two untyped payloads, first and second. Every callback casts those payloads
 * to the types its branch expects. Methods with a when on selector use it to pick the branch, and
 * the rest ignore it. Building an instance with a selector or payloads that do not match the
 * interface it is registered under fails with a ClassCastException when the callback fires, not
 * when the instance is built.
 */
package app.callbacks

import Sudabstract.PackagePurpose
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.Surface
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraX
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.abkpoowu_2
import androidx.camera.core.Logger
import androidx.camera.core.impl.Config
import app.ui.task.CaptureConfigImpl
import androidx.camera.core.abvpnkju_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.BannerInfoResponse as ActivityBanner
import app.model.AgentBean as RecommendBanner
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DoubleUtils as ClickGuard
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter as TaggedListener
import com.example.common.utils.BannerConstants
import com.example.common.utils.pictureSelector.ImageCompressEngine as CompressEngine
import com.example.common.utils.pictureSelector.ImageCompressEngine as ImageEngine
import com.example.common.utils.getStringRes as resString
import com.example.common.view.dialog.RechargeDialog
import com.example.module_net.response.UserBean
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.luck.picture.lib.PictureOnlyCameraFragment
import com.net.retrofit.bean.LantaRenInfoBean
import com.netease.nimlib.biz.c.j.k
import com.netease.nimlib.o.f
import com.netease.nimlib.push.net.lbs.a
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.SessionAckInfo
import com.netease.nimlib.session.a.c
import com.netease.nimlib.session.a.d
import com.lantaren.services.LantaRenService
import com.lantaren.ui.adapter.MainVoiceRecommendListAdapter2
import com.lantaren.ui.dialog.ActivityH5BottomSheetDialog
import com.lantaren.ui.fragment.lantarenFloating.LantaRenFloatingButtonFragment
import com.luck.picture.lib.entity.LocalMedia
import com.lantaren.ui.viewmodel.LantaRenMicViewModel
import com.youth.banner.listener.OnBannerListener
import androidx.core.content.ContextCompat
import download.PkgDownloadRequest
import androidx.camera.core.impl.utils.executor.CameraXExecutors as CameraExecutors
import io.reactivex.functions.Consumer
import handlers.TaggedFallback
import androidx.camera.core.impl.ImageReaderProxy as ImageSource
import installcheck.InstallCheckCallback
import callback.RequestCallback
import preload.PkgCheckoutListener
import preload.SudGamePkgPreloadTask
import androidx.camera.view.TextureViewImplementation as TextureViewImpl
import androidx.camera.core.impl.ImageReaderProxy as ImageSourceProxy
import report.ReportEvent
import com.luck.picture.lib.basic.PictureSelectionCameraModel as CameraSelectionModel
import com.luck.picture.lib.basic.PictureSelectionModel as GallerySelectionModel
import com.luck.picture.lib.basic.PictureSelector as MediaSelector
import app.device.PreferenceStore as Prefs
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import tech.renlefen.gip.core.GameInfo
import tech.renlefen.gip.core.ISudListenerPreloadMGPkg
import tech.renlefen.gip.logger.SudLogger
import tech.renlefen.logger.LogUtils
import androidx.camera.core.processing.DefaultSurfaceProcessor as GlFrameProcessor

/** The picker result listener of the camera-only capture (selector 8). */
private typealias CameraResultListener = OnResultCallbackListener<LocalMedia>
/** The picker result listener of the audio pick (selector 9). */
private typealias AudioPickListener = OnResultCallbackListener<LocalMedia>

/**
 * The selector is fixed at construction and first and second are never reassigned, so one instance
 * always takes the same branch. Callbacks that have no when on selector, such as onOptionMatched,
 * onCheckResult, onProductDetailsResponse, onActivityResult and accept, cast first and second
 * directly, whatever selector was given.
 */
class TaggedCallback(val selector:Int,val first:Any?,val second:Any?) :CallbackToFutureAdapter.Resolver<Any>, ImageSource.OnImageAvailableListener,
    InstallCheckCallback, RequestCallback, ActivityResultCallback<Any?>, ProductDetailsResponseListener,
    SynchronizationGuard.CriticalSection<Any?>, ListenerSet.Event<Any>,
    ListenerSet.IterationFinishedEvent<Any>, f.a, a.a_2, OnBannerListener<Any?>, Consumer<Any?>, Config.OptionMatcher {

    // Builds the activity-result form with selector 10. The ref holds the launcher so
    // onActivityResult can unregister it, and block receives the picked uris.
    constructor(launcherRef: Ref.ObjectRef<*>, block: (List<Uri>) -> Unit) : this(10, launcherRef, block)

    /**
     * Selector 1: copies each matched option of the source config (second), with its priority, into
     * the capture config builder (first), and goes on matching.
     */
    override fun onOptionMatched(option: Config.Option<*>): Boolean {
        val builder = first as CaptureConfigImpl.CaptureConfigBuilder
        val config = second as Config
        // The erased cast lets the option, its priority and its retrieved value all go into
        // insertOption under one type parameter. Without it the wildcard option could not be
        // passed together with its value.
        @Suppress("UNCHECKED_CAST")
        val objectOption = option as Config.Option<Any?>
        builder.mutableConfig.insertOption(objectOption, config.getOptionPriority(objectOption), config.retrieveOption(objectOption))
        return true
    }

    // The returned string only labels the future for debugging. Each branch passes the completer
    // to code that resolves the future later, so none of them completes it here.
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
        when(selector){
            0->{
                val processor=first as GlFrameProcessor
                val output=second as abkpoowu_2
                // The completer travels inside the runnable, so the future settles when the
                // processor runs that task. TaggedFallback(1) is the second argument handed to
                // executeSafely.
                processor.executeSafely(TaggedRunnable(processor, 1, output, completer), TaggedFallback(1))
                return "Init GlRenderer"
            }
            3->{
                val impl=first as TextureViewImpl
                Logger.d("TextureViewImpl", "Surface set on Preview.")
                val surfaceRequest=impl.surfaceRequest
                val executor=CameraExecutors.directExecutor()
                // The consumer holds the completer, so the future resolves when the surface
                // request reports its result.
                val resultConsumer=TaggedResultConsumer(completer, 2)
                val surface=second as Surface
                // With the direct executor, the result callback runs on whatever thread delivers
                // the result, with no hop to another thread.
                surfaceRequest.provideSurface(surface, executor, resultConsumer)
                return "provideSurface[request=" + impl.surfaceRequest + " surface=" + surface + "]"
            }
            5->{
                val cameraX=first as CameraX
                // The timestamp is read before the task is queued and handed to it, so any timing
                // the task does starts from this call.
                val elapsedRealtime=SystemClock.elapsedRealtime()
                val context=second as Context
                val executor: Executor=cameraX.abnsqlrm
                // The init task receives the completer and the same executor it runs on, and only
                // that task resolves the future.
                executor.execute(androidx.camera.core.abaluour_2(cameraX, context, executor, completer, elapsedRealtime, 1))
                return "CameraX initInternal"
            }
            else->{
                // Every selector other than 0, 3 and 5 lands here. This branch does not resolve
                // anything: it parks the completer in the shared AtomicReference, so whoever holds
                // that reference completes it later. The request is used only for the label.
                val request=first as SurfaceRequest
                (second as AtomicReference<Any>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
        }
    }

    // The source argument is ignored. The reader stored in first is forwarded to the listener in
    // second, so the listener sees that reader even if another reader raised the event.
    override fun onImageAvailable(source: ImageSource) {
        when(selector){
            2->{
                // Selector 2 and the default differ only in the reader type first is cast to. The
                // forwarding is the same.
                val imageSource=first as ImageSourceProxy
                (second as ImageSource.OnImageAvailableListener).onImageAvailable(imageSource)
            }
            else->{
                val imageSource=first as abvpnkju_2
                (second as ImageSource.OnImageAvailableListener).onImageAvailable(imageSource)
            }
        }
    }

    // Runs as the guarded critical section, and its return value is the section's result. Selector
    // 12 expects an Iterable in second, and any other selector expects a HashMap.
    override fun execute(): Any? {
        when(selector){
            12->return Uploader.abvzhyku(first as Uploader, second as Iterable<*>)
            else->{
                return Uploader.abjlthth(first as Uploader, second as HashMap<*, *>)
            }
        }
    }

    // The listener set calls this once per listener, with that listener as p1. The stored event
    // time and payload are reused for each call. Any selector not listed, for example 15, takes
    // the default branch and needs an AudioAttributes in second.
    override fun invoke(p1: Any) {
        when(selector){
            17->AnalyticsCollector.abbwzfjv(first as AnalyticsListener.EventTime, second as Metadata,p1 as AnalyticsListener)
            14->AnalyticsCollector.abvzhyku(first as AnalyticsListener.EventTime, second as VideoSize, p1 as AnalyticsListener);
            19->AnalyticsCollector.abnrxrle(first as AnalyticsListener.EventTime, second as PlaybackParameters, p1 as AnalyticsListener);
            20->AnalyticsCollector.ixdatro(first as AnalyticsListener.EventTime, second as PlaybackException, p1 as AnalyticsListener);
            16-> AnalyticsCollector.abewuumc(first as AnalyticsListener.EventTime, second as List<*>, p1 as AnalyticsListener);
            18->AnalyticsCollector.abnovddf(first as AnalyticsListener.EventTime, second as Player.Commands, p1 as AnalyticsListener);
            else-> AnalyticsCollector.abezevuj(first as AnalyticsListener.EventTime, second as AudioAttributes, p1 as AnalyticsListener)
        }
    }

    // Iteration-finished form: first is the collector and second the player, and p2 carries the
    // flags collected during that iteration. The selector is not consulted.
    override fun invoke(p1: Any, p2: FlagSet) {
        AnalyticsCollector.abneyxcz(first as AnalyticsCollector, second as Player,p1 as AnalyticsListener, p2);
    }

    // The type of input must match the selector's branch: SessionAckInfo for 22, d for 25, and
    // IMMessage for every other selector. A mismatch throws ClassCastException.
    override fun transform(input: Any?): Any? {
        when(selector){
            22->{
                val message=input as SessionAckInfo
                return k.abvqxjzf(first as String, second as SessionTypeEnum,message)
            }
            25->return c.abzjqhgw(first as d,second as ArrayList<String>	,input as d)
            else->return c.absllqlh(first as MutableSet<String?>,second as ArrayList<String>	,input as IMMessage)
        }
    }

    // p1 may be null and is passed through unchanged. Selector 23 pairs the shared Boolean array
    // with a Semaphore, and every other selector pairs it with a CountDownLatch.
    override fun onObtainedSupportive(p1: Boolean?) {
        when(selector){
            23->a.abvzhyku(first as Array<Boolean>, second as Semaphore, p1);
            else-> a.abzjqhgw(first as Array<Boolean>, second as CountDownLatch, p1)
        }
    }
    override fun OnBannerClick(
        data: Any?,
        position: Int
    ) {
        // position indexes the list in second (selector 27) or first (default) directly, so a
        // position outside that list throws IndexOutOfBoundsException.
        when(selector){
            27->{
                (first as MainVoiceRecommendListAdapter2.BannerHolder).clickListener.onBannerClick(((second as List<RecommendBanner>)[position]));

            }
            else->{
                val fragment: Fragment=second as LantaRenFloatingButtonFragment
                val list=first as List<*>
                val banner=list[position] as ActivityBanner
                // A banner whose link type is the follow-room constant only shows a toast and
                // opens nothing.
                if(BannerConstants.LINK_FOLLOW_ROOM==banner.linkType){
                    kotlin.reflect.AppHelpers.showToast(R.string.lantaren_text_follow_room_haved)
                }else{
                    val url=banner.url
                    // With a null url nothing happens. The activity id is optional and is added to
                    // the dialog arguments only when present.
                    if(url!=null){
                        val activityId=banner.activityId
                        val dialog=ActivityH5BottomSheetDialog()
                        val bundle=Bundle()
                        bundle.putString("arg_url", url)
                        if(activityId!=null){
                            bundle.putString("arg_activity_id", activityId)
                        }
                        dialog.arguments=bundle
                        // The dialog goes through the fragment's child manager, so its lifetime
                        // follows the floating-button fragment rather than the activity.
                        dialog.show(fragment.childFragmentManager, "ActivityH5BottomSheet")
                    }
                }
            }
        }
    }
    override fun onCheckResult(
        taskId: String?,
        isInstalled: Boolean,
        isCancel: Boolean
    ) {
        val task=first as SudGamePkgPreloadTask
        // Once the task has stopped, late check results are dropped. Stopping happens in the
        // installed branch below and possibly in onFailure.
        if(!task.isRunning){
            return
        }
        val message="preload isGameInstalled isInstalled=$isInstalled"
        val tag=SudGamePkgPreloadTask.TAG
        SudLogger.d(tag, message)
        // Installed path: every listener gets onPreloadSuccess first, then the task is marked
        // stopped and the listener list cleared. Clearing before the loop would notify nobody.
        if(isInstalled){
            LogUtils.file("SudGamePkgPreloadTask", "preload gamepackage is installed")
            SudLogger.d(tag, "preload gamepackage is installed")
            val listeners=task.listeners
            val size=listeners.size
            for(i in 0 until size){
                (listeners[i] as ISudListenerPreloadMGPkg).onPreloadSuccess(task.mgId)
            }
            task.isRunning=false
            listeners.clear()
            val registration=task.registration
            if(registration!=null){
                // Removing the task from the registry by mgId lets a later preload of the same
                // game start a fresh task.
                registration.registry.tasks.remove(task.mgId)
            }
            return
        }
        val gameInfo=second as GameInfo
        // Only engines 1 and 5 take eUrl. Any other engine gets no url and fails with code -1.
        val url=if(1==gameInfo.engine||5==gameInfo.engine) gameInfo.eUrl else ""
        if(url==null||url.isEmpty()){
            task.onFailure(-1, "null == gameInfo.eUrl || gameInfo.eUrl.isEmpty()")
            return
        }
        // Reached only with engine 1 or 5 and a non-empty eUrl. For example, engine 5 with eUrl
        // set copies that url, version and hash into the request and is loaded by
        // engineFiveLoader.
        val request=PkgDownloadRequest()
        request.engine=gameInfo.engine
        request.type=PackagePurpose.PreloadPackageGamePackage
        request.mgId=gameInfo.mgId
        request.url=url
        request.version=gameInfo.version
        request.hash=gameInfo.hash
        val event=ReportEvent("checkoutGamePkg")
        val engine=gameInfo.engine
        val params=event.params
        params.put("engine", engine)
        // package_type is always 4 for this event, and the game id is stored as the decimal text
        // of mgId.
        params.put("package_type", 4)
        event.gameId=gameInfo.mgId.toString()
        // The listener carries both the task and the report event, so download progress and the
        // report both go to that pair.
        val checkoutListener=PkgCheckoutListener(task, event)
        val loader=task.loader
        val requestEngine=request.engine
        if(1==requestEngine){
            loader.engineOneLoader.load(request, checkoutListener)
            return
        }
        // No else is needed here, because any engine other than 1 or 5 already failed at the
        // empty-url check.
        if(5==requestEngine){
            loader.engineFiveLoader.load(request, checkoutListener)
        }
    }
    // billingResult is not read. Only the first product in the list is used, and an empty list is
    // treated like a missing user.
    override fun onProductDetailsResponse(billingResult: com.android.billingclient.api.BillingResult, productDetailsList: List<ProductDetails>) {
        val tag=first as String
        val activity=second as Activity
        val productDetail=productDetailsList.firstOrNull()
        val userId=UserBean.getUserBean()?.getId()?.toString()
        // A missing product, a missing user or an empty user id reports failure through the
        // dialog's listener, if one is set, and launches nothing.
        if(null==productDetail||null==userId||userId.isEmpty()){
            RechargeDialog.resultListener?.onPayFailed()
            return
        }
        val paramsBuilder=BillingFlowParams.ProductDetailsParams.newBuilder()
        paramsBuilder.setProductDetails(productDetail)
        // An offer token is set only for one-time-purchase products that have one. Other products
        // go out with the product details alone.
        if(productDetail.oneTimePurchaseOfferDetails!=null){
            val offerToken=productDetail.oneTimePurchaseOfferDetails!!.offerToken
            if(offerToken!=null){
                paramsBuilder.setOfferToken(offerToken)
            }
        }
        val billingFlowParams=BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(paramsBuilder.build()))
            .setObfuscatedAccountId(userId)
            .setObfuscatedProfileId(tag)
            .build()
        // If billingClient is null, no flow starts and no failure is reported.
        RechargeDialog.billingClient?.launchBillingFlow(activity,billingFlowParams)
    }

    override fun onActivityResult(uris: Any?) {
        val selectLaunch=first as Ref.ObjectRef<ActivityResultLauncher<*>?>
        val block=second as (List<Uri>)->Unit
        // The launcher is unregistered on the first result, which makes each launcher single-use.
        // The ref itself stays set.
        selectLaunch.element?.unregister()
        // A null result, as when the picker is cancelled, still calls block, with an empty list.
        // Otherwise block gets a one-item list.
        if(null==uris){
            block(emptyList<Uri>())
        }else{
            block(listOf(uris as Uri))
        }
    }

    override fun onResult(
        hasPermissionn: Boolean,
        permissiones: ArrayList<String>,
        deniedPermissionss: ArrayList<String>
    ) {
        // The permission arguments are ignored. Each branch checks the current grant itself
        // through ContextCompat.
        when(selector){
            8->{
                val activity=first as FragmentActivity;
                val callBack=second as CameraResultListener
                // If the camera permission is not granted, selector 8 does nothing at all and the
                // listener is never called.
                if(ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.CAMERA,
                )== PackageManager.PERMISSION_GRANTED){
                    val mediaSelector=MediaSelector(activity)
                    // Mode 1 together with isSingleDirectReturn makes the capture return at once
                    // to callBack, skipping any preview step.
                    val cameraModel=CameraSelectionModel(mediaSelector, 1)
                    val imageEngine=ImageEngine(100)
                    val config=cameraModel.config
                    config.imageEngine=imageEngine
                    config.isSingleDirectReturn=true
                    // a fast repeated click opens nothing
                    if(!ClickGuard.isFastDoubleClick()){
                        // A host activity that has been collected, or one that is not a
                        // FragmentActivity, throws NullPointerException here instead of failing
                        // silently.
                        val hostActivity=cameraModel.selector.activityRef.get()
                        if(hostActivity==null){
                            throw NullPointerException("Activity cannot be null")
                        }
                        config.hasResultListener=true
                        config.resultListener=callBack
                        val fragmentManager=if(hostActivity is FragmentActivity) hostActivity.supportFragmentManager else null
                        if(fragmentManager==null){
                            throw NullPointerException("FragmentManager cannot be null")
                        }
                        val oldFragment=fragmentManager.findFragmentByTag("PictureOnlyCameraFragment")
                        // Any earlier camera fragment under the same tag is removed first, so at
                        // most one is attached.
                        if(oldFragment!=null){
                            fragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss()
                        }
                        val cameraFragment=PictureOnlyCameraFragment()
                        // The fragment covers android.R.id.content and is on the back stack, so
                        // Back removes it. commitAllowingStateLoss lets this run even after state
                        // has been saved.
                        fragmentManager.beginTransaction()
                            .add(android.R.id.content, cameraFragment, "PictureOnlyCameraFragment")
                            .addToBackStack("PictureOnlyCameraFragment")
                            .commitAllowingStateLoss()
                    }
                }
            }
            else->{
                val activity=first as FragmentActivity;
                val resultListener=second as AudioPickListener
                // Audio access is a separate permission from API 33 on. Older versions use the
                // storage read permission.
                val permision=if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_AUDIO
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                if( ContextCompat.checkSelfPermission(activity, permision)== PackageManager.PERMISSION_GRANTED){
                    val mediaSelector=MediaSelector(activity)
                    val galleryModel=GallerySelectionModel(mediaSelector, 3)
                    val compressEngine=CompressEngine()
                    val config=galleryModel.config
                    config.compressEngine=compressEngine
                    // Mapping of the saved value: 6 gives 9, 7 gives 8, 5 gives 10, 0 stays 0, and
                    // any other value gives 2.
                    var language=0
                    config.isPageSyncAlbumCount=false
                    // selector language code taken from the saved app language
                    val savedLanguage: Int=Prefs.get(-2, "LANGUAFE")
                    if(savedLanguage==6){
                        language=9
                    }else if(savedLanguage==7){
                        language=8
                    }else if(savedLanguage==5){
                        language=10
                    }else if(savedLanguage==1||savedLanguage!=0){
                        language=2
                    }
                    config.language=language
                    // Reads selectionMode after the model set it. Mode 1 allows one pick, and
                    // every other mode removes the limit.
                    config.maxSelectNum=if(config.selectionMode!=1) Int.MAX_VALUE else 1
                    config.eventListener=TaggedListener(8)
                    galleryModel.forResult(resultListener)
                }else{
                    // When the permission is missing, a toast is shown and the listener is never
                    // called.
                    kotlin.reflect.AppHelpers.showToast(resString(R.string.chat_call_permission_error))

                }
            }
        }
    }


    // Seat positions are written before the list is published, so the room info, the view model
    // and its observers all see item i at position i.
    override fun accept(list: Any?) {
        (list as List<LantaRenInfoBean.MicInfo>).forEachIndexed { index, item ->
            item.micSeatPosition = index
        }
        // A session without room info skips that update, but the view model is still updated.
        var roomInfo= (first as LantaRenService.RoomSession).roomInfo
        roomInfo?.updateMicList(list)
        (second as LantaRenMicViewModel).micList.value=list
        (second as LantaRenMicViewModel).notifyMicStateChanged(list)
    }
}
