/*
 * Shows a centered dialog that pages through PK records for one room. initData fills roomId
 * through ARouter and hands it to the view model. onActivityCreated attaches the adapter and
 * refresh listeners to the RefreshListBinding built by createViewBinding, then asks for page 0.
 * Each recordList emission stops both refresh indicators. It then either replaces the list for a
 * first page or appends a later page with a fade-and-slide animation, and load-more stays enabled
 * only while the page reports hasNext.
 */
package com.lantaren.ui.dialog.pk

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import animation.AnimatorProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.ViewUtils
import com.example.common.widget.GradientShadowTV
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lantaren.ui.adapter.LantaRenPkRecordAdapter
import com.lantaren.ui.viewmodel.pk.LantaRenPKRecordViewModel
import databinding.RefreshListBinding

@Route(path = "/module_lantaren/dialog/pk_record")
class LantaRenPKRecordDialog : BaseDialogFragment<ViewBinding>() {
    /**
     * Exposed as a plain field for the ARouter syringe; it stays null when the argument is absent.
     */
    @JvmField
    @Autowired(name = "roomId")
    var roomId: String? = ""
    val adapter = LantaRenPkRecordAdapter()

    val viewModel: LantaRenPKRecordViewModel by viewModels()

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(requireContext())  }

    override fun createViewBinding(
        layoutInflater: LayoutInflater,
        group: ViewGroup?
    ): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_pk_record, group, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.gtv_title
        if (ViewBindings.findChildViewById<GradientShadowTV>(view, R.id.gtv_title) != null) {
            id = R.id.ivBg
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.ivBg) != null) {
                id = R.id.rvReadList
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvReadList)
                if (list != null) {
                    id = R.id.srlPkList
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.srlPkList)
                    if (refreshLayout != null) {
                        id = R.id.textBaseline
                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.textBaseline) != null) {
                            // Only the list and refresh layout are kept; the title, background and
                            // guideline are checked for presence but not stored, and the root must
                            // be a ConstraintLayout.
                            return RefreshListBinding(view as ConstraintLayout, list, refreshLayout)
                        }
                    }
                }
            }
        }
        // id holds the last child looked up, so it names the first missing one; for example, if
        // ivBg is absent, the message reports R.id.ivBg.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        (binding as RefreshListBinding).list.layoutManager=layoutManager
        (binding as RefreshListBinding).list.adapter=adapter
        (binding as RefreshListBinding).refreshLayout.setOnRefreshListener(LantaRenPKRecordListener(this))
        (binding as RefreshListBinding).refreshLayout.setOnLoadMoreListener(LantaRenPKRecordListener(this))
        (binding as RefreshListBinding).refreshLayout.setEnableLoadMore(true)
        viewModel.loadRecordList(INITIAL_PAGE)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initData() {
        ARouter.getInstance().inject(this)
        // A null roomId after injection becomes an empty string.
        viewModel.roomId=roomId ?: ""
    }

    override fun setLiveDataObserve(viewLifecycleOwner: LifecycleOwner) {
        viewModel.recordList.observe(viewLifecycleOwner) { pageData ->
            val binding = this@LantaRenPKRecordDialog.binding as RefreshListBinding
            // Both indicators are stopped on every emission, including null or failed pages, so
            // neither spinner is left running.
            binding.refreshLayout.finishRefresh(true)
            binding.refreshLayout.finishLoadMore(true)
            if (pageData != null && pageData.isSuccess) {
                val isFirstPage = pageData.isFirst
                val dataList = pageData.currentList
                if (isFirstPage) {
                    // A first page replaces all rows without animation.
                    adapter.animationEnable=false
                    adapter.setNewData(dataList)
                } else {
                    if (dataList.isNotEmpty()) {
                        // The animator is set up only when rows are appended; isAnimationFirstOnly
                        // false lets rows animate each time they are bound.
                        adapter.animationEnable=true
                        adapter.adapterAnimation= AlphaTranslateAnimator()
                        adapter.isAnimationFirstOnly=false
                        adapter.duration=300
                    }
                    adapter.addData(dataList)
                }
                // A failed or null page leaves load-more as it was.
                binding.refreshLayout.setEnableLoadMore(pageData.hasNext)
            }
        }
    }

    inner class AlphaTranslateAnimator:AnimatorProvider{
        override fun createAnimators(view: View): Array<Animator> {
           // Fades each row from 0 to 1 alpha while sliding it from a Y offset of
           // ViewUtils.getConfigColor(16) back to 0.
           return arrayOf(ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, ViewUtils.getConfigColor(16).toFloat(), 0f)))
        }
    }
    companion object {
        /**
         * Index of the first page requested.
         */
        const val INITIAL_PAGE = 0
    }
}
