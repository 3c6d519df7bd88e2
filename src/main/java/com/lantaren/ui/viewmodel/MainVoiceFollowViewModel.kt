/*
 * Loads room lists for the voice home screen into followRooms and passes follow-status events from
 * EventBus on to followStatus. getMyRoom, getHistory and getMyFollowRoom all write the same
 * followRooms LiveData, so observers see whichever response arrives last, and any error sets it to
 * null. checkMyLantaRenStatus fetches a debut room and sends the result to either an enter
 * callback or a create callback. The instance registers with EventBus when it is constructed and
 * unregisters in onCleared, so it receives events for the whole life of the ViewModel.
 */
package com.lantaren.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.example.common.event.KeyedValue
import com.net.retrofit.http.RetrofitManager2
import com.lantaren.base.BaseViewModel
import com.lantaren.base.RoomStateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlin.reflect.showToast
import kotlin.reflect.subscribeRequest
import app.model.VoiceHomeFollowListResponse as FollowRoomListResponse
import org.greenrobot.eventbus.ThreadMode
import app.util.RoomFollowStatusChangeEvent
import app.camerautil.ApmUtils

class MainVoiceFollowViewModel : BaseViewModel() {

    /**
     * Holds null after any failed load; for the my-room and history loads, a successful response
     * with null data still yields a wrapper with an empty list.
     */
    val followRooms = MutableLiveData<FollowRoomListResponse?>()
    val followStatus = MutableLiveData<RoomFollowStatusChangeEvent>()

    init {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    fun checkMyLantaRenStatus(
        enterRoomCallback: (roomId: String) -> Unit,
        createRoomCallback: () -> Unit,
        roomStateListener: RoomStateListener?
    ) {
        // The !! makes a non-null listener a precondition; it is switched on before the request,
        // and the third handler below switches it off.
        roomStateListener!!.onEnabledChanged(true)
        val observable =
            RetrofitManager2.getApiService().getDebutRoom()
                .take(1L)

        ApmUtils.addTo(observable.subscribeRequest({
            // Nothing is called when data or roomId is null.
            it?.data?.roomId?.let { roomId -> enterRoomCallback(roomId) }

        }, { code, msg ->
            // Error code 100002 hands over to room creation
            if (code == 100002) {
                createRoomCallback()
            } else {
                // Any other code only shows the server message.
                showToast(msg)
            }
        }, { roomStateListener.onEnabledChanged(false) }), disposables)
    }


    fun getMyRoom() {
        RetrofitManager2.getApiService().getMyRooms()
            .subscribeRequest({
                val followRoom =
                    FollowRoomListResponse(false, arrayListOf<FollowRoomListResponse.VoiceHomeFollowResponse>().apply {
                        it?.data?.let { list ->
                            addAll(list)
                        }
                    })
                followRooms.value = followRoom
            }, { code, msg ->
                followRooms.value = null
            }, null, true)
    }

    override fun onCleared() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onCleared()
    }


    fun getHistory() {
        RetrofitManager2.getApiService().getEnterHistory()
            .subscribeRequest({
                val followRoom =
                    FollowRoomListResponse(false, arrayListOf<FollowRoomListResponse.VoiceHomeFollowResponse>().apply {
                        it?.data?.let { list ->
                            addAll(list)
                        }
                    })
                followRooms.value = followRoom
            }, { code, msg ->
                followRooms.value = null
            }, null, true)
    }

    fun getMyFollowRoom(userType: Int) {
        RetrofitManager2.getApiService().getFollowList(userType)
            .subscribeRequest({
                // Touches every room entry, failing on a null one
                it?.data?.followRoomList?.forEach {
                    it::class.java
                }
                // Unlike the other loaders, this publishes the response data as it is, without
                // rewrapping it.
                followRooms.value = it?.data
            }, { code, msg ->
                followRooms.value = null
            }, null, true)
    }

    /*--------------------------------event start-------------------------------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun <T> onEvent(event: KeyedValue<T>?) {
        // ThreadMode.MAIN lets this set LiveData.value directly; events with other keys, or whose
        // value is not a RoomFollowStatusChangeEvent, are dropped.
        event?.run {
            when (key) {
                "user/room/followstatus" -> {
                    val data = value as? RoomFollowStatusChangeEvent
                    data?.let {
                        followStatus.value = it
                    }
                }

                else -> {

                }
            }
        }
    }

    /*--------------------------------event end-------------------------------------*/


}
