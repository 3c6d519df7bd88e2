/*
 * Hosts a room screen: initData either rebinds to LantaRenService for a recovery launch or enters
 * the room named by the "roomId" extra. initViews wires LiveData, an Rx stream and a Flow from
 * LantaRenViewModel to dialogs and layout changes. Emissions from roomInfo, roomUpdate and the
 * floating window's visibility each run updateSeatLayout, which re-anchors the floating button and
 * the chat container with ConstraintSets. Lifecycle callbacks report background and foreground
 * moves through updateRoomRole and call exitRoom on destroy.
 */
package com.lantaren.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.launchtask.LantaRenLaunchTaskHandler
import com.example.common.utils.RestrictedContentVisibility
import com.example.common.utils.getStringRes
import com.example.common.utils.ViewUtils.setGone as setVisible
import com.example.module_net.response.UserBean
import com.gyf.immersionbar.BarHide
import com.lantaren.base.BaseActivity
import com.lantaren.bean.SeatsType
import com.lantaren.services.LantaRenService
import com.lantaren.ui.dialog.ExitHotLantaRenDialog
import com.lantaren.ui.dialog.lantaren.LantaRenTipDialog
import com.lantaren.ui.fragment.lantarenFloating.LantaRenFloatingButtonFragment
import com.lantaren.ui.viewmodel.FloatingWindowViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.LantaRenBatterSvgaUtils
import com.lantaren.utils.LantaRenSvgaUtils
import databinding.VoiceroomActivityVoiceRoomBinding
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.addTo as addDisposableToList
import com.gyf.immersionbar.ImmersionBar
import ui.tipdialog.BaseTipDialog

@Route(path = "/module_lantaren/activity/lantaren")
class LantaRenActivity : BaseActivity<VoiceroomActivityVoiceRoomBinding>() {
	companion object {
		const val DEFAULT_INT = 0
	}
	
	override fun inflateBinding(inflater: LayoutInflater) = VoiceroomActivityVoiceRoomBinding.inflate(inflater)
	
	/**
	 * Read from the "roomId" extra and null when it is absent; in that case the non-recovery path
	 * requests nothing, and updateRoomRole receives null.
	 */
	private var roomId: String? = null
	/**
	 * Set only by onUserLeaveHint and cleared by the next onResume, so FOREGROUND is sent once per
	 * leave hint rather than on every resume.
	 */
	private var wasInBackground = false
	/**
	 * addFloatingButtonFragment looks this tag up so that repeated room emissions do not stack
	 * floating button fragments.
	 */
	private val floatingFragmentTag = "FloatingButtonFragment"
	val viewModel: LantaRenViewModel by viewModels()

	/** The room view model, which holds the room service binder. */
	fun getServiceViewModel() = viewModel
	
	/**
	 * Its windowVisibleLiveData decides, together with the mic mode, whether updateSeatLayout uses
	 * the single window layout.
	 */
	val secondaryViewModel: FloatingWindowViewModel by viewModels()
	
	override fun initImmersionBar() {
		ImmersionBar.with(this)
			.statusBarDarkFont(false)
			.navigationBarDarkIcon(false)
			.fullScreen(true)
			.hideBar(BarHide.FLAG_SHOW_BAR)
			.statusBarColor(R.color.color_black)
			.init()
	}
	
	override fun initData() {
		roomId = intent.getStringExtra("roomId")
		val isRecovery = intent.getBooleanExtra("isRecovery", false)
		// The recovery path skips enterRoom and fetchRoomInfo; it clears the view model's
		// observers, bumps sessionId and sets recoveryFlag before reconnecting to the service.
		if (isRecovery) {
			viewModel.apply {
				sessionId++
				messageObserver = null
				roomStatusObserver = null
				recoveryFlag = true
				
				val serviceIntent = Intent(this@LantaRenActivity, LantaRenService::class.java).apply {
					putExtra(LantaRenService.KEY_ROOM_IS_RECOVERY, true)
				}
				// Starting the service before binding keeps it running independently of this
				// binding, and KEY_ROOM_IS_RECOVERY tells it the launch is a recovery.
				startService(serviceIntent)
				bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
			}
		} else {
			roomId?.let {
				viewModel.enterRoom(this, it)
				viewModel.fetchRoomInfo(it)
			}
		}
	}
	
