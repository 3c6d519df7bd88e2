/*
 * Adapts several callbacks into one object that can serve as an RxJava Consumer or as a
 * NestedScrollView scroll listener, with kind fixing which branch runs. accept handles kinds 0 to
 * 3 and sends any other kind to its gift branch, writing the incoming item into a view model and
 * sometimes also into the room session or a service. onScrollChange handles kinds 5 to 8 and sends
 * any other kind to its nameplate branch, tinting a wall screen's binding as the page scrolls.
 * first and second are cast on each call, so they must match the types the chosen branch expects
 * or the cast throws.
 */
package com.lantaren.ui.viewmodel.cp

import io.reactivex.functions.Consumer
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.model.GiftHitEffectBean
import mainbinding.ModuleMainActivityWallMountMedalBinding
import app.ui.binding.PlayerPageBinding
import app.ui.binding.ScrollBinding
import app.ui.binding.ScrollListBinding
import app.ui.binding.ScrollListBinding2
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.CPProposeInviteAttachment
import com.lantaren.services.CpProposeService
import com.lantaren.services.LantaRenService
import com.lantaren.ui.viewmodel.game.baishun.BaiShunGameViewModel
import com.lantaren.ui.viewmodel.game.sud.SudGameViewModel
import com.lantaren.ui.viewmodel.gift.LantaRenGiftViewModel2
import com.lantaren.ui.viewmodel.gift.LantaRenSeatViewModel
import com.selrevik.module_main.ui.activity.wall.GiftWallActivity
import com.selrevik.module_main.ui.activity.wall.HeadWearWallActivity
import com.selrevik.module_main.ui.activity.wall.MedalsWallActivity
import com.selrevik.module_main.ui.activity.wall.MountWallActivity
import com.selrevik.module_main.ui.activity.wall.NameplateWallActivity
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Shared listener: [kind] selects the behaviour and what [first] and [second] hold.
class CpMultiListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Consumer<Any?>, NestedScrollView.OnScrollChangeListener {

