/*
 * Shows coin detail records from the activity-scoped DataCoinDetailsViewModel in a vertical
 * RecyclerView, pushing each new recordList value into the adapter.
 */
package com.selrevik.module_main.ui.fragment.taskcenter

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.TaskCenterMoreFragmentBinding
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.adapter.DataCoinDetailsAdapter
import com.selrevik.module_main.ui.viewmodel.DataCoinDetailsViewModel

class DataCoinLookedGetFragment : BaseFragment<TaskCenterMoreFragmentBinding>() {

    private val viewModel by activityViewModels<DataCoinDetailsViewModel>()
    private val adapter: DataCoinDetailsAdapter by lazy { DataCoinDetailsAdapter() }

    /**
     * Returns false to opt out of BaseFragment's lazy loading for this fragment.
     */
    override fun shouldLazyLoad() = false

    override fun loadData() {
        // Each emission replaces the adapter contents through setList; the observer is tied to
        // viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.recordList.observe(viewLifecycleOwner) {
            adapter.setList(it)
        }
    }

    override fun initViews() {
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter

    }

    override fun initListeners() {

    }

    override fun inflateBinding(inflater: LayoutInflater) = TaskCenterMoreFragmentBinding.inflate(inflater)
}
