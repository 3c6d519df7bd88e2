/*
 * Shows a dimmed dialog with a blurred backdrop, player controls, a volume bar and the playlist,
 * and keeps them in step with LiveData from two view models. bindData wires everything once. The
 * playlist feeds the adapter. The player state drives the controls and the row highlight. The
 * activity-scoped room state decides whether the controls show and whether rows may be
 * highlighted. The playback view model belongs to this fragment and is reached through
 * PlayMusicViewModelLazy, which ties it to the activity's service binder on first read; any event
 * from it closes the dialog.
 */
package com.lantaren.ui.dialog.lantaren

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Utils
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.AppUtils as CommonUtils
import com.example.common.utils.DisplayUtils
import com.example.common.utils.TimeFormatUtils
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.utils.loadResourceImageNullable
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.BlurView3
import com.example.common.widget.FadeEdgeRecyclerView
import com.example.common.widget.GradientTextView
import com.lantaren.bean.MusicMediaPlayerState
import com.lantaren.bean.MusicPlayerStatusBean
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.LantaRenPlayMusicViewModel
import com.lantaren.ui.viewmodel.LantaRenViewModel
import com.lantaren.utils.setupBlur
import com.lantaren.widgets.music_control.MusicDiscView
import com.lantaren.widgets.music_control.MusicPlayerControlView
import com.lantaren.widgets.music_control.MusicVolumeView
import app.lantaren.binding.GradientTextBinding2
import app.lantaren.binding.MusicPlayerPanel
import app.decoration.RoundedDividerItemDecoration
import app.binding.EmptyStateBinding
import model.Music
import draterel.PermissionRequester
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings

class LantaRenPlayMusicDialog : BaseDialogFragment<MusicPlayerPanel>() {

    /**
     * Activity-scoped through activityViewModels, so the room state read here is the host
     * activity's instance.
     */
    val lantaRenViewModelLazy by activityViewModels<LantaRenViewModel>()

    //使用自定义的 PlayMusicViewModelLazy，目的是如果缓存中存在实例，则直接获取，若不存在则创建并绑定服务
    val playMusicViewModel by PlayMusicViewModelLazy(this)
    /**
     * Its playingMusic and isManager are set by the observers in bindData, each time followed by a
     * full redraw.
     */
    val musicAdapter = PlayMusicListAdapter()

