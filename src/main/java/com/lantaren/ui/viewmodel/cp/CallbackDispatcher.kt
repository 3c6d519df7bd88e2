/*
 * Several callback interfaces (RxJava Consumer and BiFunction, quick-adapter item clicks, window
 * insets, banner clicks) are implemented by one class that routes each call by the integer kind to
 * an owner object, cast to its concrete type at call time. Data goes from the callback argument
 * into the owner's LiveData or views, or out to navigation, EventBus and billing tasks. The kind
 * must match both the owner's type and the interface being invoked, or the cast throws
 * ClassCastException. Each instance holds only owner and kind, so calls share no other state.
 */
package com.lantaren.ui.viewmodel.cp

import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ui.binding.CheckRowBinding
import ui.binding.ProfileBinding
import kotlin.jvm.functions.Function2 as BiComparator
import com.android.billingclient.api.Purchase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.utils.launch.GoogleOrderTask
import com.example.common.utils.loadImage
import com.example.common.view.videoPhotoView.VideoPhotoViewBean
import com.example.common.view.videoPhotoView.VideoPhotoViewLauncher
import com.example.module_net.response.ImageBean
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenInfoBean
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.ui.viewmodel.game.BalootMicSeatLayoutViewModel
import com.lantaren.ui.viewmodel.lantarenAc.LevelUpViewModel
import com.lantaren.ui.viewmodel.lantarenFloating.LantaRenFloatingButtonViewModel
import com.lantaren.widgets.LantaRenPkCampTopThreeView
import com.lantaren.widgets.anim.RoomFullScreenAnimView
import com.selrevik.module_login.ui.activity.LoginActivity
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_login.ui.dialog.LantaRenSelectCountryDialog
import com.selrevik.module_login.ui.fragment.SignTaskDialogFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoGiftFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoHeadWearFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoMedalsFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoTitleFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoTopBannerFragment
import com.selrevik.module_main.ui.fragment.otherUserInfo.UserInfoVehicleFragment
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import com.selrevik.module_main.widgets.ChatQuickReplyView
import com.youth.banner.listener.OnBannerListener
import velrera.LuckyBagEvent as MsgEnvelope
import app.util.FlagHolder
import databinding.UserInfoTopBannerBinding as HomeBannerBinding
import io.reactivex.functions.Consumer
import relay.MsgRelay

/**
 * Shared callback implementation; [kind] selects which [owner] handles the event
 * for the interfaces that serve several owners.
 */
