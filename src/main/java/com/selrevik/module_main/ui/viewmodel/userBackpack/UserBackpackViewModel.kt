/*
 * Loads the signed-in user's backpack items by category from the API and publishes each result in
 * its own LiveData for a screen to observe. It also toggles items in and out of use, opens
 * privilege packages and selects room badges. Every request is wrapped with subscribeRequest and
 * handed, together with this ViewModel's disposables, to addDisposable. Some actions chain into
 * loaders: useItem reloads the wear list after success and after failure, and touchBadge reloads
 * the shown badges after success.
 */
package com.selrevik.module_main.ui.viewmodel.userBackpack

import androidx.lifecycle.MutableLiveData
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.net.retrofit.bean.MallBean
import com.net.retrofit.bean.UserWearUsingResponse
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import app.camerautil.ApmUtils.Companion.addDisposable
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.UserWearUsingResponseItem

/**
 * Each category list is null before its first load and is set back to null when a load fails, so
 * observers must treat null as nothing to show.
 */
class UserBackpackViewModel : BaseViewModel() {
    //头像框列表(已开通)
    val avatarFrameList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //vip列表（已开通）
    val vipList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //坐骑列表
    val rideList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //语音房入场横幅（已开通）
    val entryBannerList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //气泡框列表
    val bubbleList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //麦上波浪列表
    val micWaveList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //房间卡
    val profileCardList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //主页装饰
    val homePageDecorationList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //萌卡
    val idCardList: MutableLiveData<ArrayList<MallBean?>?> = MutableLiveData()

    //勋章使用
    val showBadge: MutableLiveData<List<String>?> = MutableLiveData()

    //选择当前勋章
    val selectedBadge: MutableLiveData<MallBean?> = MutableLiveData()

    /**
     * Set only by getWearList from the response's data. A failed reload leaves the previous value
     * in place because that error handler is empty.
     */
    val wearList = MutableLiveData<UserWearUsingResponse?>()
    val actionResult = MutableLiveData<UserWearUsingResponseItem?>()
    /**
     * selectedItem and selectedWear both return this same actionResult object, so a value set
     * through any of the three names reaches observers of all three.
     */
    val selectedItem get() = actionResult
    val selectedWear get() = actionResult

    /** The shown-badge codes under the name the backpack screen observes. */
    val usedIdList get() = showBadge
    /**
     * The values match the category strings sent by the loaders below, but the loaders pass string
     * literals rather than these constants. Changing a constant's value therefore does not change
     * any request.
     */
    enum class UserBackpackType(val value:String) {
        // 头像框
        AVATAR_FRAME("AVATAR_FRAME"),

        // 入场横幅动画
        SLOT_EFFECT("SLOT_EFFECT"),

        // 麦上波浪
        MIC_WAVE("MIC_WAVE"),

        // 气泡
        BUBBLE("BUBBLE"),

        // 房间卡
        ROOM_CARD("ROOM_CARD"),

        // 坐骑
        RIDE("RIDE"),

        // 萌卡
        CUTE_ID_CARD("CUTE_ID_CARD"),

        // 主页装饰
        HOME_DECORATION("HOME_DECORATION"),

        VIP("VIP")
    }

    /**
     * Starts as "OPENED", the same status the list loaders hard-code. The loaders pass their own
     * literal and do not read this field.
     */
    val status = MutableLiveData("OPENED") //OPENED 已开通
    val loadingFlag = MutableLiveData<Boolean>(false)

    /** False while a package is being opened; true once it has opened and the item can go. */
    val btnState = MutableLiveData<Boolean>()

    /** The same flag as [btnState]. */
    val buttonEnabled: MutableLiveData<Boolean>
        get() = btnState


    /**
     * Sends the bean's id, or an empty string when the bean or its id is null. On success,
     * btnState becomes true before result runs. No error handler is passed, so this code does not
     * reset btnState when a request fails.
     */
    fun openPackage(bean: MallBean?, result: (() -> Unit)? = null) {
        addDisposable(
            RetrofitManager2.getApiService().openPrivilegePackage(bean?.id ?: "").subscribeRequest(
                onSuccess = {
                    btnState.value = true
                    result?.invoke()
                },
                showLoading = true
            ), disposables
        )
    }


    /**
     * The value returned is whatever addDisposable returns. loadItems and useItem both call this
     * method.
     */
    fun getWearList() = addDisposable(
        RetrofitManager2.getApiService().getShowUsingItems().subscribeRequest(
            onSuccess = {
                wearList.value = it?.data
            },
            onError = { _, _ -> }
        ), disposables
    )

    /** [getWearList] under the name the backpack screen calls. */
    fun loadItems() = getWearList()