    override fun bindData() {
        val blurView = binding.blurBackground
        // The activity's content root is what gets blurred behind the panel; if it is not a
        // ViewGroup the blur is skipped.
        val parentView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as? ViewGroup
        parentView?.let {
            //设置模糊
            blurView.setupBlur(parentView, 20f)
        }

        //控制播放器，音量调节
        binding.controlView.bindVolumeView(binding.volumeView, binding.discView)
        binding.listView.layoutManager = LinearLayoutManager(requireActivity())
        val color = Color.parseColor("#00000000")
        val dividerColor = Color.parseColor("#1AFFFFFF")
        val dividerSize = DisplayUtils.dpToPx(BaseApplication.mContext, 12f)
        val dividerWidth = DisplayUtils.dpToPx(BaseApplication.mContext, 12f)
        val dividerHeight = DisplayUtils.dpToPx(BaseApplication.mContext, 1f)
        // These named arguments go to the file's private helper, which renames them:
        // backgroundColor gets transparent, radius 12dp, dividerHeight 1dp, dividerColor #1AFFFFFF
        // and dividerInset 12dp.
        binding.listView.addItemDecoration(
                RoundedDividerItemDecoration(
                        dividerColor = color,
                        dividerSize = dividerSize,
                        dividerHeight = dividerHeight,
                        leftRightCornerColor = dividerColor,
                        cornerRadius = dividerWidth
                )
        )

        binding.listView.adapter = musicAdapter
        //播放列表
        playMusicViewModel.playlist.observe(this) {
            musicAdapter.setList(it)
            // The empty view is installed once, on the first null or empty list; later empty lists
            // reuse it.
            if (it.isNullOrEmpty() && musicAdapter.emptyLayout == null) {
                musicAdapter.setEmptyView(EmptyStateBinding.inflateNoList(layoutInflater, null).rootView)
            }
        }
        //播放状态发生改变
        playMusicViewModel.playerState.observe(this) {
            // Pushes the whole player state into the controls on each change; PLAYING sets both
            // the play status and the disc view status, and any other status clears them.
            binding.controlView.setPlayMode(it.playerMode)
            binding.controlView.setPlayStatus(it.playStatus === MusicMediaPlayerState.PLAYING)
            binding.controlView.setMusicDiscViewStatus(it.playStatus === MusicMediaPlayerState.PLAYING)
            binding.controlView.setVolumeValue(it.refreshInterval)
            binding.controlView.updateProgress(it.musicProgress.currentTime, it.musicProgress.totalTime)
            // Rows compare against this bean's music id, so the adapter needs it and the manager
            // flag before the redraw; a room state not yet set counts as not manager.
            musicAdapter.playingMusic = it
            musicAdapter.isManager = lantaRenViewModelLazy.roomState.value?.canTakeMicFlag ?: false
            musicAdapter.notifyDataSetChanged()
        }
        //播放进度发生改变
        playMusicViewModel.currentSong.observe(this) {
            // Only the progress follows this stream; the full state observer above sets progress
            // as well.
            binding.controlView.updateProgress(it.currentTime, it.totalTime)
        }

        //房态
        lantaRenViewModelLazy.roomState.observe(this) {
            binding.controlView.setControllerVisitable(it.canTakeMicFlag) //是否开启控制面板
            // Manager rights affect every row's highlight, so the whole list is redrawn.
            musicAdapter.isManager = it.canTakeMicFlag
            musicAdapter.notifyDataSetChanged()
        }

        // Collected in the fragment's lifecycleScope, so collection stops when the fragment is
        // destroyed; the event value is ignored and any emission dismisses, allowing state loss so
        // it also works after state is saved.
        lifecycleScope.launch {
            playMusicViewModel.events.collect {
                //用户身份变更时关闭弹窗
                dismissAllowingStateLoss()
            }
        }

        //我的歌曲
        ViewClickUtils.setClickListener(binding.titleText) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
            // Opens the music list screen by its route path through ARouter.
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_lantaren/activity/music_list").navigation()
        }

        // Setting funcListener also registers it as the adapter's child-click listener, so row
        // clicks reach it.
        musicAdapter.funcListener = LantaRenFuncListener(this@LantaRenPlayMusicDialog)
        binding.controlView.musicPlayerListener = PlayMusicControlListener(this@LantaRenPlayMusicDialog)

