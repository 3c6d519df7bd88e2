/*
 * Handles NIM SDK events in one of two ways, chosen by kind. For kinds 0 and 1, each
 * message-status event is checked for a server callback that reports failure. A failed invite is
 * marked failed in local storage and in its recent-contact entry. A counter on the target counts
 * the events, and the listener unregisters itself once that counter equals the number of tracked
 * message ids. For any other kind, the event's content is pushed to the charge-message stream,
 * then read as a SystemNotice whose type picks the screen that a high-priority system notification
 * opens.
 */
package app.chat

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import charge.ChargeMessage
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.custommessage.NimCustomMsgUtils
import com.example.common.view.web.WebActivity
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.selrevik.module_main.ui.attachments.InviteGameAttachment
import com.selrevik.module_main.ui.attachments.InviteIntoLantaRenAttachment
import com.meltador.selrevik.MainApplication
import app.model2.ApiResponse
import app.model2.SystemNotice
import androidx.core.app.NotificationCompat
import java.io.Serializable

/**
 * NIM observer shared by several callers, selected by [kind]:
 * 0 — message status updates for [GameRoomSession] game invites,
 * 1 — message status updates for [RoomSession] voice room invites,
 * otherwise — custom notifications for [MainApplication] (charge messages and system notices).
 */
class ChatEventObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any>, Serializable {