    /**
     * Asks for opened VIP items. Success stores response?.data, which is null when the response is
     * null. Failure stores null rather than keeping the old list.
     */
    fun getVIPList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "VIP",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    vipList.value = response?.data
                },
                onError = { code, message ->
                    vipList.value = null
                }
            ), disposables
        )

    /**
     * Uses the same pattern as getVIPList, but with the "MIC_WAVE" category feeding micWaveList.
     */
    fun getMicWaveList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "MIC_WAVE",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    micWaveList.value = response?.data
                },
                onError = { code, message ->
                    micWaveList.value = null
                }
            ), disposables
        )


    /**
     * A null bean sends no request and changes nothing. On success, selectedBadge is set before
     * getShowBadge starts, so observers see the new selection before the refreshed badge codes
     * arrive.
     */
    fun touchBadge(bean: MallBean?, type: String) {
        if (bean != null) addDisposable(
            RetrofitManager2.getApiService().touchRoomBadge(type, bean.id).subscribeRequest(
                onSuccess = {
                    selectedBadge.value = bean
                    getShowBadge()
                },
            ), disposables
        )
    }

    /** [useItem] for the slot items; [onError] runs when the request ends, failed or not. */
    fun useSlot(bean: MallBean?, type: String?, onError: () -> Unit, onSuccess: () -> Unit) =
        useItem(bean, type, onError, onSuccess)

    /**
     * Flips the item's use state. If inUse is "YES", the request sends "NO" and the unuse toast
     * shows. If inUse is "NO", null or any other value, the request sends "YES". A null bean sends
     * a null id with target "YES".
     */
    fun useItem(
        bean: MallBean?,
        type: String?,
        onFinally: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Only the exact string "YES" counts as in use.
        val currentStatus =
            if (bean?.inUse == "YES") "YES" else "NO"
        val targetStatus = if (currentStatus == "YES") "NO" else "YES"
        // On success, the caller's onSuccess runs first, then the toast, then the wear list
        // reloads. On failure, the server message is toasted and the wear list still reloads.
        // onFinally is passed as onComplete.
        addDisposable(
            RetrofitManager2.getApiService().useKnapsackItem(bean?.id, type, targetStatus)
                .subscribeRequest(
                    onSuccess = {
                        onSuccess()
                        if (targetStatus == "NO") {
                            // When targetStatus is "NO", the item was just taken off, so the unuse
                            // text is shown; otherwise the use text is shown.
                            getStringRes(R.string.text_unuse_success).showToast()
                        } else {
                            getStringRes(R.string.text_use_success).showToast()
                        }
                        getWearList()
                    },
                    onError = { code, message ->
                        message.showToast()
                        getWearList()
                    },
                    onComplete = onFinally,
                    showLoading = true
                ),
            disposables
        )
    }

    /**
     * Stores the returned badge codes in showBadge. No onError handler is passed here.
     */
    fun getShowBadge() = addDisposable(
        RetrofitManager2.getApiService().showRoomBadge().subscribeRequest(
            onSuccess = {
                showBadge.value = it?.data
            },
        ), disposables
    )

    /**
     * Requests opened "AVATAR_FRAME" items for avatarFrameList, and falls back to null on error
     * like the other loaders.
     */
    fun getAvatarFrameList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "AVATAR_FRAME",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    avatarFrameList.value = response?.data
                },
                onError = { code, message ->
                    avatarFrameList.value = null
                }
            ), disposables
        )


    /**
     * The "HOME_DECORATION" category feeds homePageDecorationList.
     */
    fun getHomePageDecorationList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "HOME_DECORATION",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    homePageDecorationList.value = response?.data
                },
                onError = { code, message ->
                    homePageDecorationList.value = null
                }
            ), disposables
        )

    /**
     * The "BUBBLE" category feeds bubbleList.
     */
    fun getBubbleList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "BUBBLE",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    bubbleList.value = response?.data
                },
                onError = { code, message ->
                    bubbleList.value = null
                }
            ), disposables
        )


    /**
     * The entry banner list is requested under the "SLOT_EFFECT" category, not under a name
     * matching the field.
     */
    fun getEntryBannerList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "SLOT_EFFECT",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    entryBannerList.value = response?.data
                },
                onError = { code, message ->
                    entryBannerList.value = null
                }
            ), disposables
        )

    /**
     * The "RIDE" category feeds rideList.
     */
    fun getRideList() =
        addDisposable(
            RetrofitManager2.getApiService().listMineKnapsackItems(
                "RIDE",
                "OPENED",
            ).subscribeRequest(
                onSuccess = { response ->
                    rideList.value = response?.data
                },
                onError = { code, message ->
                    rideList.value = null
                }
            ), disposables
        )

    /**
     * This loader is the only one that uses getKnapsackProps, and it sends no "OPENED" status,
     * only the category.
     */
    fun getIdCardList() =
        addDisposable(
            RetrofitManager2.getApiService().getKnapsackProps("CUTE_ID_CARD")
                .subscribeRequest(
                    onSuccess = { response ->
                        idCardList.value = response?.data
                    },
                    onError = { code, message ->
                        idCardList.value = null
                    }
                ), disposables
        )

    companion object {
        // A companion function has no instance, so the caller passes the model. Its
        // profileCardList receives "ROOM_CARD" items, and the subscription is registered with that
        // model's disposables.
        fun getProfileCardList(model: UserBackpackViewModel) {
            addDisposable(
                RetrofitManager2.getApiService().listMineKnapsackItems(
                    "ROOM_CARD",
                    "OPENED",
                ).subscribeRequest(
                    onSuccess = { response ->
                        model.profileCardList.value = response?.data
                    },
                    onError = { code, message ->
                        model.profileCardList.value = null
                    }
                ), model.disposables
            )
        }
    }

}
