/*
 * Handles a jackpot or moment ranking result by filling the matching list adapter and, on the
 * first page, the fixed header row for the current user. Results for a tab other than
 * `selectedTabId` are dropped. A failure reports zero items with the error flag set. Type "2" rows
 * become `LuckyPoolJackpotBean` for `jackpotAdapter`, and type "1" rows become
 * `LuckyPoolMomentBean` for `momentAdapter`. Page 1 replaces the list and later pages append to
 * it. The header takes each field from `myRank` first, then from the cached `UserBean` or
 * `carInfo`.
 */
package com.lantaren.ui.dialog.giftDialog

import android.view.View
import app.lantaren.binding.LantaRenMainBinding
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.example.common.utils.loadDefaultCircleImage
import com.example.common.utils.loadResourceImageWithTransform
import com.example.module_net.response.UserBean
import com.lantaren.bean.LuckyPoolJackpotBean
import com.lantaren.bean.LuckyPoolMomentBean
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.utils.GiftRebateUtils

/**
 * Jackpot / Moment 榜单：分页加载列表 + 顶部固定「当前用户」信息（与列表分离）
 */
internal class LantaRenGiftDialogInitListener19(
    private val self: LantaRenGiftDialog,
) : (LantaRenGiftViewModel.JackpotRankResult?) -> Unit {
    override fun invoke(result: LantaRenGiftViewModel.JackpotRankResult?) {
        result?.let { result ->
            val data = result.data
            // Null data becomes an empty list, so a successful empty first page clears the adapter
            // and reports 0 items.
            val itemsList = data?.topList ?: emptyList()
            // For example, pageNo 2 appends through addData, while pageNo 1 replaces the list
            // through setNewData.
            val isLoadMore = result.pageNo != 1
            // A late response for a tab that is no longer selected leaves isRefreshing and both
            // adapters untouched, so it cannot overwrite the visible list.
            if (result.type == self.selectedTabId) {
                // This is cleared before the success check so that a failed load also ends the
                // refresh state.
                self.isRefreshing = false
                if (!result.isSuccess) {
                    // 加载失败时通知回调
                    self.onGiftListLoaded(result, 0, true)
                    // Returning from let skips the adapters, the success callback and the header.
                    return@let
                }
                if (result.type == "2") {
                    val jackpotList = ArrayList<LuckyPoolJackpotBean>(itemsList.size)
                    for (item in itemsList) {
                        // Null, non-numeric or out-of-Int-range rewardGold gives a coin value of
                        // 0, but the raw string is still passed on; for example, "1.5" gives 0
                        // alongside "1.5".
                        val coin = item.rewardGold?.toIntOrNull() ?: 0
                        jackpotList.add(
                            LuckyPoolJackpotBean(
                                item.avatar,
                                item.nickname,
                                1,
                                coin,
                                item.rewardGold ?: "0",
                                item.jackpotRewardPercent ?: "",
                                item.jackpotTier,
                            )
                        )
                    }
                    if (isLoadMore) {
                        self.jackpotAdapter.addData(jackpotList)
                    } else {
                        self.jackpotAdapter.setNewData(jackpotList)
                    }
                }
                if (result.type == "1") {
                    val momentList = ArrayList<LuckyPoolMomentBean>(itemsList.size)
                    for (item in itemsList) {
                        val coin = item.rewardGold?.toIntOrNull() ?: 0
                        momentList.add(
                            LuckyPoolMomentBean(
                                item.avatar,
                                item.nickname,
                                item.userId?.toString(),
                                item.gender,
                                item.country,
                                item.rankingListHiddenSwitch,
                                item.isSelf,
                                item.vipLevel ?: 1,
                                coin,
                                item.rewardGold ?: "0",
                                item.vipLevelUrl,
                                item.levelPicList
                            )
                        )
                    }
                    if (isLoadMore) {
                        self.momentAdapter.addData(momentList)
                    } else {
                        self.momentAdapter.setNewData(momentList)
                    }
                }
                // 通知加载状态回调
                self.onGiftListLoaded(result, itemsList.size, false)

                // Load-more pages leave the header as it is, and a null myRank keeps whatever it
                // showed before.
                if (!isLoadMore && data != null) {
                    val me = data.myRank
                    if (me != null) {
                        val cacheUser = UserBean.getUserBean()
                        val cacheCar = UserBean.carInfo
                        val binding = self.mBinding as LantaRenMainBinding
                        val nickname = me.nickname ?: cacheUser?.getNickname() ?: "Me"
                        // Unlike the other fields, the avatar has a third fallback to the cached
                        // car info.
                        val avatar = me.avatar ?: cacheUser?.getAvatar() ?: cacheCar?.avatar
                        val gender = me.gender ?: cacheUser?.getGender()
                        val country = me.country ?: cacheUser?.country
                        val vipLevelUrl: String? = me.vipLevelUrl ?: cacheCar?.vipLevelUrl
                        val levelPicUrlString: List<String> = me.levelPicList ?: cacheCar?.levelPicList ?: emptyList()
                        // 昵称
                        binding.marqueeText.text = nickname
                        // ID
                        val displayId: Any = me.userId ?: cacheUser?.getId() ?: 0
                        // With no id anywhere this shows "ID:0".
                        binding.dateText.text = "ID:" + displayId
                        // 奖励金额
                        val rewardGold = me.rewardGold
                        // This parses as Long, unlike the Int parse in the list, so "3000000000"
                        // shows here but becomes 0 in a list row.
                        val coin: Long = rewardGold?.toLongOrNull() ?: 0
                        binding.timeText.text = GiftRebateUtils.formatCount(coin).toString()
                        // 排名角标
                        binding.tipText.text = if (coin == 0L) {
                            "--"
                        } else {
                            // A zero or unparseable reward shows "--" whatever the rank. Otherwise
                            // ranks 1 to 99 show their number, and a null, 0, negative or 100+
                            // rank shows "99+"; for example, rank 150 shows "99+".
                            val rankNo = me.rankNo
                            if (rankNo != null && rankNo in 1..99) rankNo.toString() else "99+"
                        }
                        // 头像
                        loadDefaultCircleImage(binding.iconImage, avatar)
                        // 隐藏开关为 ON 时显示
                        binding.levelImage.visibility =
                            if (me.rankingListHiddenSwitch.equals("ON", ignoreCase = true)) {
                                // A null switch compares unequal to "ON", so the level image is
                                // hidden.
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        // 性别：M 为选中状态，F 为未选中状态，其它隐藏
                        if (gender != "M" && gender != "F") {
                            // Any value other than exactly "M" or "F", including null or lowercase
                            // letters, hides the gender view.
                            binding.coverImage.visibility = View.GONE
                        } else {
                            binding.coverImage.visibility = View.VISIBLE
                            binding.coverImage.isSelected = (gender == "M")
                        }
                        // 国旗
                        if (!country.isNullOrEmpty()) {
                            binding.flagImage.visibility = View.VISIBLE
                            val resources = self.resources
                            // isO3Country throws when the region has no three-letter code, and
                            // runCatching turns that into null; for example, "US" gives "USA",
                            // which is lowercased to icon_counties_rectangle_usa.
                            val iso3 = runCatching {
                                java.util.Locale("", country).isO3Country
                            }.getOrNull()?.takeIf { it.isNotEmpty() }?.lowercase(java.util.Locale.ROOT)
                            val resName = "icon_counties_rectangle_$iso3"
                            // If the fragment is detached, context is null and requireContext
                            // throws.
                            val packageName = self.context?.packageName ?: self.requireContext().packageName
                            val resId = resources.getIdentifier(resName, "drawable", packageName)
                            // getIdentifier returns 0 when no drawable has that name; the flag is
                            // then cleared but stays visible.
                            if (resId != 0) {
                                loadResourceImageWithTransform(
                                    binding.flagImage,
                                    resId,
                                    4f,
                                    FitCenter()
                                )
                            } else {
                                binding.flagImage.setImageDrawable(null)
                            }
                        } else {
                            binding.flagImage.visibility = View.GONE
                        }
                        // 勋章：vip 图 + levelPicList
                        val medals = ArrayList<String>()
                        // The VIP image comes first, followed by levelPicList in order; with
                        // neither present, an empty list is passed.
                        vipLevelUrl?.let { medals.add(it) }
                        medals.addAll(levelPicUrlString)
                        binding.medalView.setMedals(medals, 16f)

                    }
                }

            }
        }
    }
}
