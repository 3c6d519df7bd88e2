/*
 * Handles taps on the user backpack screen. Branch 0 closes it, and every other branch previews
 * the selected item. The preview path reads the item the view model currently has selected, turns
 * that item into a MallBean whose fields depend on its effect type, and routes to the resource
 * preview screen with that bean attached. When no item is selected, the item is not in use, or its
 * effect type is unknown, the tap does nothing.
 */
package com.selrevik.module_main.ui.activity

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.example.common.utils.WHITESPACE
import com.net.retrofit.bean.ExtendResources
import com.net.retrofit.bean.MallBean
import com.selrevik.module_main.contract.ResourceGoodsType

class BackpackClickListener(
    val activity: UserBackpackActivity,
    val branch: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val requestCode = UserBackpackActivity.DEFAULT_INDEX
                activity.finish()
            }
            else -> {
                val requestCode = UserBackpackActivity.DEFAULT_INDEX
                val regex = WHITESPACE
                // This reads the selection at the moment of the tap and is null when nothing is
                // selected.
                val item = activity.viewModel.selectedItem.value
                // only items currently in use can be previewed
                if (item != null && item.hasUsing == "YES") {
                    val effectType = item.effectType
                    val mapper = ResourceGoodsType.Companion
                    // Each effect type copies only its own fields. SLOT_EFFECT and MIC_WAVE carry
                    // just the URL, while AVATAR_FRAME and RIDE also carry resourceType and
                    // customized.
                    val bean: MallBean? = when (effectType) {
                        "AVATAR_FRAME" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, resourceType = item.resourceType, customized = item.customized)
                        "RIDE" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, resourceType = item.resourceType, customized = item.customized)
                        "SLOT_EFFECT" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl)
                        "BUBBLE" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, resourceType = item.resourceType)
                        "CUTE_ID_CARD" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl)
                        "MIC_WAVE" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl)
                        "ROOM_CARD" -> {
                            // A room card has no resourceUrl. Its screen, background and animal
                            // head visuals are bundled into ExtendResources instead.
                            val extend = ExtendResources(screenUrl = item.screenUrl, screenType = item.screenType, cardBgColorUrl = item.cardBgColorUrl, animalHeadUrl = item.animalHeadUrl, cardBgColorValue = item.cardBgColorValue)
                            MallBean(effectType = effectType, customized = item.customized, extendResources = extend)
                        }
                        "CUTE_ID" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, cuteId = item.cuteId)
                        "HOME_DECORATION" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, resourceType = item.resourceType)
                        "VIP" -> MallBean(effectType = effectType, resourceUrl = item.resourceUrl, resourceType = item.resourceType)
                        else -> null
                    }
                    // Any unlisted effect type maps to null, so no navigation happens.
                    if (bean != null) {
                        // The bean is sent as a Serializable extra under the key "mallBean".
                        ARouter.getInstance().build("/module_mine/activity/resourcePreview").withSerializable("mallBean", bean).navigation()
                    }
                }
            }
        }
    }
}
