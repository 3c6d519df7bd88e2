/*
 * Binds one row of a ranking list for LantaRenRankingUserResponse items. inflateBinding inflates
 * lantaren_item_rank_list, checks that each required child view exists and wraps them in a
 * LantaRenMsgBinding. convert casts the holder's binding back to that type, so both methods must
 * keep the same binding class. convert takes the rank from the item's position in data: the first
 * three rows use the rankIcons and rankBackgrounds arrays, and later rows show the number. It then
 * picks one of three display modes from userType and isSelf, and for normal users it assembles
 * medal lists, including a guild badge view that is built in code on every bind.
 */
package com.lantaren.ui.adapter

import androidx.viewbinding.ViewBinding

import app.lantaren.binding.LantaRenMsgBinding
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadNinePatchImage
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.LantaRenUserMedalView
import com.net.retrofit.bean.LantaRenRankingUserResponse
import com.lantaren.utils.getResourceColor
import com.lantaren.widgets.LantaRenBaseMsgAvatar
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

/**
 * VoiceRoom排行适配器
 */
class LantaRenRankingAdapter : BaseBindingAdapter<LantaRenRankingUserResponse, ViewBinding>() {
    /**
     * Every view touched here is set in both branches of each if, so a row that was bound earlier
     * keeps none of the previous item's look. A null item fails at the non-null cast below. A
     * non-null item is smart-cast for the rest of the method.
     */
    override fun convert(adapterHolder: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: LantaRenRankingUserResponse?) {
        adapterHolder as ViewBindingHolder<*>
        item as LantaRenRankingUserResponse
        // This cast requires inflateBinding to have produced a LantaRenMsgBinding for this holder.
        val binding = adapterHolder.binding as LantaRenMsgBinding
        // indexOf compares with equals, so two equal items both get the position of the first one.
        // An item not found in data yields -1, which falls to the else branch and shows "0".
        val itemIndex = data.indexOf(item)
        // Positions 0, 1 and 2 are the top three. The range must match the three entries of
        // rankIcons and rankBackgrounds, which are indexed directly by position. For example,
        // index 1 gets rankIcons[1] and rankBackgrounds[1].
        if (itemIndex in 0..2) {
            // The text is cleared so that a row previously bound to a lower rank doesn't keep its
            // number over the rank icon.
            binding.contentText.text = ""
            // 设置item名次图标
            binding.contentText.setBackgroundResource(rankIcons[data.indexOf(item)])
            // 设置item整体背景图标
            binding.root.setBackgroundResource(rankBackgrounds[data.indexOf(item)])
            // 设置item分割线
            binding.divider.visibility = View.GONE
        } else {
            // Rank is one-based: data index 3 shows "4". The zero resource ids remove the icon and
            // row background that a top-three bind may have left, and the divider comes back.
            binding.contentText.text = (data.indexOf(item) + 1).toString()
            binding.contentText.setBackgroundResource(0)
            binding.divider.visibility = View.VISIBLE
            binding.root.setBackgroundResource(0)
        }

        // Hidden状态
        val isHidden = item.userType.equals("HIDDEN", ignoreCase = false)
        // 是否隐身
        val visible = item.isSelf == true
        // Three modes follow from these flags. A row that is not HIDDEN is a normal row. A HIDDEN
        // row with isSelf true is the user's own hidden entry, shown with the real avatar and name
        // plus imageView2. Any other HIDDEN row is a mystery entry. userType is compared
        // case-sensitively, so "hidden" counts as not hidden, and a null isSelf counts as false.
        val isVisible = isHidden && visible
        // 神秘人
        val isMysteriousPerson = isHidden && !visible
        // Mystery entries call reset instead of setAvatar, so item.avatar and item.head are not
        // used for them. imageView1 is the extra marker shown only in this mode.
        if (isMysteriousPerson) {
            binding.avatar.reset()
            binding.imageView1.visibility = View.VISIBLE
            binding.avatar.visibility = View.VISIBLE
            binding.imageView2.visibility = View.GONE
        } else {
            binding.imageView1.visibility = View.GONE
            binding.avatar.visibility = View.VISIBLE
            binding.imageView2.visibility = if (isVisible) View.VISIBLE else View.GONE
            // The fourth AvatarBean slot gets an empty string. The other values come straight from
            // the item, including the nickname.
            binding.avatar.setAvatar(
                LantaRenBaseMsgAvatar.AvatarBean(
                    item.avatar,
                    item.head,
                    item.headResourceType,
                    "",
                    item.headCustomized,
                    item.nickname
                )
            )
        }

        // 用户昵称
        val userName = if (isMysteriousPerson) {
            // Only other users' hidden entries get the placeholder name. The user's own hidden
            // entry keeps item.nickname.
            mContext.getString(R.string.lantaren_text_mystery_man)
        } else {
            item.nickname
        }
        // medalView3's visibility is set from isHidden here, while its medals are filled only in
        // the non-hidden branch below.
        ViewUtils.setGone(binding.medalView3, !isHidden)
        val privilegeIconsView = binding.medalView2
        val beautifulCodeView = binding.medalView1
        // 用户性别
        val genderView = binding.imageView3
        // 用户昵称
        val userNameView = binding.marqueeText
        // 用户信息
        if (isHidden) {
            // Hidden entries, whether own or mystery, show no gender icon and no medal rows, and
            // the name is set to white.
            genderView.visibility = View.GONE
            beautifulCodeView.visibility = View.GONE
            privilegeIconsView.visibility = View.GONE
            userNameView.text = userName
            userNameView.setTextColor(userNameView.resources.getColor(R.color.color_voice_white))
            // showGradient is on in both branches. For normal users the colors are then set by
            // setGradientTextColor from item.vipLevel, after the medals.
            userNameView.showGradient = true
        } else {
            // The gender icon appears only when getIsOnline() is false. isSelected is true for "M"
            // and false for any other value, including null.
            if (item.getIsOnline()) {
                genderView.visibility = View.GONE
            } else {
                genderView.visibility = View.VISIBLE
                genderView.isSelected = item.gender == "M"
            }
            beautifulCodeView.visibility = View.VISIBLE
            privilegeIconsView.visibility = View.VISIBLE
            userNameView.text = userName
            userNameView.showGradient = true
            //靓号, 特权图标, vip
            val iconList = arrayListOf<String>()
            // Order matters for this medal row: level pictures come first and the vip icon last.
            // For example, levelPicList [a, b] and vipLevelUrl v give [a, b, v]. When both are
            // null the list is empty, and it is still passed to showMedals at size 20f.
            item.levelPicList?.let { iconList.addAll(it) }
            item.vipLevelUrl?.let { iconList.add(it) }
            beautifulCodeView.showMedals(iconList, 20f)

            // 扩展,公会, 语聊帮id
            val extraList = arrayListOf<LantaRenUserMedalView.MedalViewBean>()
            // When a guild logo is set, a new ConstraintLayout is built on every bind. It holds
            // the logo as a nine-patch image and the guild name in front of it. The bean's url is
            // empty because the view carries the content; the bdlogo bean below is the opposite,
            // with a url and a null view.
            item.guildRoleLogo?.let {
                extraList.add(
                    LantaRenUserMedalView.MedalViewBean(
                        "", ConstraintLayout(binding.root.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                            val guildlevelView = ImageView(binding.root.context).apply {
                                id = View.generateViewId()
                                loadNinePatchImage(this, it, false, false)
                                // Width and height come from ViewUtils.getConfigColor(94) and
                                // ViewUtils.getConfigColor(24). The four PARENT_ID constraints
                                // center the image inside the wrapper.
                                layoutParams = ConstraintLayout.LayoutParams(
                                    ViewUtils.getConfigColor(94),
                                    ViewUtils.getConfigColor(24)
                                ).apply {
                                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                }
                            }
                            // The name is a single line, at most eight ems wide, 10sp and
                            // centered, in the lantaren_agent_name color read through the
                            // application context.
                            val textview = MarqueeTextView(binding.root.context).apply {
                                id = View.generateViewId()
                                maxLines = 1
                                maxEms = 8
                                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                gravity = Gravity.CENTER
                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                setTextColor(
                                    getResourceColor(
                                        R.color.lantaren_agent_name,
                                        BaseApplication.mContext
                                    )
                                )
                                text = item.guildName
                                // The text is constrained to start, end and bottom of the wrapper,
                                // so it sits centered along the wrapper's bottom edge. Its width
                                // comes from getConfigColor(50) and its right margin from
                                // getConfigColor(7).
                                layoutParams =
                                    ConstraintLayout.LayoutParams(
                                        ViewUtils.getConfigColor(50),
                                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                                        rightMargin = ViewUtils.getConfigColor(7)
                                    }
                                // Bold italic medium sans-serif. On API 28 and above it is
                                // re-created at weight 700, italic; below 28 it is used as
                                // created.
                                val heavyItalic = Typeface.create("sans-serif-medium", Typeface.BOLD_ITALIC)
                                // The Typeface.create overload that takes a weight and an italic
                                // flag exists only from API 28 (P), hence the version check.
                                typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    Typeface.create(heavyItalic, 700, true)
                                } else {
                                    heavyItalic
                                }
                            }
                            // The image is added before the text, so the text draws on top of it.
                            addView(guildlevelView)
                            addView(textview)
                        }
                    )
                )
            }
            // A bdlogo, if present, follows the guild badge in the extra medal row.
            item.bdlogo?.let {
                extraList.add(
                    LantaRenUserMedalView.MedalViewBean(it, null)
                )
            }
            // The list is empty when neither guildRoleLogo nor bdlogo is set, and it is still
            // passed on every bind.
            privilegeIconsView.setMedals(extraList, null)
            // va等级
            binding.medalView3.showMedals(item.medals, 29f)
            // 用户昵称
            ViewUtils.setGradientTextColor(userNameView, item.vipLevel, R.color.color_voice_white)
        }
        // 玩币或金币
        binding.nameText.text = item.giftValue
    }

    /**
     * The row is inflated with attachToRoot false: the parent supplies layout params, but the row
     * is not added to it here. Required children are looked up one at a time in nesting order. The
     * first missing one throws a NullPointerException naming its id, so if several are absent,
     * only the outermost is reported.
     */
    override fun inflateBinding(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): androidx.viewbinding.ViewBinding {
        val root = layoutInflater.inflate(R.layout.lantaren_item_rank_list, parent, false)
        val vRankListGold: ConstraintLayout? =
            ViewBindings.findChildViewById(root, R.id.v_item_rank_list_gold)
        if (vRankListGold != null) {
            val viewIntervalLine: View? = ViewBindings.findChildViewById(root, R.id.view_interval_line)
            if (viewIntervalLine != null) {
                val lantaRenAvatarItemRankList: LantaRenBaseMsgAvatar? =
                    ViewBindings.findChildViewById(root, R.id.voice_room_avatar_item_rank_list)
                if (lantaRenAvatarItemRankList != null) {
                    val lantaRenIvItemRankListGold: ImageView? =
                        ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_gold)
                    if (lantaRenIvItemRankListGold != null) {
                        val lantaRenIvItemRankListMedal: LantaRenUserMedalView? =
                            ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_medal)
                        if (lantaRenIvItemRankListMedal != null) {
                            val lantaRenIvItemRankListMedal1: LantaRenUserMedalView? =
                                ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_medal1)
                            if (lantaRenIvItemRankListMedal1 != null) {
                                val lantaRenIvItemRankListMedal2: LantaRenUserMedalView? =
                                    ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_medal2)
                                if (lantaRenIvItemRankListMedal2 != null) {
                                    val lantaRenIvItemRankListMysterious: ImageView? =
                                        ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_mysterious)
                                    if (lantaRenIvItemRankListMysterious != null) {
                                        val lantaRenIvItemRankListSelfMysterious: ImageView? =
                                            ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_self_mysterious)
                                        if (lantaRenIvItemRankListSelfMysterious != null) {
                                            val lantaRenIvItemRankListSex: ImageView? =
                                                ViewBindings.findChildViewById(root, R.id.voice_room_iv_item_rank_list_sex)
                                            if (lantaRenIvItemRankListSex != null) {
                                                val lantaRenTvItemRankListGold: TextView? =
                                                    ViewBindings.findChildViewById(root, R.id.voice_room_tv_item_rank_list_gold)
                                                if (lantaRenTvItemRankListGold != null) {
                                                    val lantaRenTvItemRankListMysteryNickname: GradientMarqueeTextView? =
                                                        ViewBindings.findChildViewById(root, R.id.voice_room_tv_item_rank_list_mystery_nickname)
                                                    if (lantaRenTvItemRankListMysteryNickname != null) {
                                                        val lantaRenTvItemRankListNickname: GradientMarqueeTextView? =
                                                            ViewBindings.findChildViewById(root, R.id.voice_room_tv_item_rank_list_nickname)
                                                        if (lantaRenTvItemRankListNickname != null) {
                                                            val lantaRenTvItemRankListPosition: TextView? =
                                                                ViewBindings.findChildViewById(root, R.id.voice_room_tv_item_rank_list_position)
                                                            if (lantaRenTvItemRankListPosition != null) {
                                                                // The arguments are positional and must follow
                                                                // LantaRenMsgBinding's constructor order. The root
                                                                // cast requires the layout's top view to be a
                                                                // ConstraintLayout.
                                                                return LantaRenMsgBinding(
                                                                    root as ConstraintLayout,
                                                                    viewIntervalLine,
                                                                    lantaRenAvatarItemRankList,
                                                                    lantaRenIvItemRankListMedal,
                                                                    lantaRenIvItemRankListMedal1,
                                                                    lantaRenIvItemRankListMedal2,
                                                                    lantaRenIvItemRankListMysterious,
                                                                    lantaRenIvItemRankListSelfMysterious,
                                                                    lantaRenIvItemRankListSex,
                                                                    lantaRenTvItemRankListGold,
                                                                    lantaRenTvItemRankListNickname,
                                                                    lantaRenTvItemRankListPosition
                                                                )
                                                            } else {
                                                                // getResourceName gives the id's full
                                                                // package:type/name form for the message.
                                                                throw NullPointerException("Missing required view with ID: " + (
                                                                    root.getResources().getResourceName(R.id.voice_room_tv_item_rank_list_position)
                                                                )
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: " + (
                                                                root.getResources().getResourceName(R.id.voice_room_tv_item_rank_list_nickname)
                                                            )
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: " + (
                                                            root.getResources().getResourceName(R.id.voice_room_tv_item_rank_list_mystery_nickname)
                                                        )
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: " + (
                                                        root.getResources().getResourceName(R.id.voice_room_tv_item_rank_list_gold)
                                                    )
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: " + (
                                                    root.getResources().getResourceName(R.id.voice_room_iv_item_rank_list_sex)
                                                )
                                                )
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: " + (
                                                root.getResources()
                                                    .getResourceName(R.id.voice_room_iv_item_rank_list_self_mysterious)
                                            )
                                            )
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: " + (
                                            root.getResources()
                                                .getResourceName(R.id.voice_room_iv_item_rank_list_mysterious)
                                        )
                                        )
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: " + (
                                        root.getResources()
                                            .getResourceName(R.id.voice_room_iv_item_rank_list_medal2)
                                    )
                                    )
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: " + (
                                    root.getResources()
                                        .getResourceName(R.id.voice_room_iv_item_rank_list_medal1)
                                )
                                )
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: " + (
                                root.getResources().getResourceName(R.id.voice_room_iv_item_rank_list_medal)
                            )
                            )
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: " + (
                            root.getResources().getResourceName(R.id.voice_room_iv_item_rank_list_gold)
                        )
                        )
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + (
                        root.getResources()
                            .getResourceName(R.id.voice_room_avatar_item_rank_list)
                    )
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: " + (
                        root.getResources()
                            .getResourceName(R.id.view_interval_line)
                    )
                )
            }
        } else {
            throw NullPointerException(
                "Missing required view with ID: " + (
                    root.getResources()
                        .getResourceName(R.id.v_item_rank_list_gold)
                )
            )
        }
    }

    /**
     * Rank icons for the top three, indexed by data position 0..2 in convert. Adding or removing
     * an entry requires changing the range check there as well.
     */
    @JvmField
    val rankIcons = arrayOf(
        R.mipmap.ic_room_ranking_top1,
        R.mipmap.ic_room_ranking_top2,
        R.mipmap.ic_room_ranking_top3
    )

    /**
     * Row backgrounds for the same three positions, read with the same index as rankIcons, so both
     * arrays must keep the same length.
     */
    @JvmField
    val rankBackgrounds = arrayOf(
        R.mipmap.bg_room_ranking_item_top1,
        R.mipmap.bg_room_ranking_item_top2,
        R.mipmap.bg_room_ranking_item_top3
    )
}
