/*
 * Guards ARouter navigation to the lantaren activity path and leaves every other path untouched.
 * When a non-recovery request names the room held in LantaRenState.serverUrl, it marks the request
 * as recovery. If an instance of the destination class is already in ActivityStackManager, it
 * closes the pages after that instance and interrupts navigation so the old page is shown again.
 * Any request to this path still unmarked as recovery posts a "voice/end/notify" KeyedValue on the
 * default EventBus and then continues.
 */
package lantaren.interceptor

import org.greenrobot.eventbus.EventBus
import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.example.common.event.KeyedValue
import com.example.common.utils.ActivityStackManager
import com.example.common.utils.GlobalState as LantaRenState

@Interceptor(priority = 10, name = "lantaren")
class LantaRenInterceptor : IInterceptor {

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // 拦截所有跳转到 LantaRenActivity 的请求
        if (postcard.path == "/module_lantaren/activity/lantaren") {

            val isRecoveryAction = postcard.extras.getBoolean("isRecovery", false)

            val requestedRoomId = postcard.extras.getString("roomId")

            // A null roomId never matches, so only a request for the room in
            // LantaRenState.serverUrl counts as a return.
            val isReturningRoom = requestedRoomId != null && requestedRoomId == LantaRenState.serverUrl

            if (!isRecoveryAction && isReturningRoom) {

                // Set before the stack search, so even when no old instance is found the request
                // continues as a recovery and skips the end notification below.
                postcard.extras.putBoolean("isRecovery", true)

                val currentStack = ActivityStackManager.activityStack
                // Matches on the exact runtime class. For example, with a stack of [A, Room, B,
                // C], the index is 1 and drop(2) yields [B, C], which are finished. A result of -1
                // means no instance exists, and navigation then proceeds normally.
                val targetRoomIndex = currentStack.indexOfFirst { activity ->
                    activity::class.java == postcard.destination
                }

                if (targetRoomIndex != -1) {
                    // 找到了目标页面的旧实例，只 Finish 它上面的页面
                    val activitiesToClose = currentStack.drop(targetRoomIndex + 1)
                    activitiesToClose.forEach { activity ->
                        activity.finish()
                    }
                    // 中断 ARouter 的新页面跳转，回到旧的页面
                    callback.onInterrupt(null)
                    return
                }
            }

            if (!postcard.extras.getBoolean("isRecovery", false)) {
                EventBus.getDefault().post(KeyedValue("voice/end/notify", ""))
            }

        }
        callback.onContinue(postcard)
    }

    override fun init(context: Context?) {}
}
