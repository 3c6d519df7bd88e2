/*
 * Fills a ranked list of hot rooms and marks the room whose id equals selectedRoomId.
 * onCreateViewHolder builds a RoomHolder for view types 520 to 523 and passes any other type to
 * the base adapter. convert then fills only RoomHolder rows whose item has roomData, taking the
 * rank from the item's place in the adapter's data. Each holder keeps the listener given to the
 * adapter, and a tap on a row reports that row's room.
 */
package com.lantaren.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder as RecyclerViewHolder
import app.country.FlagResolver
import app.model.MainLantaRenRecommendListBeanV2 as MainLantaRenRecommendList
import databinding.VoiceroomItemHotRoomListBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.emicaluclator.loancalculations.R
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadImageWithPlaceholder
import com.example.common.utils.loadResourceImageNullable
import com.example.common.utils.loadRoundedResourceImage
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.lantaren.bean.MainVoiceRecommendItem

class LantaRenHotMendListAdapter(val clickListener: OnRoomClickListener) :
    BaseMultiItemQuickAdapter<MainVoiceRecommendItem, RecyclerViewHolder>(null) {
    /**
     * A row counts as selected only when this is non-null and equals the room's id, so null
     * selects no row.
     */
    var selectedRoomId: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return when (viewType) {
            // All four view types share one layout and one holder class.
            520,
            521,
            522,
            523 -> {
                RoomHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.lantaren_item_hot_room_list, parent, false), clickListener
                )
            }

            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun convert(helper: RecyclerViewHolder, item: MainVoiceRecommendItem) {
        when (helper) {
            is RoomHolder -> {
                item.roomData?.apply {
                    // The rank is found by an equality search of data on every bind. If an earlier
                    // item is equal, the row takes that earlier rank. A result of -1 (not found)
                    // falls to the else branch and shows "0".
                    val index = data.indexOf(item)
                    with(helper.binding) {
                        // Both branches set the background, frameImage, bottomDivider and the
                        // crown icon (white or gold). A reused holder therefore never keeps the
                        // look of the room it showed before.
                        if (selectedRoomId!= null && selectedRoomId== id) {
                            sepView.setBackgroundResource(R.drawable.bg_room_hot_select_true)
                            ViewUtils.setGone(frameImage, true)
                            ViewUtils.setGone(bottomDivider, true)
                            loadResourceImageNullable(
                                crownImage,
                                R.mipmap.lantaren_list_online_member_icon_white
                            )
                        } else {
                            sepView.setBackgroundResource(R.drawable.bg_room_hot_select_false)
                            ViewUtils.setGone(frameImage, false)
                            ViewUtils.setGone(bottomDivider, false)
                            loadResourceImageNullable(
                                crownImage,
                                R.mipmap.lantaren_list_online_member_icon_gold
                            )
                        }

                        // The first three ranks each get their own board image on topDivider.
                        // Later ranks show a number instead.
                        when (index) {
                            0 -> {
                                ViewUtils.setGone(nameText, false)
                                topDivider.setBackgroundResource(R.mipmap.lantaren_room_board_top_one_hot_small)
                                ViewUtils.setGone(topDivider, true)
                            }
                            1 -> {
                                ViewUtils.setGone(nameText, false)
                                topDivider.setBackgroundResource(R.mipmap.lantaren_room_board_top_two_hot_small)
                                ViewUtils.setGone(topDivider, true)
                            }
                            2 -> {
                                ViewUtils.setGone(nameText, false)
                                topDivider.setBackgroundResource(R.mipmap.lantaren_room_board_top_three_hot_small)
                                ViewUtils.setGone(topDivider, true)
                            }
                            else -> {
                                // The label counts from one, so index 3 shows "4". Whether it
                                // shows also depends on selection.
                                nameText.text = (index + 1).toString()
                                if (selectedRoomId!= null && selectedRoomId== id) {
                                    ViewUtils.setGone(nameText, false)
                                } else {
                                    ViewUtils.setGone(nameText, true)
                                }
                                // topDivider is set here as well, so a reused holder does not keep
                                // a top-three image.
                                ViewUtils.setInvisible(topDivider,false)
                            }
                        }
                        loadImageWithPlaceholder(avatarImage,cover, R.drawable.bg_default_cover, R.drawable.bg_default_cover)
                        roomName.text = name
                        // Worked cases: "1500" becomes "999+", "42" stays "42", and null becomes
                        // "0".
                        var count = this@apply.hotVal
                        if (count != null) {
                            // Non-numeric values are shown as they are
                            count = count.toIntOrNull()?.let { num -> if (num > 999) "999+" else num.toString() } ?: count
                        } else {
                            count = "0"
                        }
                        countText.text = count
                        // A null region is passed to FlagResolver as an empty string. The flag is
                        // drawn with a 4f corner radius.
                        levelImage.loadRoundedResourceImage(FlagResolver.getFlagId(levelImage.context, this@apply.region ?: ""), 4f)
                        memberList.setMemberList(onlineUserAvatar)

                        // The handler is set again on every bind, so a tap always reports the room
                        // bound at that moment.
                        ViewClickUtils.setOnClick(root) {
                            helper.clickListener.onRoomClick(this@apply)
                        }
                        // Only a status of exactly "LOCK" counts as locked. The two images are
                        // always set opposite to each other.
                        val isLocked = status== "LOCK"
                        ViewUtils.setGone(badgeImage, isLocked)
                        ViewUtils.setGone(unlockedImage, !isLocked)
                    }
                }
            }
        }
    }

    /**
     * The binding is built by hand from the inflated row. The root must be a ConstraintLayout, or
     * the cast throws.
     */
    class RoomHolder(rootView: View, val clickListener: OnRoomClickListener) : RecyclerViewHolder(rootView) {
        val binding: VoiceroomItemHotRoomListBinding

        init {
            // Every child view is required; a missing one fails with its resource name
            fun <T : View> requireView(id: Int): T = rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
            binding = VoiceroomItemHotRoomListBinding(
                rootView as ConstraintLayout, requireView(R.id.border), requireView(R.id.isInRoom), requireView(R.id.item_index), requireView(R.id.iv_country), requireView(R.id.iv_main_voice_room_lock), requireView(R.id.iv_online_count), requireView(R.id.iv_room_cover), requireView(R.id.mask), requireView(R.id.online_member_view), requireView(R.id.tv_online_count), requireView(R.id.tv_room_name), requireView(R.id.v_hot_bg), requireView(R.id.v_online)
            )
        }
    }

    /**
     * Receives the RecommendRoomVO of the row that was tapped.
     */
    interface OnRoomClickListener {
        fun onRoomClick(item: MainLantaRenRecommendList.RecommendRoomVO)
    }
}