	override fun initListeners() {}
	override fun initViews() {
		RestrictedContentVisibility.refresh()
		// The callback is enabled and never disabled, so back never finishes the activity
		// directly; it only opens ExitHotLantaRenDialog.
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				val dialog = ExitHotLantaRenDialog()
				dialog.show(supportFragmentManager, null)
			}
		})
		setSystemBarsLight(false)
		resetContentLayout()
		// Cleared again in onDestroy.
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		viewModel.roomInfo.observe(this) {
			addFloatingButtonFragment()
			// A pending open-game task takes precedence; the game-list task is only checked, and
			// removed, when no open-game task exists. Posting to the root view defers the popup
			// until the current main-thread work finishes.
			val pendingTask = LantaRenLaunchTaskHandler.getOpenGameTaskAndRemove()
			if (pendingTask != null) {
				binding.root.post(LantaRenPopupRunnable(pendingTask,this))
			} else {
				if (LantaRenLaunchTaskHandler.hasGameListTaskAndRemove()) {
					viewModel.getGameListForHomeEntry()
				}
			}
			updateSeatLayout()
		}
		viewModel.roomUpdate.observe(this) {
			addFloatingButtonFragment()
			updateSeatLayout()
		}
		
		secondaryViewModel.windowVisibleLiveData.observe(this) {
			updateSeatLayout()
		}
		
		viewModel.roomAgreement.observe(this) { it ->
			if (it != null && it.result == "YES") {
				LantaRenTipDialog().show(supportFragmentManager, "LantaRenTipDialog")
			}
		}
		
		// The subscription goes into the view model's disposables rather than being tied to this
		// activity's lifecycle.
		viewModel.followResult.subscribe(
			FollowResultHandler(
				this,
				5
			)
		).addDisposableToList(viewModel.disposables)
		
		viewModel.inviteUpMic.observe(this) {
			// If the event, inviteMicNum or nickName is null, the invite is dropped silently; the
			// mic index goes to the callback and the nickname fills the string resource.
			it ?: return@observe
			val index = it.inviteMicNum ?: return@observe
			val name = it.nickName ?: return@observe
			val activity = this
			val tip = BaseTipDialog(this@LantaRenActivity, -1).apply {
				setMessage(String.format(getStringRes(R.string.lantaren_invite_by_other_up_mic_tips), name))
				callback = LantaRenActionCallback(activity, index)
			}
			tip.show()
		}
		
		// The card's @ opens the chat input with the member's name already in it.
		viewModel.sendMsgAt.observe(this) { name ->
			com.lantaren.ui.dialog.LantaRenChatInputDialog("@$name", true)
				.show(supportFragmentManager, "LantaRenChatInputDialog")
		}

		// The card's gift opens the gift dialog for that member, one at a time.
		viewModel.showGiftDialog.observe(this) { userId ->
			userId ?: return@observe
			val shown = supportFragmentManager.findFragmentByTag("LantaRenGiftDialog")
			if (shown == null || !shown.isAdded) {
				com.lantaren.ui.dialog.giftDialog.LantaRenGiftDialog(userId).show(supportFragmentManager)
			}
			// Resetting to null consumes the event so that a later re-observe does not reopen the
			// dialog; the null check above ignores this reset emission.
			viewModel.showGiftDialog.value = null
		}

		viewModel.showChargeDialog.observe(this) {
			if (it == true) {
				val user = UserBean.getUserBean()
				if (user != null && user.getHasFirstCharge()) {
					val supportFragmentManager = supportFragmentManager
					val fragment = supportFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
					// Both charge dialogs use DialogFragment's class name as their tag, so while
					// either one is added, neither is shown again. The first-charge dialog commits
					// synchronously with showNow.
					if (fragment == null || !fragment.isAdded) {
						(ARouter.getInstance().build("/module_common/dialog/first_charge").navigation() as DialogFragment)
							.showNow(supportFragmentManager, DialogFragment::class.java.name)
					}
				} else {
					// 弹出去充值
					val supportFragmentManager = supportFragmentManager
					val fragment = supportFragmentManager.findFragmentByTag(DialogFragment::class.java.name)
					if (fragment == null || !fragment.isAdded) {
						(ARouter.getInstance().build("/module_common/dialog/go_charge").navigation() as DialogFragment)
							.show(supportFragmentManager, DialogFragment::class.java.name)
					}
				}
				// Resetting to false consumes the event; the observer ignores false.
				viewModel.showChargeDialog.value = false
			}
		}

		viewModel.gameList.observe(this){ it ->
			binding.root.post(LantaRenPopupRunnable(this,it))
		}

		lifecycleScope.launch {
			// Collection runs for as long as lifecycleScope lives, including while stopped. Only
			// in the restricted state, any lucky bag result dialog already open is dismissed
			// first, so at most one remains; a null luckyBagId becomes an empty string.
			viewModel.messageFlow.collect {
				if (RestrictedContentVisibility.isRestricted) {
					val supportFragmentManager = supportFragmentManager
					(supportFragmentManager.findFragmentByTag("/module_lantaren/dialog/lucky_bag_result") as DialogFragment?)?.dismissAllowingStateLoss()
					val dialog = ARouter.getInstance().build("/module_lantaren/dialog/lucky_bag_result")
						.withString("luckBagId", it.luckyBagId ?: "")
						.withString("type", "2")
						.navigation() as DialogFragment
					// Showing after the state is saved would throw IllegalStateException, so the
					// dialog is skipped then.
					if (supportFragmentManager.isStateSaved.not()) {
						dialog.show(supportFragmentManager, "/module_lantaren/dialog/lucky_bag_result")
					}
				}
			}
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before super.onCreate, so LantaRenSvgaUtils.instance already belongs to this
		// activity when the base class setup runs.
		LantaRenSvgaUtils.instance = LantaRenSvgaUtils(this)
		LantaRenBatterSvgaUtils(this)
		// The SVGA helper is assigned above before this call, so setup in the base class already
		// sees it.
		super.onCreate(savedInstanceState)
	}
	
	override fun onDestroy() {
		window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
		// This runs on every destroy, including recreation, and happens before super.onDestroy.
		viewModel.exitRoom(this)
		super.onDestroy()
	}
	
	override fun onPause() {
		super.onPause()
		// Launch tasks are dropped only when the activity is finishing; an ordinary pause keeps
		// them for the next roomInfo emission.
		if (isFinishing) {
			LantaRenLaunchTaskHandler.pendingTasks.clear()
		}
	}
	
	override fun onResume() {
		super.onResume()
		
		if (wasInBackground) {
			viewModel.updateRoomRole(roomId, "FOREGROUND")
			wasInBackground = false
		}
	}
	
	override fun onUserLeaveHint() {
		super.onUserLeaveHint()
		// 用户按下Home键时,记录不在前台并触发后台请求
		wasInBackground = true
		// The background state is reported immediately; onUserLeaveHint fires for user-initiated
		// leaving such as Home, not for calls or dialogs.
		viewModel.updateRoomRole(roomId, "BACKGROUND")
	}

	private fun addFloatingButtonFragment() {
		val manager = this@LantaRenActivity.supportFragmentManager
		val fragment = manager.findFragmentByTag(floatingFragmentTag)

		// The check compares classes, so a missing fragment or another class under this tag leads
		// to an add into voice_room_floating_button.
		if (fragment?.javaClass != LantaRenFloatingButtonFragment::class.java) {
			manager.beginTransaction().apply {
				add(R.id.voice_room_floating_button, LantaRenFloatingButtonFragment::class.java, null, floatingFragmentTag)
				commit()
			}
		}
	}
	
	private fun updateSeatLayout() {
		// roomUpdate's mic mode wins over roomInfo's; if both are null, seatType is null and the
		// single window layout is off.
		val seatType = viewModel.roomUpdate.value?.micMode ?: viewModel.roomInfo.value?.micMode
		val supportsSingleWindow = when {
			seatType == SeatsType.Basis_20.code -> true
			seatType == SeatsType.THIRTY_MIC.code -> true
			seatType == SeatsType.PK.code -> true
			else -> false
		}
		// For example, with PK's code and the window visible the layout is single window, so the
		// margin is 0 and the button's top aligns with view_chat_background's top. With any other
		// mode it sits below the mic container.
		val isSingleWindow = supportsSingleWindow && secondaryViewModel.windowVisibleLiveData.value == true
		binding.viewChatBackground.setVisible(isSingleWindow)
		val seatTypeString = seatType ?: ""
		val supportsPkAnchors = SeatsType.isPkType(seatTypeString)
		val floatingButtonMargin = when {
			isSingleWindow -> 0
			// PK-type modes get 30dp below the mic container, and the rest get 50dp.
			supportsPkAnchors -> resources.getDimensionPixelSize(R.dimen.sw_30dp)
			else -> resources.getDimensionPixelSize(R.dimen.sw_50dp)
		}
		val constraintSet = ConstraintSet().apply {
			clone(binding.root)
			clear(R.id.voice_room_floating_button, ConstraintSet.TOP)
			connect(
				R.id.voice_room_floating_button,
				ConstraintSet.TOP,
				if (isSingleWindow) R.id.view_chat_background else R.id.fl_voice_room_fragment_by_mic,
				if (isSingleWindow) ConstraintSet.TOP else ConstraintSet.BOTTOM,
				floatingButtonMargin
			)
		}
		constraintSet.applyTo(binding.root)
		val chatFragment = binding.root.findViewById<View>(R.id.fl_voice_room_fragment_by_chat) ?: return
		// The chat container's top margin is captured before the second ConstraintSet is applied
		// and written back if it changed, so re-anchoring keeps its own margin.
		val originalMargin = (chatFragment.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
		ConstraintSet().apply {
			clone(binding.root)
			clear(R.id.fl_voice_room_fragment_by_chat, ConstraintSet.TOP)
			connect(
				R.id.fl_voice_room_fragment_by_chat,
				ConstraintSet.TOP,
				if (isSingleWindow) binding.viewChatBackground.id else R.id.fl_voice_room_fragment_by_mic,
				if (isSingleWindow) ConstraintSet.TOP else ConstraintSet.BOTTOM
			)
		}.applyTo(binding.root)
		val chatLayoutParams = chatFragment.layoutParams as? ViewGroup.MarginLayoutParams ?: return
		if (chatLayoutParams.topMargin != originalMargin) {
			chatLayoutParams.topMargin = originalMargin
			chatFragment.layoutParams = chatLayoutParams
		}
		// translationY shifts the chat up by 90dp for one-text-chat modes without touching the
		// constraints; a null seatType is checked as "".
		chatFragment.translationY = if (SeatsType.isOneTextChatType(seatType ?: "")) {
			-resources.getDimensionPixelSize(R.dimen.sw_90dp).toFloat()
		} else {
			0f
		}
	}
}

/** [LantaRenActivity.viewModel] in the getter form the lucky pool fragment calls. */
fun LantaRenActivity.getViewModel() = viewModel