    /**
     * Casts the emitted item to the type the kind expects and stores it; nothing is returned, and
     * a null item fails the cast in every branch.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                // Publishes the invite to the seat layout's view model, then clears the service's
                // pending invite so it no longer holds the one just handled.
                val it = o as CPProposeInviteAttachment.CPProposeInviteBean
                val viewModel = first as CPMicSeatLayoutViewModel
                val service = second as CpProposeService
                viewModel.cpProposeInfo.value = it
                service.proposeInvite = null
            }
            1 -> {
                val micList = o as List<LantaRenInfoBean.MicInfo>
                val binder = first as LantaRenService.RoomSession
                val viewModel = second as BaiShunGameViewModel
                // Numbers seats by list order, so a three-item list gets positions 0, 1 and 2; the
                // items are changed in place before being handed on, and an empty list is simply
                // passed through.
                var index = 0
                micList.forEach { it.micSeatPosition = index++ }
                val roomInfo = binder.roomInfo
                // With no room info on the session this copy is skipped, but the view model still
                // gets the list.
                roomInfo?.micInfoList = micList
                viewModel.micList.value = micList
            }
            // Same renumbering and hand-off as kind 1, aimed at the other game's view model.
            2 -> {
                val micList = o as List<LantaRenInfoBean.MicInfo>
                val binder = first as LantaRenService.RoomSession
                val viewModel = second as SudGameViewModel
                var index = 0
                micList.forEach { it.micSeatPosition = index++ }
                val roomInfo = binder.roomInfo
                roomInfo?.micInfoList = micList
                viewModel.micList.value = micList
            }
            3 -> {
                val item = o as GiftHitEffectBean
                val binder = first as LantaRenService.RoomSession
                val viewModel = second as LantaRenSeatViewModel
                // Without a room state the item is dropped; with one, it reaches the view model
                // only when canInvite() returns true.
                val roomState = binder.roomState ?: return
                if (roomState.canInvite()) viewModel.seatList.value = item
            }
            else -> {
                // Reached for every kind other than 0 to 3, with the same room-state gate as kind
                // 3 but feeding the gift view model's list.
                val item = o as GiftHitEffectBean
                val binder = first as LantaRenService.RoomSession
                val viewModel = second as LantaRenGiftViewModel2
                val roomState = binder.roomState ?: return
                if (roomState.canInvite()) viewModel.giftList.value = item
            }
        }
    }

    // Fades the header background in while the page scrolls up to the threshold held in [first].
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Holds scrollY divided by the threshold, the fraction of the way to the point where the
        // opaque colour takes over.
        var pixelDensity: Float
        when (kind) {
            5 -> {
                // Read from the IntRef on every scroll, so a threshold set after this listener is
                // built still applies.
                val threshold = (first as Ref.IntRef).element
                val activity = second as GiftWallActivity
                pixelDensity = scrollY.toFloat() / (first as Ref.IntRef).element
                // Scales the fraction to an alpha: threshold 400 and scrollY 100 give 0.25, and
                // 255 times that is 63.75, rounded to 64; scrollY 0 goes straight to 0.
                val alpha = if (scrollY != 0) (255.0f * pixelDensity).roundToInt() else 0
                // A six-digit hex string parses to a fully opaque colour, which is used unchanged
                // once the threshold is reached.
                val originalColor = Color.parseColor("#240031")
                // Below the threshold only the alpha varies and red, green and blue stay the same;
                // with a 400 threshold, scrollY 400 or more uses the opaque colour.
                val finalColor = if (scrollY < threshold) {
                    Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                } else {
                    originalColor
                }
                ((activity.binding as ScrollListBinding).bottomPanel.rootView as ConstraintLayout).setBackgroundColor(finalColor)
            }
            // Same fade as kind 5, applied to the head wear wall's binding.
            6 -> {
                val threshold = (first as Ref.IntRef).element
                val activity = second as HeadWearWallActivity
                pixelDensity = scrollY.toFloat() / (first as Ref.IntRef).element
                val alpha = if (scrollY != 0) (255.0f * pixelDensity).roundToInt() else 0
                val originalColor = Color.parseColor("#240031")
                val finalColor = if (scrollY < threshold) {
                    Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                } else {
                    originalColor
                }
                ((activity.binding as ScrollListBinding2).secondItem.rootView as ConstraintLayout).setBackgroundColor(finalColor)
            }
            // Same fade, applied to the medals wall's binding.
            7 -> {
                val threshold = (first as Ref.IntRef).element
                val activity = second as MedalsWallActivity
                pixelDensity = scrollY.toFloat() / (first as Ref.IntRef).element
                val alpha = if (scrollY != 0) (255.0f * pixelDensity).roundToInt() else 0
                val originalColor = Color.parseColor("#240031")
                val finalColor = if (scrollY < threshold) {
                    Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                } else {
                    originalColor
                }
                ((activity.binding as ModuleMainActivityWallMountMedalBinding).titleBar.rootView as ConstraintLayout).setBackgroundColor(finalColor)
            }
            // Same fade, applied to the mount wall's binding.
            8 -> {
                val threshold = (first as Ref.IntRef).element
                val activity = second as MountWallActivity
                pixelDensity = scrollY.toFloat() / (first as Ref.IntRef).element
                val alpha = if (scrollY != 0) (255.0f * pixelDensity).roundToInt() else 0
                val originalColor = Color.parseColor("#240031")
                val finalColor = if (scrollY < threshold) {
                    Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                } else {
                    originalColor
                }
                ((activity.binding as PlayerPageBinding).secondSection.rootView as ConstraintLayout).setBackgroundColor(finalColor)
            }
            else -> {
                // Reached for every kind other than 5 to 8; same fade, but from its own base
                // colour.
                val threshold = (first as Ref.IntRef).element
                val activity = second as NameplateWallActivity
                pixelDensity = scrollY.toFloat() / (first as Ref.IntRef).element
                val alpha = if (scrollY != 0) (255.0f * pixelDensity).roundToInt() else 0
                val originalColor = Color.parseColor("#011514")
                val finalColor = if (scrollY < threshold) {
                    Color.argb(alpha, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
                } else {
                    originalColor
                }
                ((activity.binding as ScrollBinding).bottomPanel.rootView as ConstraintLayout).setBackgroundColor(finalColor)
            }
        }
    }

}
