/*
 * One class serves several callback roles, chosen by the constructor and by key. The untyped
 * fields handlerClass and successClass hold role-specific objects that are cast where they are
 * used. As a RequestCallback, key 1 loads an image attachment into a preview, key 4 completes
 * password login, and any other key, including the default 2, completes login from the
 * sex-selection screen. Permission results are forwarded to a PictureSelectorFragment, and billing
 * setup queries owned in-app purchases. enqueue and poll reuse the same two fields as the head and
 * tail of a PendingPostNode queue.
 */
package login.handler

import android.os.Handler
import android.os.Looper
import app.device.PreferenceStore
import app.model2.LoginResponse
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.UploadAvatarUtils
import com.example.common.view.PreviewImageActivity
import com.luck.picture.lib.PictureSelectorFragment
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.lantaren.ui.viewmodel.cp.CallbackDispatcher
import com.selrevik.module_login.present.MainPresent
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_login.ui.activity.PasswordLoginActivity
import com.selrevik.module_login.ui.activity.SelectSexActivity
import kotlin.reflect.AppHelpers

class LoginHandler : eldatia.PermissionCallback, RequestCallback<Any?>, BillingClientStateListener {
    // 决定各回调走哪一种处理
    val key: Int
    /**
     * Its type depends on the role: an activity, a presenter, a LoginInfo, a permission array, or
     * the queue head. A wrong type only fails at the cast.
     */
    var handlerClass: Any? = null
    var successClass: Any? = null

    constructor() {
        key = 2
    }

    constructor(
        key: Int,
        handlerClass: Any?,
        successClass: Any?,
    ) {
        this.key = key
        this.handlerClass = handlerClass
        this.successClass = successClass
    }

    /**
     * Permission role: onGranted and onDenied read the fragment from successClass and the
     * requested permissions from handlerClass.
     */
    constructor(
        fragment: PictureSelectorFragment, permissions: Array<String>
    ) {
        key = 0
        successClass = fragment
        handlerClass = permissions
    }

    private fun handleState(state: Int) {}

    private fun handleFailure(throwable: Throwable?) {}

    private fun handleError(throwable: Throwable?) {}

    override fun onSuccess(param: Any?) {
        when(key){

            1->{
                val path: String = (successClass as ImageAttachment).path
                (handlerClass as PreviewImageActivity).loadImage(path)
            }
            // Hides the loading state, saves the LoginResponse held in successClass, opens the
            // main screen, and finishes the password login page.
            4->{
                param as LoginInfo?
                (handlerClass as PasswordLoginActivity).showLoading(false)
                PasswordLoginActivity.saveLoginInfo(successClass as LoginResponse)
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_login/activity/main").navigation()
                (handlerClass as PasswordLoginActivity).finish()
            }
            else->{
                // This branch requires handlerClass to be a LoginInfo and successClass to be a
                // SelectSexActivity, otherwise the casts throw. The cast of param also accepts
                // null.
                param as LoginInfo?
                PreferenceStore.put("login_user_im_token",(handlerClass as LoginInfo).token)
                PreferenceStore.put("login_user_im_name",(handlerClass as LoginInfo).account)
                // A local avatarPath takes priority over avatarUrl. When the path is set but
                // selectedMedia is null, nothing is uploaded and the URL is not tried.
                if ((successClass as SelectSexActivity).avatarPath.length > 0){
                    val selectedMedia = (successClass as SelectSexActivity).selectedMedia
                    if (selectedMedia != null) {
                        UploadAvatarUtils.uploadAvatarToQiNiu(selectedMedia)
                    }
                }else if ((successClass as SelectSexActivity).avatarUrl.length > 0){
                    UploadAvatarUtils.downFile((successClass as SelectSexActivity).avatarUrl)
                }
                (successClass as SelectSexActivity).keepLogin = true
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_login/activity/main").navigation()
                (successClass as SelectSexActivity).finish()
            }

        }
    }

    override fun onDenied() {
        (successClass as PictureSelectorFragment).abchmkjy(handlerClass as Array<String>)
    }

    override fun onGranted() {
        (successClass as PictureSelectorFragment).ablilpdv()
    }

    /**
     * Only key 4 reacts, by clearing the loading state and showing the login-failure toast.
     */
    override fun onException(throwable: Throwable?) {
        when(key) {
            1 -> {
            }
            4 -> {
                (handlerClass as PasswordLoginActivity).showLoading(false)
                AppHelpers.showToast(R.string.text_login_fail)
            }
            else -> {
            }
        }
    }

    override fun onFailed(code: Int) {
        when(key) {
            1 -> {
            }
            4 -> {
                (handlerClass as PasswordLoginActivity).showLoading(false)
                AppHelpers.showToast(R.string.text_login_fail)
            }
            else -> {
                // For the default role, a failed request returns to the login screen and closes
                // the sex-selection page.
                AppRouter.navigate("/module_login/activity/login")
                (successClass as SelectSexActivity).finish()
            }
        }
    }

    override fun onBillingServiceDisconnected() {}

    // 以 handlerClass 为队头、successClass 为队尾的待处理队列
    @Synchronized
    fun enqueue(post: PendingPostNode?) {
        // Appends at the tail. For an empty queue, both fields point to the new node, and the
        // check enforces the rule that no head exists without a tail. notifyAll wakes any thread
        // waiting on this object's monitor.
        val currentTail = successClass as PendingPostNode?
        if (currentTail != null) {
            currentTail.next = post
            successClass = post
        } else {
            check(handlerClass as PendingPostNode? == null) { "Head present, but no tail" }
            successClass = post
            handlerClass = post
        }
        (this as Object).notifyAll()
    }
    @Synchronized
    fun poll(): PendingPostNode? {
        // Removes and returns the head, or returns null at once when the queue is empty. When the
        // last node leaves, the tail is cleared too, so the next enqueue starts a fresh queue.
        val head = handlerClass as PendingPostNode?
        if (head != null) {
            handlerClass = head.next
            if (handlerClass == null) successClass = null
        }
        return head
    }
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A response code of 0 is BillingResponseCode.OK in Play Billing. Setup results other than
        // OK, or a presenter without a billing client, do nothing.
        if (billingResult.responseCode == 0) {
            val billingClientImpl = (handlerClass as MainPresent).billingClient ?: return
            val callbackDispatcher = CallbackDispatcher((successClass as MainActivity), 6)
            // The in-app purchases the account still owns go to the dispatcher.
            billingClientImpl.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
            ) { result, purchases -> callbackDispatcher.handlePurchases(result, purchases) }
            return
        }
    }

}