        //申请读取音频权限
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            listOf(
                    Manifest.permission.READ_MEDIA_AUDIO
            )
        else listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // Gets the built permission request and a new LantaRenFuncListener, a separate instance
        // from the adapter's.
        CommonUtils.setDefaultAdapters(
                PermissionRequester(this@LantaRenPlayMusicDialog).buildRequest(permissions),
                LantaRenFuncListener(this@LantaRenPlayMusicDialog)
        )
    }

    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): MusicPlayerPanel {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_play_music, null, false)
        // 依次查找必需的子 View，缺少时抛出异常
        var missingId = R.id.bg_blur_view
        // missingId always holds the id being looked up, so when a lookup fails the exception at
        // the end names that view; for example, a missing rv_music gives a message ending in
        // rv_music.
        val blurView = ViewBindings.findChildViewById(view, R.id.bg_blur_view) as BlurView3?
        if (blurView != null) {
            missingId = R.id.music_disc_view
            val discView = ViewBindings.findChildViewById(view, R.id.music_disc_view) as MusicDiscView?
            if (discView != null) {
                missingId = R.id.music_player_control_view
                val controlView = ViewBindings.findChildViewById(view, R.id.music_player_control_view) as MusicPlayerControlView?
                if (controlView != null) {
                    missingId = R.id.music_volume_view
                    val volumeView = ViewBindings.findChildViewById(view, R.id.music_volume_view) as MusicVolumeView?
                    if (volumeView != null) {
                        missingId = R.id.rv_music
                        val listView = ViewBindings.findChildViewById(view, R.id.rv_music) as FadeEdgeRecyclerView?
                        if (listView != null) {
                            missingId = R.id.tv_add_music
                            val addMusicText = ViewBindings.findChildViewById(view, R.id.tv_add_music) as TextView?
                            if (addMusicText != null) {
                                missingId = R.id.tv_title
                                // tv_title must exist but is not passed to MusicPlayerPanel.
                                if (ViewBindings.findChildViewById(view, R.id.tv_title) as TextView? != null) {
                                    missingId = R.id.view_help
                                    val helpView = ViewBindings.findChildViewById(view, R.id.view_help) as View?
                                    if (helpView != null) {
                                        // The root is cast to ConstraintLayout; another root type
                                        // fails here with a ClassCastException rather than the
                                        // NullPointerException below.
                                        return MusicPlayerPanel(
                                                view as ConstraintLayout, blurView, discView, controlView,
                                                volumeView, listView, addMusicText, helpView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun shouldDimBackground(): Boolean {
        return true
    }

    override fun getDialogHeight(): Int {
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        // 获取屏幕的尺寸，无法获取时按 -1 计算
        val screenHeight = if (windowManager == null) {
            -1
        } else {
            val displayMetrics = Point()
            // getRealSize includes the system bar areas, so the percentage applies to the full
            // display; for example, 2400 px gives 1800.
            windowManager.defaultDisplay.getRealSize(displayMetrics)
            displayMetrics.y
        }
        // 计算设备高度的百分比
        val percentage = 0.75f
        // Without a WindowManager, -1 × 0.75 = -0.75, which toInt truncates to 0.
        return (screenHeight * percentage).toInt()
    }

    override fun getDialogBottomMargin(): Int {
        // Fixed value handed to the base dialog; no dp conversion is applied here.
        return 80
    }

    /**
     * ViewModel委托类
     * 使用自定义的 PlayMusicViewModelLazy，目的是如果缓存中存在实例，则直接获取，若不存在则创建并绑定服务
     */
    class PlayMusicViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenPlayMusicViewModel> {
        /**
         * Set on the first read of value, which is also when the binder observer is added, so that
         * observer is registered once per delegate.
         */
        private var mViewModel: LantaRenPlayMusicViewModel? = null
        override val value: LantaRenPlayMusicViewModel
            get() {
                // Runs on every read, cached or not, so each access needs the fragment attached to
                // a LantaRenActivity or it throws.
                val activity = fragment.requireActivity() as LantaRenActivity
                // Scoped to this fragment's own ViewModelStore with its default factory, so the
                // instance lives with the dialog fragment rather than with the activity.
                val viewModel = mViewModel ?: ViewModelProvider(
                        fragment.viewModelStore,
                        fragment.defaultViewModelProviderFactory
                ).get(LantaRenPlayMusicViewModel::class.java)
                        .apply {
                            // Tied to the fragment's view lifecycle, so the first read must happen
                            // while the view exists; a null binder unbinds, and any other value
                            // binds the view model to that binder.
                            activity.viewModel.serviceBinder.observe(fragment.viewLifecycleOwner) {
                                if (it == null) unbind() else bind(it)
                            }
                        }.also { mViewModel = it }
                return viewModel
            }

        /**
         * True only after value has been read once.
         */
        override fun isInitialized(): Boolean = mViewModel != null
    }

    class PlayMusicListAdapter(
            var playingMusic: MusicPlayerStatusBean? = null,
            var isManager: Boolean = false
    ) : BaseBindingAdapter<Music, GradientTextBinding2>() {

        /** Takes the row child clicks (delete, take to top, play). */
        var funcListener: OnItemChildClickListener? = null
            set(value) {
                field = value
                // Keeps the base adapter's child-click listener in step with the field.
                setOnItemChildClickListener(value)
            }

        override fun inflateBinding(
                parent: ViewGroup,
                viewType: Int,
                layoutInflater: LayoutInflater
        ): GradientTextBinding2 {
            // Inflated against the parent without attaching it, so RecyclerView can attach the row
            // with its layout params.
            val view = layoutInflater.inflate(R.layout.lantaren_item_dialog_music_player_list, parent, false)
            // 依次查找必需的子 View，缺少时抛出异常
            var missingId = R.id.iv_delete
            // iv_delete must exist but is not kept in the binding; missingId again names the first
            // absent view in the error.
            if (ViewBindings.findChildViewById(view, R.id.iv_delete) as ImageView? != null) {
                missingId = R.id.iv_playing_anim
                val playingAnimImage = ViewBindings.findChildViewById(view, R.id.iv_playing_anim) as ImageView?
                if (playingAnimImage != null) {
                    missingId = R.id.iv_take_to_top
                    val takeToTopImage = ViewBindings.findChildViewById(view, R.id.iv_take_to_top) as ImageView?
                    if (takeToTopImage != null) {
                        // The root cast happens partway through, before the duration and name
                        // lookups.
                        val layout = view as ConstraintLayout
                        missingId = R.id.tv_music_during
                        val duringText = ViewBindings.findChildViewById(view, R.id.tv_music_during) as TextView?
                        if (duringText != null) {
                            missingId = R.id.tv_music_name
                            val nameText = ViewBindings.findChildViewById(view, R.id.tv_music_name) as GradientTextView?
                            if (nameText != null) {
                                return GradientTextBinding2(layout, playingAnimImage, takeToTopImage, duringText, nameText)
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(helper: ViewBindingHolder<GradientTextBinding2>, item: Music?) {
            val binding = helper.binding
            // When nothing is playing, playingId is null, so only a null item or a null item id
            // matches.
            val playingId = playingMusic?.musicBean?.id
            val isCurrentMusic = playingId == item?.id
            // A listener without manager rights gets no highlight and no animation, even on the
            // playing row.
            val showGradient = isCurrentMusic && isManager //当前歌曲是否高亮显示
            val isPlaying = playingMusic?.playStatus === MusicMediaPlayerState.PLAYING && showGradient //当前歌曲是否正在播放,及是否展示播放动画

            // 置顶按钮，按是否为首项设置显示状态
            ViewUtils.setVisible(binding.iconImage, helper.layoutPosition != 0)

            // 音乐名称/播放动画/时长
            binding.titleText.text = getStringRes(R.string.lantaren_text_music_during)
                    .format(
                            TimeFormatUtils.formatElapsed(
                                    TimeUnit.MILLISECONDS.toSeconds(item?.duringMillSecond ?: 0)
                            )
                    )
            binding.gradientText.text = item?.musicName
            binding.gradientText.setShowGradient(showGradient)
            // Resource 0 is passed when the row is not playing, and loadResourceImageNullable
            // decides what that shows.
            loadResourceImageNullable(
                    binding.avatarImage,
                    if (isPlaying) R.mipmap.lantaren_music_playing_anim else 0
            )
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<GradientTextBinding2> {
            // Registers the iv_delete, iv_take_to_top and music_item_view ids for child clicks,
            // which reach funcListener through the base adapter.
            return super.onCreateDefViewHolder(parent, viewType).apply {
                addChildClickIds(R.id.iv_delete, R.id.iv_take_to_top, R.id.music_item_view)
            }
        }
    }
}

/** The music list's divider, as this dialog names its arguments. */
private fun RoundedDividerItemDecoration(dividerColor: Int, dividerSize: Int, dividerHeight: Int, leftRightCornerColor: Int, cornerRadius: Int) =
    RoundedDividerItemDecoration(backgroundColor = dividerColor, radius = dividerSize, dividerHeight = dividerHeight, dividerColor = leftRightCornerColor, dividerInset = cornerRadius)
