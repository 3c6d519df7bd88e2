/*
 * Dispatches each interface call on the integer chosen at construction, and groups stateless
 * static helpers. The selector decides what apply_2 returns and which flag abzjqhgw forwards with
 * a capture result, while received content is never consumed. The companion helpers concatenate
 * strings, log, and do small integer and float arithmetic. They also read a fragment's host
 * activity for its view-model store or factory, and add SurfaceConfig entries to builders that are
 * collected into a list.
 */
package androidx.camera.camera2.internal

import android.hardware.camera2.TotalCaptureResult
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.camera.core.impl.SurfaceConfig
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView

class abaluour_2(@JvmField val abushxwq: Int) : abjwoaho.abzjqhgw_2, abrjtsrl_2.abvzhyku_2.abzjqhgw_2, abfgfdeu.abvqxjzf_2, OnReceiveContentListener {

    /**
     * Each branch first casts input to the type its selector expects, so a mismatched input throws
     * ClassCastException. Selector 3 answers true, 7 and 8 read a static member and answer false,
     * and any unlisted selector answers null.
     */
    override fun apply_2(input: Any?): Any? = when (abushxwq) {
        3 -> {
            input as Void?
            true
        }
        // True only if some element equals Boolean true; an empty list gives false.
        5 -> (input as List<*>).contains(true)
        7 -> {
            input as TotalCaptureResult
            abrjtsrl_2.abxieqzw_2.absllqlh
            false
        }
        8 -> {
            input as TotalCaptureResult
            abrjtsrl_2.absllqlh_2.absllqlh
            false
        }
        else -> {
            input as List<*>
            androidx.camera.core.abxoqzra_2.abhnrvbj
            null
        }
    }

    /**
     * Selectors 4 and 6 forward false as the second argument; every other selector forwards true.
     */
    override fun abzjqhgw(input: TotalCaptureResult): Boolean = when (abushxwq) {
        4 -> abrjtsrl_2.abzjqhgw(input, false)
        6 -> abrjtsrl_2.abzjqhgw(input, false)
        else -> abrjtsrl_2.abzjqhgw(input, true)
    }

    /**
     * Returning the whole payload means no part of it is consumed, so all of it is left for the
     * view's default handling.
     */
    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat = payload

    companion object {

        @JvmStatic
        fun abaluour(i: Int, s: String, s1: String?) {
            // Logs at debug level with s1 as the tag and the text s followed by i.
            Log.d(s1, StringBuilder(s).append(i).toString())
        }

        @JvmStatic
        fun abbotzda(s: String, s1: String?): String = StringBuilder(s).append(s1).toString()

        @JvmStatic
        fun abcixpca(o: Any?, s: String): String = StringBuilder(s).append(o).toString()

        @JvmStatic
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun abfyvvtr(view: RecyclerView, builder: StringBuilder): String {
            builder.append(view.exceptionLabel())
            return builder.toString()
        }

        @JvmStatic
        fun abgdvhko(s: String?, fragment: Fragment): ViewModelProvider.Factory {
            val activity: ComponentActivity = fragment.requireActivity()
            return activity.defaultViewModelProviderFactory
        }

        @JvmStatic
        fun abghhqmz(s: String, s1: String?, s2: String?, s3: String?): String =
            StringBuilder(s).append(s1).append(s2).append(s3).toString()

        @JvmStatic
        fun abhftwmi(s: String, s1: String?, s2: String?, s3: String?, s4: String?): String =
            StringBuilder(s).append(s1).append(s2).append(s3).append(s4).toString()

        /**
         * Only source is used; owner plays no part in the transaction.
         */
        @JvmStatic
        fun abjlthth(
            owner: androidx.fragment.app.FragmentManager,
            source: androidx.fragment.app.FragmentManager
        ): androidx.fragment.app.FragmentTransaction = source.beginTransaction()

        @JvmStatic
        fun abkpoowu(builder: StringBuilder, s: String?, s1: String?, s2: String?) {
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
        }

        @JvmStatic
        fun abneyxcz(fragment: Fragment?, s: String, s1: String?): String =
            StringBuilder(s).append(fragment).append(s1).toString()

        /**
         * Integer arithmetic that multiplies before dividing: 7, 3, 2, 1 gives 21 / 2 = 10, plus 1
         * = 11. A zero i2 throws ArithmeticException, and the product can overflow.
         */
        @JvmStatic
        fun abnsqlrm(i: Int, i1: Int, i2: Int, i3: Int): Int = i * i1 / i2 + i3

        @JvmStatic
        fun absllqlh(list: ArrayList<in abguottb.abrpptcy_2>, builder: abguottb.abrpptcy_2): abguottb.abrpptcy_2 {
            list.add(builder)
            return abguottb.abrpptcy_2()
        }

        @JvmStatic
        fun abssgeeu(fragment: Fragment, s: String?, s1: String?): ViewModelStore {
            val activity: ComponentActivity = fragment.requireActivity()
            val viewModelStore = activity.viewModelStore
            return viewModelStore
        }

        @JvmStatic
        fun abtxzjze(i: Int, map: HashMap<in String?, in Int>, s: String?, i1: Int, s1: String?) {
            map.put(s, i)
            map.put(s1, i1)
        }

        /**
         * An Int's hashCode is its own value, so this is (i + i1) * i2: 2, 3, 4 gives 20.
         */
        @JvmStatic
        fun abushxwq(i: Int, i1: Int, i2: Int): Int = (i.hashCode() + i1) * i2

        /**
         * Shifts f by f1, scales by f2 and offsets by f3: 5, 1, 2, 3 gives (5 - 1) * 2 + 3 = 11.
         */
        @JvmStatic
        fun abvqxjzf(f: Float, f1: Float, f2: Float, f3: Float): Float = (f - f1) * f2 + f3

        /**
         * Only view and child matter; the result is RecyclerView's adapter position for that
         * child.
         */
        @JvmStatic
        fun abvzhyku(view: RecyclerView, s: String?, state: RecyclerView.State, s1: String?, child: View): Int =
            view.getChildAdapterPosition(child)

        @JvmStatic
        fun abwopnea(
            type: SurfaceConfig.ConfigType,
            size: SurfaceConfig.ConfigSize,
            builder: abguottb.abrpptcy_2,
            type1: SurfaceConfig.ConfigType,
            size1: SurfaceConfig.ConfigSize
        ) {
            builder.abzjqhgw(SurfaceConfig.create(type, size))
            builder.abzjqhgw(SurfaceConfig.create(type1, size1))
        }

        /**
         * Adds a single config to builder, then appends nextBuilder to the list and returns a new
         * empty builder for the caller to continue with.
         */
        @JvmStatic
        fun abxieqzw(
            type: SurfaceConfig.ConfigType,
            size: SurfaceConfig.ConfigSize,
            builder: abguottb.abrpptcy_2,
            list: ArrayList<in abguottb.abrpptcy_2>,
            nextBuilder: abguottb.abrpptcy_2
        ): abguottb.abrpptcy_2 {
            builder.abzjqhgw(SurfaceConfig.create(type, size))
            list.add(nextBuilder)
            return abguottb.abrpptcy_2()
        }

        /**
         * Drops i1 characters from the start and i from the end: i = 1, i1 = 2 on "abcdef" gives
         * "cde". Throws StringIndexOutOfBoundsException when i + i1 exceeds the length.
         */
        @JvmStatic
        fun abxxcgxq(i: Int, i1: Int, s: String): String = s.substring(i1, s.length - i)
    }
}
