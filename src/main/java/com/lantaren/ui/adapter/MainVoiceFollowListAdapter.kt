/*
 * Binds rows of the voice-room follow list. inflateBinding inflates the row layout, checks that
 * every required child exists and wraps them in a RoomDetailBinding2; convert then fills that
 * binding from one VoiceHomeFollowResponse. Both the corner badge and the small status icon test
 * the room flags in the same order: PK, then CP, then game, with chat as the fallback. The
 * online-member strip owns a nested HomeRoomOnlineMemberAdapter. Because holders are recycled, it
 * is created on a holder's first bind and reused on every later bind.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.RoomDetailBinding2
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.DisplayUtils
import com.example.common.utils.loadImageWithTransforms
import com.example.common.utils.loadResourceImage
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.utils.ViewUtils.setGone as visible
import com.example.common.widget.MarqueeTextView
import com.lantaren.widgets.NegativeOffsetItemDecoration
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings
import app.model.VoiceHomeFollowListResponse as VoiceHomeFollowList
import androidx.core.content.ContextCompat as DrawableUtils
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/***
 * 语音房关注列表适配器
 */
class MainVoiceFollowListAdapter : BaseBindingAdapter<VoiceHomeFollowList.VoiceHomeFollowResponse, ViewBinding>() {

    /**
     * Each lookup falls back to missingView, so a layout that lacks any of the thirteen listed ids
     * throws here instead of producing a partial binding. The root must be a ConstraintLayout, or
     * the cast in the return statement throws.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater,
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_item_main_voice_follow_list, parent, false)

        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int): Nothing {
            // Because it returns Nothing, it can sit on the right of ?: and every lookup keeps a
            // non-null type. The message carries the full resource name of the missing id.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val background = ViewBindings.findChildViewById<View>(view, R.id.background) ?: missingView(R.id.background)
        val ivCountry = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_country) ?: missingView(R.id.iv_country)
        val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_lock) ?: missingView(R.id.iv_lock)
        val ivOnline = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_online) ?: missingView(R.id.iv_online)
        val ivOnlineStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_online_status)
            ?: missingView(R.id.iv_online_status)
        val ivRoomCover = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_cover)
            ?: missingView(R.id.iv_room_cover)
        val ivRoomType = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_room_type)
            ?: missingView(R.id.iv_room_type)
        val onlineLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.online_layout)
            ?: missingView(R.id.online_layout)
        val rvOnlineMember = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_online_member)
            ?: missingView(R.id.rv_online_member)
        val tvOnlineCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_online_count)
            ?: missingView(R.id.tv_online_count)
        val tvRoomLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_room_label)
            ?: missingView(R.id.tv_room_label)
        val tvRoomMsg = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_room_msg)
            ?: missingView(R.id.tv_room_msg)
        val tvRoomName = ViewBindings.findChildViewById<MarqueeTextView>(view, R.id.tv_room_name)
            ?: missingView(R.id.tv_room_name)

        // Children are passed by position, so this order must match the RoomDetailBinding2
        // constructor. Several arguments share a type, such as the ImageViews and the two
        // MarqueeTextViews, so a swap would still compile.
        return RoomDetailBinding2(
            view as ConstraintLayout, background, ivCountry, ivLock, ivOnline, ivOnlineStatus,
            ivRoomCover, ivRoomType, onlineLayout, rvOnlineMember, tvOnlineCount, tvRoomLabel,
            tvRoomMsg, tvRoomName,
        )
    }

    override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: VoiceHomeFollowList.VoiceHomeFollowResponse?) {
        // These casts depend on inflateBinding returning a RoomDetailBinding2. Because item is
        // cast to a non-null type, a null item throws at this point.
        val vh = helper as ViewBindingHolder<*>
        val data = item as VoiceHomeFollowList.VoiceHomeFollowResponse
        val binding = vh.binding as RoomDetailBinding2
        // Despite its name, context holds the root view; later code takes the Android Context from
        // it through context.context.
        val context = binding.rootView

        // 标题
        binding.titleText.text = data.name

        // 封面
        binding.bannerImage.loadImageWithTransforms(
            data.cover,
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.sw_12dp)),
            defaultResId = R.mipmap.home_room_cover_item_placeholder,
        )

        // PK / CP / Game 角标
        binding.badgeImage.visibility = View.GONE
        // PK is checked first, so a room flagged both PK and CP gets the PK badge. Only a room
        // with none of the three flags falls through to the chat badge.
        if (data.isPkMic) {
            if (data.isPkActive) {
                binding.badgeImage.loadResourceImageNullable(R.mipmap.icon_voice_room_pk_style_nomber)
            } else {
                binding.badgeImage.loadResourceImage(R.mipmap.icon_voice_room_pk_style_nomber)
            }
        } else if (data.isCpMic) {
            binding.badgeImage.loadResourceImageNullable(R.mipmap.icon_voice_room_cp_style)
        } else if (data.isGameMic) {
            binding.badgeImage.loadResourceImage(data.gameIconRes)
        } else {
            binding.badgeImage.loadResourceImage(R.mipmap.icon_voice_room_chat_style)
        }

        // 公告
        binding.nameText.visible(!TextUtils.isEmpty(data.announcement))
        // The text is written only when the announcement is non-empty. When it is null or empty,
        // visible receives false and the previous text is not touched.
        data.announcement?.takeIf { it.isNotEmpty() }?.let {
            binding.nameText.text = data.announcement
        }

        // 状态文字
        val tabName = data.tabName
        binding.statusText.visible(!TextUtils.isEmpty(tabName))
        // 根据类型准备小图标
        var defaultDrawable: Drawable? = null
        // PK wins over CP and game here as well. For example, tabName "Hot" with isPkMic false and
        // isCpMic true gives the CP icon. An empty or null tabName gives null, so no fallback
        // drawable is built.
        val iconRes: Int? = if (tabName.isNullOrEmpty()) {
            null
        } else {
            if (!data.isPkMic) {
                if (data.isCpMic) R.mipmap.icon_voice_room_cp
                else if (data.isGameMic) R.mipmap.icon_voice_room_game
                else R.mipmap.icon_voice_room_chatting
            } else R.mipmap.icon_voice_room_pk_style_nomber
        }
        if (iconRes != null) {
            // If getDrawable returns null, defaultDrawable stays null. setBounds gives the
            // drawable a fixed 12dp square, since a drawable with empty bounds draws nothing.
            DrawableUtils.getDrawable(context.context, iconRes)?.apply {
                val iconSize = DisplayUtils.dpToPx(context.context, 12f)
                setBounds(0, 0, iconSize, iconSize)
                defaultDrawable = this
            }
        }
        // 加载标签图标到 TextView
        loadCompoundIcon(binding.statusText, data.tabIconUrl, defaultDrawable)
        data.tabName?.takeIf { it.isNotEmpty() }?.let { binding.statusText.text = data.tabName }

        // 国家旗帜
        binding.coverImage.loadRoundedResourceImageDefault(
            FlagResolver.getFlagId(binding.coverImage.context, data.region.orEmpty()), 4f
        )

        // 在线成员
        val onlineUsers = data.onlineUserAvatar
        val onlineLayout = binding.infoRow
        val onlineMore = binding.iconRight
        // canAdd is true only for a non-null, empty list. A null avatar list takes the else branch
        // and still shows the strip.
        val canAdd = onlineUsers?.isEmpty() ?: false
        if (canAdd) {
            onlineMore.visibility = View.GONE
            onlineLayout.visibility = View.GONE
        } else {
            binding.countText.text = data.hotVal
            val rv = binding.listView
            // The adapter, layout manager and decoration are set up once per RecyclerView. Adding
            // the decoration on every bind would stack another offset each time a holder is
            // recycled.
            if (rv.adapter == null) {
                val innerAdapter = HomeRoomOnlineMemberAdapter()
                rv.adapter = innerAdapter
                // The third argument, reverseLayout, is true, so the first avatar is laid out at
                // the end of the row.
                rv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context.context,
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    true
                )
                val negativeSpacing = DisplayUtils.dpToPx(context.context, 3f)
                rv.addItemDecoration(NegativeOffsetItemDecoration(negativeSpacing))
            }
            (rv.adapter as HomeRoomOnlineMemberAdapter).setNewData(data.onlineUserAvatar?.take(10))
            // Just above, the inner adapter received at most the first ten avatars. The view on
            // the right is shown only for PK, CP or game rooms.
            onlineMore.visibility = if (data.isPkMic || data.isCpMic || data.isGameMic) View.VISIBLE else View.GONE
            onlineLayout.visibility = View.VISIBLE
            binding.giftImage.loadResourceImageNullable(R.mipmap.lantaren_music_playing_anim)
        }

        // 房间状态
        val status = data.status
        // Only the exact string "LOCK" counts as locked; any other status, or null, passes false.
        binding.iconLeft.visible(status == "LOCK")
    }
}
