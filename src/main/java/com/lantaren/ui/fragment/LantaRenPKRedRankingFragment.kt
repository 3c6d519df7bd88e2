package com.lantaren.ui.fragment

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.lantaren.binding.PkRankingBinding2
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.LantaRenPkRankingAdapter
import com.lantaren.ui.viewmodel.pk.LantaRenPKRedRankingViewModel

class LantaRenPKRedRankingFragment(val pkId: String? = null) : BaseFragment<PkRankingBinding2>() {

    private val viewModelLazy = PkRedRankingViewModelLazy(this)

    val adapter = LantaRenPkRankingAdapter()

    override fun loadData() {

        viewModelLazy.value.devoteRankList.observe(this) {
            adapter.setNewData(it)
        }
        viewModelLazy.value.getPkDevoteRankList(pkId)

    }

    override fun initViews() {


        binding.rankingView.layoutManager = LinearLayoutManager(activity)
        binding.rankingView.adapter = adapter
    }

    override fun initListeners() {

        LantaRenListenerAdapter(this, 6).apply {
            adapter.onItemClickListener = this
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): PkRankingBinding2 {
        return PkRankingBinding2.inflate(inflater)
    }

    /**
     * Resolves the view model from the hosting LantaRenActivity's store, so it is shared with
     * whatever else reads that store; the first read also subscribes it to the activity's live
     * data.
     */
    class PkRedRankingViewModelLazy(private val fragment: Fragment) : Lazy<LantaRenPKRedRankingViewModel> {
        private var cachedViewModel: LantaRenPKRedRankingViewModel? = null


        override val value: LantaRenPKRedRankingViewModel
            get() {
                // Runs before the cache check, so every read needs an attached fragment whose host
                // is a LantaRenActivity; otherwise it throws.
                val activity = fragment.requireActivity() as LantaRenActivity


                val localValue = cachedViewModel
                if (localValue != null) {
                    return localValue
                }

                val factory = activity.defaultViewModelProviderFactory
                val store = activity.viewModelStore
                val viewModelProvider = ViewModelProvider(store, factory)


                return viewModelProvider.get(LantaRenPKRedRankingViewModel::class.java).apply {


                    // Null from the activity unbinds, anything else binds; the observer follows
                    // the fragment's lifecycle, not the activity's.
                    activity.viewModel.serviceBinder.observe(fragment) {
                        if (it == null) {
                            this.unbind()
                        } else {
                            this.bind(it)
                        }
                    }


                    cachedViewModel = this
                }


            }

        override fun isInitialized(): Boolean {
            return cachedViewModel != null
        }

    }


}
