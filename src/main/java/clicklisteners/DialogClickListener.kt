/*
 * One click listener serves several unrelated screens: the integer id picks a branch, and that
 * branch casts targetContext, param1 and param2 to the types it needs. The caller must pass
 * objects that match the id, because a mismatch throws a ClassCastException when the view is
 * clicked. The branches forward a country pick, open a web page from a popup, toggle a checkable
 * contact row, check a typed coin amount and build a styled confirmation dialog, or claim a task
 * reward. Branch 0 does nothing.
 */
package clicklisteners

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import talnebex.ChatUserInfoBinding
import talnebex.CheckableItemBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.getStringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.DialogBinding
import app.model.CountryInfoItem
import app.model.ShareToContactBean
import ui.tipdialog.BaseTipDialog

/**
 * The three Any? fields mean something different for each id, and any id outside 0 to 4 falls
 * through to the task-reward branch.
 */
class DialogClickListener(@JvmField val targetContext: Any?, @JvmField val id: Int, @JvmField val param1: Any?, @JvmField val param2: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                // targetContext = adapter (GuildListAdapter), param1 = holder, param2 = item (GuildInfo)
                // 无操作
            }
            // A null targetContext throws on the non-null String cast, while an empty string makes
            // the click do nothing.
            1 ->                 // targetContext = iso3 (String), param1 = adapter (CountryAdapter)
                // param2 = country (CountryInfoItem)
                if ((targetContext as String).length > 0) {
                    (param1 as com.lantaren.ui.dialog.RecommendCountryPickerBottomSheet.CountryAdapter).onCountryClick((param2 as CountryInfoItem))
                }
            // When the URL is null, the let block is skipped and the popup stays open.
            2 ->                 // param1 = dialog, param2 = title (String)
                // targetContext = navigationUrl (String)
                (targetContext as String?)?.let { url -> 
                    (param1 as com.selrevik.module_login.ui.dialog.ActivityPopupDialog).cancelAutoClose()
                    // Auto-close is cancelled before the route call, and the popup is dismissed
                    // only after it. A null title falls back to a fixed default title.
                    com.example.common.basemvvm.AppRouter.navigateWithTwoStrings(
                        "/module_common/activity/h5web",
                        "title",
                        (param2 as String?) ?: "活动详情",
                        "url",
                        url
                    )
                    (param1 as com.selrevik.module_login.ui.dialog.ActivityPopupDialog).dismissPopup()
                }
            3 ->                 // targetContext = itemBinding (CheckableItemBinding)
                // param1 = item (ShareToContactBean)
                // param2 = adapter (ShareToContactAdapter)
                (targetContext as CheckableItemBinding).let { itemBinding ->
                    val bean = param1 as ShareToContactBean
                    val adapter = param2 as com.selrevik.module_main.ui.adapter.ShareToContactAdapter
                    // The new state is taken from the checkbox's current view state rather than
                    // from bean.isCheck, so the bean is set to match what the user sees; the
                    // adapter's listener then receives the whole adapter after every toggle.
                    val newState = !itemBinding.checkBox.isChecked()
                    bean.isCheck = newState
                    itemBinding.checkBox.setChecked(newState)
                    adapter.selectItemListener.invoke(adapter)
                }
            4 ->                     // targetContext = dialogBinding (ChatUserInfoBinding)
                // param1 = bs (TradeOptionsBottomSheet)
                // param2 = listener (ChatMessageActionListener)
                (targetContext as ChatUserInfoBinding).let { dialogBinding ->
                    val bs = param1 as com.selrevik.module_main.ui.dialog.TradeOptionsBottomSheet
                    val listener = param2 as com.selrevik.module_main.ui.activity.ChatMessageActionListener
                    // Blank input ends the click at once and leaves the bottom sheet open.
                    val coinsText = (dialogBinding.inputField as EditText).getText().toString()
                    if (!coinsText.isBlank()) {
                        // toIntOrNull does not trim, so text such as " 12", "abc" or a value
                        // beyond the Int range gives null. That case, and zero or negative
                        // amounts, leave the sheet open with no dialog.
                        val coinsNumber = coinsText.toIntOrNull()
                        if (coinsNumber != null && coinsNumber > 0) {
                            val activity = listener.activity
                            val present = (activity.present as com.selrevik.module_main.present.Chatp2pPresent)
                            val userId = present.otherUser?.user?.getId()
                            // If the other user or its id is null, no dialog is built, but the
                            // bottom sheet below is still dismissed for any positive amount.
                            if (userId != null) {
                                val userIdStringVal = present.otherUser?.user?.getId().toString()

                                //弹窗提示用户是否转账
                                activity.firstChargeBadge = BaseTipDialog(activity, -1)
                                // The new dialog replaces whatever activity.firstChargeBadge held
                                // before, and each later step reaches it through that property.
                                activity.firstChargeBadge?.setCancelText(activity.getString(R.string.lantaren_text_tips))
                                // The confirm callback receives the raw input text, while the
                                // message shown below uses the normalized copy.
                                activity.firstChargeBadge?.callback = com.selrevik.module_main.ui.activity.SendMessageConfirmListener(
                                    activity,
                                    coinsText,
                                    userIdStringVal
                                )
                                var msg = coinsText

                                if (!msg.isBlank()) {
                                    var n = msg.trim() // 1) 去首尾空白
                                    if (n != "0") { // 2) "0" 保留
                                        // This strips leading zeros only for display, so "0042"
                                        // becomes "42". Step 4 turns a string made only of zeros
                                        // back into "0".
                                        n = n.replaceFirst("^0+".toRegex(), "") // 3) 去前导 0
                                        if (n.isEmpty()) n = "0" // 4) 全 0 -> "0"
                                    }
                                    msg = n
                                }

                                // The prompt resource is filled with the normalized amount and the
                                // id string as its two format arguments.
                                val fullMsg = String.format(
                                    getStringRes(R.string.text_transfer_coins_to_user_confirmation_prompt),
                                    msg,
                                    userIdStringVal
                                )
                                val ss = SpannableStringBuilder(fullMsg)

                                // 高亮显示用户ID
                                val start = fullMsg.indexOf(userIdStringVal)
                                // indexOf finds the first occurrence of the id text anywhere in
                                // the message. If the same digits appear earlier, for example
                                // inside the amount, that earlier text is the part that gets
                                // colored.
                                val end = start + userIdStringVal.length
                                // When the id text is absent, start is -1 and the message is shown
                                // without color. The exclusive flags keep text inserted at either
                                // edge of the span uncolored.
                                if (start >= 0) {
                                    // 获取color.xml里的颜色值
                                    ss.setSpan(
                                        ForegroundColorSpan(
                                            com.example.common.utils.ColorUtils.getColor2(
                                                R.color.color_user_info_default,
                                                activity
                                            )
                                        ),
                                        start,
                                        end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                // The dialog's binding is cast to DialogBinding so the styled text
                                // goes into tvMessage before show is called.
                                activity.firstChargeBadge?.let { (it.binding as DialogBinding).tvMessage.setText(ss) }
                                activity.firstChargeBadge?.show()
                            }

                            (bs.dialog as BottomSheetDialog).dismiss()
                        }
                    }
                }
            else ->                 // targetContext = instance (this)
                // param1 = task (UserTaskItem)
                // param2 = ivStatus (ImageView)
                (targetContext as com.selrevik.module_main.ui.fragment.taskcenter.DailyTaskFragment).claimTaskReward((param1 as com.net.retrofit.bean.UserTaskItem), (param2 as android.widget.ImageView))
        }
    }
}
