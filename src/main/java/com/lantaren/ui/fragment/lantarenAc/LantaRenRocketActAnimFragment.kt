/*
 * Plays room level-up rocket animations and clears them when the room is locked down. Level-up
 * messages from a LevelUpViewModel, created on first use by RoomViewModelLazy, are dropped while
 * chat is disabled or the room is restricted, or when they belong to another room. Accepted ones
 * go into levelUpQueue, and their MP4 is enqueued on playResourceView. Each finish callback from
 * that view clears it and goes to a second subscriber. A room-state change to disabled or
 * restricted clears the player, pending handler posts, the border view and animQueue.
 */
package com.lantaren.ui.fragment.lantarenAc

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.example.common.widget.vap.VapAnimView
import com.tencent.qgame.animplayer.util.ScaleType
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lantaren.base.BaseFragment
import com.lantaren.bean.LantaRenActAnimBean
import com.lantaren.bean.msgattachments.LantaRenActLevelUpGradeAttachment
import com.lantaren.constants.AnimTypeEnum
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.ui.viewmodel.lantarenAc.LevelUpViewModel
import com.lantaren.widgets.PlayAnimType
import com.lantaren.widgets.PlayResourceData
import com.lantaren.widgets.LantaRenPlayResourceView
import databinding.VoiceRoomRocketActAnimBinding
import io.reactivex.disposables.CompositeDisposable
import java.util.LinkedList
import io.reactivex.rxkotlin.addTo as bindDisposable

/**
 * @Description 房间 等级升级
 */
//等级升级动画
class LantaRenRocketActAnimFragment : BaseFragment<VoiceRoomRocketActAnimBinding>() {
    /**
     * Holds both finish-callback subscriptions. onDestroyView clears it before super, so no
     * callback touches the binding once the view is gone.
     */
    private val disposables2 = CompositeDisposable()

    /**
     * In the code here this queue is only ever cleared, when the room state turns chat off or
     * becomes restricted.
     */
    val animQueue = LinkedList<LantaRenActAnimBean>()
    /**
     * Posts run on the UI thread that owns the views. The null token passed to
     * removeCallbacksAndMessages drops every pending post at once.
     */
    val handler = Handler(Looper.getMainLooper())
    // Stops the looping border animation and plays the next queued one.
    val animRunnable = com.ss.bytertc.engine.video.impl.abzjqhgw_2(this, 7)
    private val viewModel: LantaRenViewModel by activityViewModels()
    private val roomViewModelLazy = RoomViewModelLazy()
    /**
     * Accepted messages, kept in the same order as the rockets enqueued on playResourceView.
     */
    val levelUpQueue=  LinkedList<LantaRenActLevelUpGradeAttachment.LantaRenActLevelUpGradeMsg>()

    override fun initViews() {
        (this.binding as VoiceRoomRocketActAnimBinding).vapView.setScaleType(ScaleType.FIT_XY)
        // The first read of value creates the LevelUpViewModel here. Observing with
        // viewLifecycleOwner removes this observer when the view is destroyed.
        roomViewModelLazy.value.levelUpMsg.observe(viewLifecycleOwner) { action ->
            if(viewModel.roomState.value?.let { !it.chatEnabled || it.isRestricted }==true){
                return@observe
            }
            // Null fields become empty strings; only msg.rocketAnimUrl is read below.
            val msg=LantaRenActAnimBean(
                action.owner?.avatar?:"",
                getStringRes(R.string.lantaren_text_rocket_takes_off),
                action.activityGearCompletedPic?:"",
                action.activityGearCompletedPicBg?:"",
                action.activityGearDriftPic?:""
            )
            // A message is dropped when its roomId is null, when roomInfo is null, or when the
            // roomId differs from the current room.
            action.roomId?.let {
                if (viewModel.roomInfo.value?.roomId == it) {
                    levelUpQueue.add(action)
                    (this.binding as VoiceRoomRocketActAnimBinding).playResourceView.setScaleType( ImageView.ScaleType.CENTER_INSIDE)
                    (this.binding as VoiceRoomRocketActAnimBinding).playResourceView.enqueue(
                        PlayResourceData(msg.rocketAnimUrl, AnimTypeEnum.MP4, PlayAnimType.ROOM_ACT_ROCKET)
                    )
                }
            }
        }
        viewModel.roomState.observe(viewLifecycleOwner){
            if(!it.chatEnabled||it.isRestricted){
                (this.binding as VoiceRoomRocketActAnimBinding).playResourceView.clearAll()
                // This cancels any posted animRunnable or actionRunnable before the queues are
                // emptied.
                handler.removeCallbacksAndMessages(null)
                (this.binding as VoiceRoomRocketActAnimBinding).vapView.stopPlay()
                animQueue.clear()
            }
        }
    }