class CallbackDispatcher(
    val owner: Any,
    val kind: Int
) : Consumer<Any?>, BaseQuickAdapter.OnItemClickListener, BiFunction<Any?, Any?, Any?>,
    OnApplyWindowInsetsListener, MsgRelay, OnBannerListener<Any?> {

    /**
     * Kinds 0 to 3 push the value into a view model. Any other kind treats t as a Boolean and the
     * owner as a RoomFullScreenAnimView, so kind 4 or 9 passed here lands in the else branch.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                // The cast is unchecked for the element type, so a wrong list type only fails
                // later when the observer reads an element. A null value is passed through to the
                // LiveData.
                val value = t as List<LantaRenInfoBean.RoomCpGroup>?
                (owner as com.lantaren.ui.viewmodel.cp.CpGroupViewModel)
                    .cpGroups.setValue(value)
            }
            1 -> {
                // This cast is non-nullable, so a null emission throws here instead of clearing
                // the seat index.
                val title = t as List<LantaRenInfoBean.MicInfo>
                val model = owner as BalootMicSeatLayoutViewModel

                // Seat index of the signed-in user, or -1 when not seated
                val mapped = title.indexOfFirst { it.user?.id == UserBean.getUserBean()?.getId() }

                val liveData = model.mySeatIndex
                val current = liveData.value
                // The value is written only when it changes, so observers are not notified again
                // for the same seat. For example, staying at seat 2 emits nothing, while moving
                // from 2 to not seated (-1) emits -1.
                if (current == null || current != mapped)
                    liveData.setValue(mapped)
            }
            2 -> {
                val message = t as LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg?
                (owner as LevelUpViewModel).levelUpMsg.setValue(message)
            }
            3 -> {
                val message = t as MsgEnvelope.Data?

                (owner as LantaRenFloatingButtonViewModel).refreshSignal.setValue(Unit)
            }
            else -> {
                val value = t as Boolean
                val view = owner as RoomFullScreenAnimView
                val icon = view.iconView
                val backdrop = view.backgroundView

                // The icon is shown only when the event is true and the view is not docked. A true
                // event while docked still hides it.
                val visible = value
                        && !view.isDocked
                ViewUtils.setVisible(icon, visible)
                // This reads the visibility that setVisible has just applied (0 is View.VISIBLE).
                // The float background appears only with the icon, and resource 0 clears the
                // background.
                val bg = if (icon.visibility == 0)
                    R.drawable.lantaren_bg_float_anim
                else
                    0

                backdrop.setBackgroundResource(bg)
            }
        }
    }

    /**
     * Kinds 4, 8, 9, 11 to 14 and 16 are handled explicitly. Every other kind is treated as a
     * ChatQuickReplyView quick-reply tap.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            4 -> {
                (owner as LantaRenPkCampTopThreeView).clickItemListener?.invoke(position)
            }
            8 -> {
                // The position is not range-checked here, unlike kind 9, so it relies on the
                // adapter passing a valid index.
                val country = (owner as LantaRenSelectCountryDialog)
                    .countryAdapter.data[position]

                owner.viewModel.selectedCountry.setValue(country)
                owner.dismiss()
            }
            9 -> {
                val owner = owner as SignTaskDialogFragment
                if (position < 0 || position >= owner.adapter.data.size) {
                    return
                }
                val detail = owner.adapter.data[position]
                // The tapped detail is stored even when it needs no remedy, so checkinDetail
                // always reflects the last valid tap.
                owner.checkinDetail = detail

                // A null detail counts as not needing a remedy, so the method returns without
                // changing the layout.
                val needRemddy = detail?.needRemddy == true
                if (!needRemddy) {
                    return
                }
                owner.actionPending = true
                val binding = owner.binding as ProfileBinding

                binding.arrow.loadImage(owner.checkinDetail?.giftConf?.icon)
                val template = owner.getString(
                    R.string.text_sign_task_remddy_coins
                )

                // The formatted footer text shows the re-check-in cost from the gift
                // configuration, which is the only format argument.
                binding.footerText.text = template.format(
                    owner.checkinDetail?.giftConf?.reCheckinCost
                )
                // The layout is switched only after the icon and footer are filled, so the newly
                // shown rows already hold the data for this tap.
                owner.switchLayouts(
                    binding.actionRow,
                    binding.footerRow
                )
            }
            11 -> {
                // Kinds 11 to 14 and 16 share one pattern: read the viewed user's id from the
                // shared UserInfoViewModel and open the matching wall screen. A null id does
                // nothing.
                val userId = ((owner as UserInfoGiftFragment)
                    .viewModel.value as UserInfoViewModel)
                    .userId.value
                if (userId != null)
                    AppRouter.navigateWithString("/module_main/activity/gift_wall", "userId", userId)
            }
            12 -> {
                val userId = ((owner as UserInfoHeadWearFragment)
                    .viewModel.value as UserInfoViewModel)
                    .userId.value
                if (userId != null)
                    AppRouter.navigateWithString("/module_main/activity/head_wear_wall", "userId", userId)
            }
            13 -> {
                val userId = ((owner as UserInfoMedalsFragment)
                    .viewModel.value as UserInfoViewModel)
                    .userId.value
                if (userId != null)
                    AppRouter.navigateWithString("/module_main/activity/medal_wall", "userId", userId)
            }
            14 -> {
                val userId = ((owner as UserInfoTitleFragment)
                    .viewModel.value as UserInfoViewModel)
                    .userId.value
                if (userId != null)
                    AppRouter.navigateWithString("/module_main/activity/nameplate_wall", "userId", userId)
            }
            16 -> {
                val userId = ((owner as UserInfoVehicleFragment)
                    .viewModel.value as UserInfoViewModel)
                    .userId.value
                if (userId != null)
                    AppRouter.navigateWithString("/module_main/activity/mount_wall", "userId", userId)
            }
            else -> {
                val listener = (owner as ChatQuickReplyView).onItemClickListener
                if (listener != null)
                    // The tap is ignored when no listener is set. Otherwise the listener receives
                    // the adapter item at that position.
                    listener.invoke(owner.quickReplyAdapter.data[position])
            }
        }
    }

    /**
     * Each purchase is wrapped in a GoogleOrderTask and launched against the activity in list
     * order. The owner is cast before the empty check, so a wrong owner throws even for an empty
     * list.
     */
    fun handlePurchases(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: List<Any>
    ) {
        val activity = owner as MainActivity

        if (purchases.size <= 0) {
            return
        }
        val iterator = purchases.iterator()
        while (iterator.hasNext()) {

            // Every element must be a Purchase, or the cast fails partway through and the
            // remaining purchases are not launched.
            val task = GoogleOrderTask(iterator.next() as Purchase)

            task.onLaunch(activity)
        }
    }

    /**
     * Used as an RxJava combiner: the owner's two-argument function does the merge.
     */
    override fun apply(t: Any, u: Any): Any {
        val function = owner
        // Combining is delegated to the owner, which must be a BiComparator; the result is cast to
        // a list.
        return (function as BiComparator<Any?, Any?, Any?>).invoke(t, u) as MutableList<Any>
    }

    override fun OnBannerClick(model: Any?, position: Int) {
        val m = model as ImageBean?
        val owner = owner as UserInfoTopBannerFragment
        val images = owner.images
        // The whole playlist is built from the owner's images, not only the clicked one, so the
        // viewer opens at the clicked entry with the rest available to page through.
        val playlist = ArrayList<VideoPhotoViewBean>(images.size)
        for (img in images) {
            // Video entries (video == 1) play from resourcePath, and all others use the image URL.
            // A missing id becomes 0.
            val uri = if (img.video == 1)
                img.resourcePath
            else
                img.image
            playlist.add(VideoPhotoViewBean(img.id ?: 0L, uri, img.video == 1))
        }
        // Indexing the playlist by position assumes the banner position matches the order of the
        // images list.
        VideoPhotoViewLauncher.create((owner.binding as HomeBannerBinding).banner, playlist[position], playlist).show()
        val channel = EventBus.getDefault()
        // The flag event is posted after the viewer has been shown.
        channel.post(FlagHolder(true))
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        // Only the bottom padding follows the system-bar inset, and the other sides keep their
        // current padding. For example, a 48 px navigation bar gives a bottom padding of 48, and
        // later inset passes overwrite it rather than add to it.
        val owner = owner as LoginActivity

        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )

        val binding = owner.binding as CheckRowBinding
        val root = binding.root

        // Keep the content clear of the bottom system bar
        binding.root.setPadding(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            bars.bottom
        )

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
