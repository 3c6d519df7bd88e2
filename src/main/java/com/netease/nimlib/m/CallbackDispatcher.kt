/*
 * Implements several unrelated callback and listener interfaces on one class, plus stateless
 * static helpers for routing, logging, text formatting and fragment and view-model lookup. Only
 * accept and transform read the constructor's type value; every other override does the same thing
 * for every instance. The static helpers need no instance and do not depend on each other.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package com.netease.nimlib.m

import android.view.View
import android.widget.TextView
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import callback.BillingResponseCallback
import io.reactivex.functions.Consumer
import charge.ChargeMessage
import com.alibaba.android.arouter.facade.Postcard
import com.android.billingclient.api.BillingResult
import com.example.common.utils.GlobalState as AppState
import com.example.common.utils.custommessage.type.CustomMsgTypeEnum
import com.net.retrofit.bean.MallBean
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.team.model.IMMessageFilter
import com.netease.nimlib.session.IMMessageImpl
import com.netease.yunxin.artemis.Artemis.YXArtemis
import com.netease.yunxin.artemis.Artemis.YXArtemisRunTaskCallback
import com.ss.bytertc.engine.utils.LogUtil
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.widgets.anim.RoomFullScreenAnimView
import com.selrevik.module_login.present.MainPresent
import com.selrevik.module_login.ui.activity.MainActivity
import com.selrevik.module_main.ui.activity.ProblemFeedbackActivity
import com.selrevik.module_main.ui.activity.UserInfoActivity
import com.alibaba.android.arouter.launcher.ARouter
import processor.MsgProcessor as SystemMsgTask
import web.AppWebView
import java.util.Arrays
import kotlin.KotlinNothingValueException

// One object serves several unrelated callbacks; `type` picks the behaviour where an interface has more than one use.
class CallbackDispatcher(@JvmField val type: Int) :
    com.netease.nimlib.o.f.a, IMMessageFilter, YXArtemisRunTaskCallback, BillingResponseCallback, Consumer<Any?>, AppWebView,
    OnApplyWindowInsetsListener, NestedScrollView.OnScrollChangeListener {

    override fun onBillingResponse(billingResult: BillingResult, list: List<*>?) {
        MainPresent.defaultId
    }

    /**
     * Returns both flags unchanged as a pair, with hasBanner first.
     */
    override fun combine(hasBanner: Boolean, isSignOpen: Boolean): Pair<Boolean, Boolean> {
        return hasBanner to isSignOpen
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        UserInfoActivity.DEFAULT_INDEX
    }

    /**
     * The branch depends only on type. A t of the wrong class, or null, throws ClassCastException
     * or NullPointerException from the cast, outside any try.
     */
    override fun accept(t: Any?) {
        when (type) {
            23 -> {
                val boolean = t as Boolean
                RoomFullScreenAnimView.ZERO_VALUE

                try {
                    // The flag is stored inverted: accepting true sets loadingState to false, and
                    // false sets it to true. Only exceptions from this assignment are caught and
                    // printed.
                    AppState.loadingState.value=!boolean
                }catch (e: Exception){
                        e.printStackTrace()

                }


            }
            else -> {
                // This branch serves every type except 23, including the 27 set by the secondary
                // constructor.
                val chatMsg = t as ChargeMessage<*>
                MainActivity.DEFAULT_TAB
                // A message type with no registered task class is dropped without any handling.
                val taskClazz: Class<SystemMsgTask<Any?>>? =
                    CustomMsgTypeEnum.typeMap[chatMsg.type] as Class<SystemMsgTask<Any?>>?
                if (taskClazz == null) return
                // A new task object is created by reflection for each message. The class therefore
                // needs an accessible no-argument constructor, and no task state carries over
                // between messages. Failures from newInstance propagate to the caller.
                taskClazz.newInstance().handle(chatMsg.payload)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ProblemFeedbackActivity.INITIAL_VALUE
        // Combining the two types gives, per side, the larger of the system-bar and keyboard
        // insets. For example, a 48 px navigation bar with a 900 px keyboard gives 900, and 48
        // once the keyboard hides.
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime()).bottom
        view.setPadding(view.paddingLeft, view.getPaddingTop(), view.getPaddingRight(), bottomInset)
        // Only the bottom padding changes, and the insets are returned unconsumed, so child views
        // still receive them.
        return insets
    }

    override fun onCompleted(str: String?) {
        YXArtemis.abzjqhgw(str)
    }

    override fun shouldIgnore(msg: IMMessage?): Boolean {
        return com.netease.nimlib.session.j.c(msg)
    }

    /**
     * Each type selects one conversion, and type 7 or any unlisted value falls to the else branch.
     * Types 0 and 2 both turn a null src into the string "null". A src of the wrong class throws
     * ClassCastException in the casting branches.
     */
    override fun transform(src: Any?): Any? {
        when (type) {
            0 -> return (src as String?).toString()
            1 -> return com.netease.nimlib.o.f.abzjqhgw(src)
            2 -> return src.toString()
            3 -> return com.netease.nimlib.session.a.c.abxieqzw(src as IMMessageImpl?)
            4 -> return IMMessageImpl.toStringSimple(src as IMMessageImpl?)
            5 -> return com.netease.nimlib.session.a.c.abgdvhko(src as IMMessageImpl?)
            6 -> return com.netease.nimlib.session.a.c.abjlthth(src as String?)
            8 -> return com.netease.nimlib.session.a.c.abushxwq(src as com.netease.nimlib.push.packet.b.c?)
            9 -> return com.netease.nimlib.session.a.c.abfyvvtr(src as String?)
            else -> return com.netease.nimlib.session.a.c.abneyxcz(src as IMMessageImpl?)
        }
    }

    /**
     * Instances built this way get type 27. No transform case lists 27 and it is not 23, so both
     * transform and accept take their fallback branches.
     */
    constructor(action: UserInfoActivity) : this(27)

    companion object {
        // Rethrows the failure held in a coroutine result; otherwise returns the exception for the caller to throw.
        @JvmStatic
        fun throwUnreachable(result: Any?): KotlinNothingValueException {
            Result.success(result).getOrThrow()
            return KotlinNothingValueException()
        }


        @JvmStatic
        fun logDebugException(e: Exception, sb: StringBuilder, tag: String) {

            // The message is appended to the caller's builder, which keeps it after the call. A
            // null message appends "null".
            sb.append(e.message)
            LogUtil.d(tag, sb.toString())

        }

        @JvmStatic
        fun setFormattedText(args: Array<Any>, argCount: Int, format: String, target: TextView) {
            // Arrays.copyOf truncates or pads with nulls. Three args with argCount 2 pass only the
            // first two, while argCount 4 adds a null that formats as "null" if the pattern uses
            // it. A negative count throws.
            val pad1 = Arrays.copyOf(args, argCount)

            target.text = String.format(format, *pad1)

        }

        @JvmStatic
        fun navigateWithBean(path: String, key: String, value: MallBean, tag: String): Any {
            ARouter.getInstance()
            // navigation() performs the route immediately, and its return value is handed back as
            // is.
            val postcard = ARouter.getInstance().build(path).withSerializable(key, value)
            return postcard.navigation()
        }

        @JvmStatic
        fun putIntAndNavigate(value: Int, path: String, key: String) {
            ARouter.getInstance()
            ARouter.getInstance().build(path).withInt(key, value).navigation()
        }

        @JvmStatic
        fun routeWithStrings(path: String, key1: String, value1: String, key2: String, value2: String): Postcard {
            ARouter.getInstance()
            // Nothing is navigated here; the caller must call navigation() on the returned
            // postcard. If key1 and key2 are equal, value2 is the value that remains.
            return ARouter.getInstance().build(path).withString(key1, value1).withString(key2, value2)
        }

        @JvmStatic
        fun route(path: String): Postcard {
            ARouter.getInstance()
            // Returns a postcard that has not been started, so the caller can add extras before
            // navigating.
            return ARouter.getInstance().build(path)
        }

        @JvmStatic
        fun logErrorException(e: Exception, sb: StringBuilder, tag: String) {


            // Works like logDebugException but logs at error level, and likewise leaves the
            // appended message in the caller's builder.
            val msg = e.message
            sb.append(msg)
            LogUtil.e(tag, sb.toString())

        }

        @JvmStatic
        fun findFragmentByClass(fragmentManager: FragmentManager, tag: String, fragment: Class<*>): Fragment? {
            // The lookup uses the class's fully qualified name as the tag. It only finds fragments
            // that were added under exactly that tag.
            return fragmentManager.findFragmentByTag(fragment.name)
        }


        @JvmStatic
        fun getFragmentViewModelFactory(owner: ViewModelStoreOwner, ownerName: String, moduleName: Fragment, moduleInstance: String): ViewModelProvider.Factory {
            // Returns the fragment's own default factory. getActivityViewModelFactory below does
            // the same for the activity.
            return moduleName.defaultViewModelProviderFactory
        }

        @JvmStatic
        fun getActivityViewModelFactory(owner: ViewModelStoreOwner, ownerName: String, moduleName: LantaRenActivity, moduleInstance: String): ViewModelProvider.Factory {
            val factory = moduleName.defaultViewModelProviderFactory
            return factory
        }
    }
}