    /**
     * The casts of data and target depend on kind matching the registration, so a mismatched pair
     * throws ClassCastException.
     */
    override fun onEvent(data: Any) {
        when (kind) {
            0 -> {
                val customAttachment = data as IMMessage
                val thiz = target as GameRoomSession
                val msgService = thiz.msgService
                // When the callback extension is null or empty, the message is not checked for
                // failure, but it still counts toward the unregister check below.
                val invitationResoponse: String? = customAttachment.callbackExtension
                if (!invitationResoponse.isNullOrEmpty()) {
                    try {
                        // Malformed JSON throws inside the try and is only logged, so that message
                        // keeps its current status.
                        val apiResponse = GsonUtils.fromJson(customAttachment.callbackExtension, ApiResponse::class.java)
                        // Invite game failed.
                        if (apiResponse.code != 200 && customAttachment.attachment is InviteGameAttachment) {
                            // The status is changed on the in-memory message first, so the next
                            // two calls store the failed state and refresh the recent-contact
                            // entry from it.
                            customAttachment.setStatus(MsgStatusEnum.fail)
                            msgService
                                .updateIMMessageStatus(customAttachment)
                            msgService.updateRecentByMessage(customAttachment, true)
                        }
                    } catch (e: Exception) {
                        com.blankj.utilcode.util.LogUtils.e(e.message)
                    }
                }
                // Stop observing once every tracked message has reported its status
                if (++thiz.unreadCount == thiz.imIds.size) {
                    // The pre-increment counts the current event, so with three tracked ids the
                    // third event makes unreadCount 3 and unregisters the observer.
                    thiz.msgServiceObserve.observeMsgStatus(thiz.statusObserver, false)
                }
            }
            // Follows the same flow as kind 0, but the target is a RoomSession and only
            // InviteIntoLantaRenAttachment messages are marked failed.
            1 -> {
                val customAttachment = data as IMMessage
                val thiz = target as RoomSession
                val msgService = thiz.msgService
                val invitationResoponse: String? = customAttachment.callbackExtension
                if (!invitationResoponse.isNullOrEmpty()) {
                    try {
                        val apiResponse = GsonUtils.fromJson(customAttachment.callbackExtension, ApiResponse::class.java)
                        // Voice room invite failed.
                        if (apiResponse.code != 200 && customAttachment.attachment is InviteIntoLantaRenAttachment) {
                            customAttachment.setStatus(MsgStatusEnum.fail)
                            msgService
                                .updateIMMessageStatus(customAttachment)
                            msgService.updateRecentByMessage(customAttachment, true)
                        }
                    } catch (e: Exception) {
                        com.blankj.utilcode.util.LogUtils.e(e.message)
                    }
                }
                // Stop observing once every tracked message has reported its status
                if (++thiz.unreadCount == thiz.imIds.size) {
                    thiz.msgServiceObserve.observeMsgStatus(thiz.statusObserver, false)
                }
            }
            else -> {
                val customNotification = data as CustomNotification
                val thiz = target as MainApplication

                // Parse charge message
                val content = customNotification.content
                NimCustomMsgUtils.parseMessage(content)
                // A null content skips charge parsing, and only a non-null parse result is emitted
                // to the shared subject's subscribers.
                val chargeMessage: ChargeMessage<*>? = content?.let {
                    NimCustomMsgUtils.parseMessage(it)
                }
                chargeMessage?.let {
                    NimCustomMsgUtils.cache.subject.onNext(it)
                }

                // Parse system notice (custom)
                var customNotice: SystemNotice? = null
                // The same content is also read as a SystemNotice, and a parse failure leaves
                // customNotice null.
                try {
                    customNotice = GsonUtils.fromJson(
                        customNotification.content,
                        SystemNotice::class.java
                    )
                } catch (e: Exception) {
                    // ignore
                }

                // Content that is missing, unparsable or lacks a type ends here without posting a
                // notification.
                val type = customNotice?.type ?: return

                val intent: Intent
                when (type) {
                    "system" -> {
                        // LogisticsCenter.completion fills in the route's destination class, so a
                        // plain explicit Intent can be built without navigating through ARouter.
                        val buildResult = ARouter.getInstance().build("/module_chat/activity/chatNotificationMessageWithType")
                        LogisticsCenter.completion(buildResult)
                        intent = Intent(thiz, buildResult.destination)
                        // System notices are the notification screen's tab 2.
                        intent.putExtra("tabType", 2)
                    }

                    "web" -> {
                        // A web notice without data or url posts nothing.
                        val url = customNotice.data?.url ?: return
                        intent = Intent(thiz, WebActivity::class.java)
                        intent.putExtra("key_url", url)
                    }

                    "user" -> {
                        val buildResult = ARouter.getInstance().build("/module_main/activity/otherUserIfo")
                        LogisticsCenter.completion(buildResult)
                        // The route is resolved before the id check, but a missing id still
                        // returns before any notification is posted.
                        val userId = customNotice.data?.id ?: return
                        intent = Intent(thiz, buildResult.destination)
                        intent.putExtra("userId", userId)
                    }

                    else -> return
                }

                // Request code 1 together with FLAG_UPDATE_CURRENT means a later notice for the
                // same activity reuses the existing PendingIntent and replaces its extras.
                var pendingIntent: PendingIntent? = null
                var notification: Notification? = null
                // Because the id is fixed, each notification from this path replaces the one shown
                // before it.
                val notificationId = 12234

                val notificationManager =
                    thiz.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE
                // is added only there.
                pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(
                        thiz,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                } else {
                    PendingIntent.getActivity(
                        thiz,
                        1,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )
                }

                // Below Android O, the plain Notification.Builder is used. From O onward, the
                // notification is built through NotificationCompat.Builder with the "high_system"
                // channel id.
                notification = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // This builder takes no channel, so priority alone sets how the notification
                    // is shown on older releases.
                    Notification.Builder(thiz)
                        .setContentTitle(BaseApplication.mContext.getString(R.string.text_from_amar))
                        .setContentText(customNotification.apnsText)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(R.mipmap.notification_small_logo)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(Notification.PRIORITY_HIGH)
                        .build()
                } else {
                    // On Android O and later, a notification posted to a channel id that has not
                    // been created is not shown.
                    val htmlNotificationId = "high_system"
                    val h = NotificationCompat.Builder(thiz, htmlNotificationId)
                    h.setPriority(Notification.PRIORITY_HIGH)
                    h.setSmallIcon(R.mipmap.notification_small_logo)
                    h.setAutoCancel(true)
                    // The builder cuts the title and text to its length limit before they are
                    // shown.
                    h.setContentTitle(
                        BaseApplication.mContext.getString(R.string.text_from_amar)
                    )
                    h.setContentIntent(pendingIntent)
                    h.setContentText(customNotification.apnsText)
                    h.build()
                }

                // The body is the notification's apnsText, and the title comes from a fixed string
                // resource.
                notificationManager.notify(notificationId, notification)
            }
        }
    }
}
