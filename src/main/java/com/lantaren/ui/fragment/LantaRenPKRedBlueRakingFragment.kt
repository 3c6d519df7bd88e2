/*
 * Shows a PK contribution ranking for an optional room, using a view model taken from the host
 * activity through a custom Lazy. loadData subscribes to devoteRankList before it requests the
 * list, so the response lands in the adapter. The delegate also connects the activity's
 * serviceBinder LiveData to the view model's bind and unbind.
 */
package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.LantaRenPkRankingAdapter
import com.lantaren.ui.viewmodel.pk.LantaRenPKBlueRankingViewModel
import databinding.PkRankingBinding

/**
 * 红蓝血排行
 */
class LantaRenPKRedBlueRakingFragment(val roomId: String? = null) : BaseFragment<ViewBinding>() {
    val viewModel: LantaRenPKBlueRankingViewModel by ActivityViewModelLazy(this)

    val adapter = LantaRenPkRankingAdapter()

    override fun loadData() {
        // Each emission replaces the whole list. The request below runs only after this observer
        // is registered.
        viewModel.devoteRankList.observe(this, { list ->
            adapter.setNewData(list)
        })
        //获取PK红蓝血排行榜
        viewModel.getPkDevoteRankList(roomId)
    }

    override fun initViews() {
        binding<PkRankingBinding>().rankingList.layoutManager = LinearLayoutManager(activity)
        binding<PkRankingBinding>().rankingList.adapter = adapter
    }

    override fun initListeners() {
        adapter.onItemClickListener = LantaRenListenerAdapter(this, 5)
    }

    override fun inflateBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        return PkRankingBinding.inflate(inflater)
    }

    /**
     * The host must be a LantaRenActivity, or the cast throws. requireActivity runs on every
     * read, so reading the value while detached throws even after caching.
     */
    class ActivityViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenPKBlueRankingViewModel> {

        /**
         * Holds the view model after the first read. Only that first read registers the
         * serviceBinder observer, so later reads add no observers.
         */
        var cachedViewModel: LantaRenPKBlueRankingViewModel? = null

        override val value: LantaRenPKBlueRankingViewModel
            get() {
                val activity = fragment.requireActivity() as LantaRenActivity
                var viewModel = cachedViewModel
                if (viewModel == null) {
                    // Looked up by class in the activity's store, so every fragment in the same
                    // activity that uses this delegate gets the same instance. Each new delegate
                    // adds its own observer to that instance.
                    val created = ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory).get(
                        LantaRenPKBlueRankingViewModel::class.java
                    )
                    // The observer is tied to this fragment's lifecycle, not to the activity's. A
                    // null session unbinds, and any other value binds.
                    activity.viewModel.serviceBinder.observe(fragment, {
                        if (it == null) {
                            created.unbind()
                        } else {
                            created.bind(it)
                        }
                    })
                    // Stored after the observer is added; without this cache every read would
                    // register another observer.
                    cachedViewModel = created
                    viewModel = created
                }
                return viewModel
            }

        // Not supported by this delegate
        override fun isInitialized(): Boolean = throw NullPointerException()
    }

}
