/*
 * Shows the consume record list from the `DataCoinDetailsViewModel` in a vertical list. The
 * observer started in `loadData` writes into the adapter that `initViews` attaches to the list
 * view.
 */
package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding2.TaskCenterMoreFragmentBinding
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.adapter.DataCoinDetailsAdapter
import com.selrevik.module_main.ui.viewmodel.DataCoinDetailsViewModel

class DataCoinSpendFragment : BaseFragment<ViewBinding>() {
    /**
     * `activityViewModels` scopes this ViewModel to the host activity, so every fragment of that
     * activity reads the same `consumeRecordList`.
     */
    val viewModel by activityViewModels<DataCoinDetailsViewModel>()
    val adapter by lazy {
        DataCoinDetailsAdapter()
    }
    override fun shouldLazyLoad() = false
    override fun loadData() {
        // Tying the observer to `viewLifecycleOwner` stops updates once the fragment's view is
        // destroyed. Each emission replaces the adapter's whole data set.
        viewModel.consumeRecordList.observe(viewLifecycleOwner){
            adapter.setNewData(it)
        }
    }
    override fun initViews() {
        (binding as TaskCenterMoreFragmentBinding).listView.layoutManager = LinearLayoutManager(requireContext())
        (binding as TaskCenterMoreFragmentBinding).listView.adapter = adapter
    }

    override fun initListeners() {
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return TaskCenterMoreFragmentBinding.inflate(inflater)
    }

}