    /**
     * Two subscribers watch the same finish stream; this first one empties the player on every
     * finish.
     */
    override fun initListeners() {
        (this.binding as VoiceRoomRocketActAnimBinding).playResourceView
            .playAnimFinishCallback
            .subscribe {
                (this.binding as VoiceRoomRocketActAnimBinding).playResourceView.clearAll()
            }.bindDisposable(disposables2)
        // Each finished rocket animation then shows the rewards of the level-up it played.
        (this.binding as VoiceRoomRocketActAnimBinding).playResourceView
            .playAnimFinishCallback
            .subscribe(com.google.android.exoplayer2.video.abzjqhgw_2(this, 28)).bindDisposable(disposables2)
    }


    /**
     * Clears the player and cancels every pending handler post.
     */
    private val actionRunnable = Runnable {
        (this.binding as VoiceRoomRocketActAnimBinding).playResourceView.clearAll()
        handler.removeCallbacksAndMessages(null)
    }

    override fun inflateBinding(inflater: LayoutInflater): VoiceRoomRocketActAnimBinding {
        // The layout is inflated with no parent, so its root becomes the binding's root and is
        // cast to ConstraintLayout.
        val view = inflater.inflate(R.layout.lantaren_fragment_room_rocket_act_anim, null, false)
        // id of the view currently being looked up, reported if it is missing
        var missingId = R.id.vap_border_effects
        val borderView = ViewBindings.findChildViewById(view, R.id.vap_border_effects) as VapAnimView?
        if (borderView != null) {
            // missingId is advanced before each lookup, so the exception names whichever view was
            // not found.
            missingId = R.id.vap_rocket_effects
            val rocketView = ViewBindings.findChildViewById(view, R.id.vap_rocket_effects) as LantaRenPlayResourceView?
            if (rocketView != null) {
                return VoiceRoomRocketActAnimBinding(view as ConstraintLayout, borderView, rocketView)
            }
        }
        // getResourceName returns the package:type/entry form, which makes the error readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        // The subscriptions are cleared before super so that no finish callback runs against a
        // torn-down binding.
        disposables2.clear()
        super.onDestroyView()
        // Dropping pending posts keeps delayed runnables from touching the destroyed view.
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Implements Lazy by hand, so the LevelUpViewModel is scoped to this fragment rather than to
     * the activity.
     */
    private inner class RoomViewModelLazy :
        Lazy<LevelUpViewModel> {

        private var cachedViewModel: LevelUpViewModel? = null

        override val value
            get() =
                (requireActivity() as LantaRenActivity).let {
                    // The first read creates the view model in this fragment's own store, not the
                    // activity's, and wires the binder observer; later reads return the cached
                    // instance. A first read throws if the fragment is detached.
                    cachedViewModel
                        ?: ViewModelProvider(
                            this@LantaRenRocketActAnimFragment.viewModelStore,
                            this@LantaRenRocketActAnimFragment.defaultViewModelProviderFactory
                        ).get(LevelUpViewModel::class.java)
                            .also { viewModel ->
                                val lantaRenViewModel = it.viewModel
                                // The owner is the fragment, not its view, so the binder link
                                // outlives view recreation. A null binder calls onUnbind; any
                                // other binder calls onBind.
                                lantaRenViewModel.serviceBinder.observe(this@LantaRenRocketActAnimFragment) { binder ->
                                    if (binder == null) {
                                        viewModel.onUnbind()
                                    } else {
                                        viewModel.onBind(binder)
                                    }
                                }
                            }.also {
                                // Caching the instance stops later reads from adding a second
                                // binder observer.
                                cachedViewModel = it
                            }
                }

        /**
         * Becomes true only after the first read of value.
         */
        override fun isInitialized() = cachedViewModel != null

    }
}
