/*
 * Supplies the callback objects used by CpRankingTopFragment: a LiveData Observer adapter,
 * activity-scoped ViewModelStore and Factory providers, and handlers for countdown, rank type and
 * top-three data. Countdown data sets fragment.countDown and, if fragment.timer is still null,
 * starts a one-second interval. The interval is stored in fragment.timer and added to
 * fragment.disposables. Each tick decrements countDown, so the countdown handler and the tick
 * handler share that field.
 */
package com.selrevik.module_main.ui.fragment.cpRanking

import androidx.camera.camera2.internal.abaluour_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.example.common.basemvvm.AppRouter as MvvmFunctions
import com.example.common.utils.ViewUtils
import com.lantaren.utils.CallbackAdapter
import com.selrevik.module_main.ui.viewmodel.cpRanking.CpRankingViewModel
import kotlin.jvm.internal.FunctionAdapter
import app.model.RankCountDownResponse as CountDownInfo
import app.model.RankItem as CpRankingItem
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * LiveData 观察者包装：把 (Any?) -> Unit 转成 Observer，按所包装的函数判等
 */
class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    /**
     * Forwards every LiveData value, including null, to the wrapped function.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two observers are equal when both wrap the same function object, so an observer built from
     * an already registered function matches the existing one.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    /**
     * Uses the wrapped function's hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}

// activityViewModels 的 ViewModelStore 提供者
class ActivityViewModelStoreProvider(private val f: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return abaluour_2.abssgeeu(f, "requireActivity()", "requireActivity().viewModelStore")
    }
}

// activityViewModels 的 ViewModelProvider.Factory 提供者
class ActivityViewModelFactoryProvider(private val f: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return abaluour_2.abgdvhko("requireActivity()", f)
    }
}

/**
 * 倒计时每秒回调：countDown 减 1，仍不小于 0 时刷新显示
 */
internal class StartCountDownTimerFunction(
    private val fragment: CpRankingTopFragment
) : (Any?) -> Unit {

    override fun invoke(tick: Any?) {
        // Starting from 3, ticks give 2, 1 and 0, and each one refreshes the display. Later ticks
        // keep decrementing below zero without refreshing, and the interval is not disposed here.
        fragment.countDown += -1L
        if (fragment.countDown >= 0L) {
            fragment.countDownChange()
        }
    }
}

/**
 * 倒计时数据回调：记录剩余值并刷新显示，未启动时开启每秒一次的计时
 */
internal class ObserveCountDownFunction(
    private val fragment: CpRankingTopFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val countDownInfo = value as CountDownInfo?
        if (countDownInfo != null) {
            val day = countDownInfo.day
            if (day != null) {
                // The remaining value is taken from the day field. A null day leaves countDown,
                // the display and the timer unchanged.
                fragment.countDown = day.toLong()
                fragment.countDownChange()
                // The null check allows only one interval. Later data resets countDown, and the
                // interval that is already running continues counting down from the new value.
                if (fragment.timer == null) {
                    Observable.interval(1L, TimeUnit.SECONDS)
                        .compose(MvvmFunctions(13))
                        .subscribe(CallbackAdapter(7, StartCountDownTimerFunction(fragment)))
                        .also {
                            // 随 Fragment 的订阅集合一起释放
                            it.addTo(fragment.disposables)
                            fragment.timer = it
                        }
                }
            }
        }
    }
}

/**
 * 榜单类型回调：非 "DAY" 时切换为选中样式
 */
internal class ObserveRankTypeFunction(
    private val fragment: CpRankingTopFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val rank = value as CpRankingViewModel.MyCpRank?
        var selected = false
        // A null rank is styled like "DAY": unselected, with the daily tip visible.
        if (rank != null && rank.code != "DAY") {
            selected = true
        }
        val binding = fragment.binding
        binding.rankTitle.isSelected = selected
        binding.rankBackground.isSelected = selected
        binding.rankTimeBackground.isSelected = selected
        // The daily tip is shown only in the unselected style.
        ViewUtils.setVisible(binding.dailyTip, !selected)
    }
}

/**
 * 前三名回调：依次设置 TOP1 / TOP2 / TOP3
 */
internal class ObserveTopThreeRankFunction(
    private val fragment: CpRankingTopFragment
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A null or short list passes null for the missing places; for example, two items give
        // TOP3 a null.
        val list = value as List<CpRankingItem>?
        val first = list?.getOrNull(0)
        val position = CpRankingTopFragment.RankPosition.TOP1
        fragment.setTopRank(first, position)
        fragment.setTopRank(list?.getOrNull(1), CpRankingTopFragment.RankPosition.TOP2)
        fragment.setTopRank(list?.getOrNull(2), CpRankingTopFragment.RankPosition.TOP3)
    }
}
