/*
 * Shows a room's backgrounds in a three-column grid with pull-to-refresh and load-more, fed by a
 * view model. initViews reads the room id, stopping the activity when it is absent, then attaches
 * the adapter and listener objects. initListeners observes the list result, replacing rows or
 * appending them depending on page, and observes the edited background id to remark which row is
 * in use. The nested dialog previews one background and offers a confirm or used button, reaching
 * the same view model through its host activity.
 */
package com.lantaren.ui.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.lantaren.binding.GiftIconBinding
import app.lantaren.binding.RefreshHeaderLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadRoundedImage
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.net.retrofit.bean.LantaRenBackgroundBean
import com.lantaren.base.BaseActivity
import com.lantaren.ui.adapter.LantaRenBackgroundAdapter
import com.lantaren.ui.viewmodel.LantaRenBackgroundViewModel
import io.reactivex.disposables.CompositeDisposable

@Route(path = "/module_lantaren/activity/background")
class LantaRenBackgroundActivity : BaseActivity<ViewBinding>() {

    /**
     * The preview dialog obtains this same instance through activityViewModels, so roomId and both
     * LiveData streams are shared.
     */
    val viewModel by viewModels<LantaRenBackgroundViewModel>()
    val adapter = LantaRenBackgroundAdapter()
    /**
     * Compared with INITIAL_PAGE in the list observer: the first page replaces the rows and any
     * other page appends to them.
     */
    var page = INITIAL_PAGE


    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return RefreshHeaderLayout.inflate(inflater)
    }

    override fun initViews() {
        // `return finish()` compiles because finish returns Unit; with no room id, the view model
        // and the list are never set up.
        val roomId = intent.getStringExtra(EXTRA_ROOM_ID) ?: return finish()
        viewModel.roomId = roomId
        val binding = this@LantaRenBackgroundActivity.binding<RefreshHeaderLayout>()
        binding.headerView.titleView.setText(R.string.lantaren_text_background_title)
        val layoutManager = GridLayoutManager(this@LantaRenBackgroundActivity, 3)
        binding.recyclerList.layoutManager = layoutManager
        val recyclerView = this@LantaRenBackgroundActivity.binding<RefreshHeaderLayout>().recyclerList.apply {
            adapter = this@LantaRenBackgroundActivity.adapter
        }
        // Each of the three registrations gets its own LantaRenBackgroundListener instance, and
        // every one holds this activity.
        adapter.onItemChildClickListener = LantaRenBackgroundListener(this)
        adapter.onItemClickListener = LantaRenBackgroundListener(this)
        adapter.setOnLoadMoreListener(LantaRenBackgroundListener(this), recyclerView)
    }

    override fun initListeners() {
        viewModel.roomBackground.observe(this) { bean ->
            val refreshLayout = this@LantaRenBackgroundActivity.binding<RefreshHeaderLayout>().refreshLayout
            // Refresh is ended on every emission, failures included, so the spinner never stays
            // stuck.
            refreshLayout.finishRefresh(true)
            // A null result counts as a failed load: the rows stay as they are and only load-more
            // shows failure.
            if (bean == null) {
                adapter.loadMoreFail()
            } else {
                if (page == INITIAL_PAGE) {
                    // This is true only for a non-null, non-empty list, so an empty first page
                    // clears the rows already shown.
                    if (bean.list?.isNullOrEmpty() == false) {
                        adapter.setNewData(bean.list)
                    } else {
                        // Clearing in place and then notifying empties the grid when a refreshed
                        // first page comes back empty.
                        val size = adapter.data.size
                        if (size > 0) {
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    // A later page with a null list adds nothing but still updates the load-more
                    // state below.
                    bean.list?.let {
                        adapter.addData(it)
                    }
                }
                // A null hasMore counts as no more pages, so loadMoreEnd is called.
                if (bean.hasMore == true) {
                    adapter.loadMoreComplete()
                } else {
                    adapter.loadMoreEnd()
                }
            }
        }
        //下拉刷新
        binding<RefreshHeaderLayout>().refreshLayout.setOnRefreshListener(LantaRenBackgroundListener(this))
        //标记当前使用的背景
        viewModel.editedBackground.observe(this) { backgroundId ->
            adapter.data.forEach {
                // Only rows whose id matches get "YES" and every other row gets "NO"; for ids 3,
                // 5, 7 and backgroundId 5, only the middle row becomes "YES".
                if (it?.id == backgroundId) {
                    it?.inUse = "YES"
                } else {
                    it?.inUse = "NO"
                }
            }
            // Every row may have changed its flag, so the whole adapter is refreshed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun initData() = loadData()

    override fun loadData() {
        // Nothing is returned here; the result reaches the roomBackground observer.
        viewModel.getRoomBackgroundList()
    }

    class LantaRenBackgroundPreviewDialog : BaseDialogFragment<ViewBinding>() {

        /**
         * Disposed in onDestroyView after super runs.
         */
        override val disposables = CompositeDisposable()

        override fun getGravity(): Int =
            Gravity.CENTER

        override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            return GiftIconBinding.inflate(layoutInflater, container, false)
        }

        val viewModel by activityViewModels<LantaRenBackgroundViewModel>()

        override fun bindData() {
            val binding = binding<GiftIconBinding>()
            // The item must be passed under this key; without it, the non-null cast throws.
            val bean =  arguments
                ?.getSerializable("roomBackgroundItemBean")
                    as LantaRenBackgroundBean.RoomBackgroundItemBean
            val img = bean.imageUrl
            // A null resourceType is read as empty and so takes the URL branch; types starting
            // with "PAG" show a fixed local image in place of imageUrl.
            if (bean.resourceType.orEmpty().startsWith("PAG")) {
                binding.giftIcon
                    .loadRoundedResourceImageDefault(
                        R.mipmap.lantaren_bg_room_background_normber,
                        8F
                    )
            } else {
                binding.giftIcon.loadRoundedImage(img, 8F)
            }

            // A background already in use gets a disabled button labelled as used.
            if (bean.inUse == "YES") {
                binding.valueText.isEnabled = false
                binding.valueText.setText(R.string.lantaren_text_used)
            } else {
                binding.valueText.isEnabled = true
                binding.valueText.setText(R.string.lantaren_text_background_confirm)
            }
            binding.valueText.setOnClickListener(BackgroundItemClickListener(bean, this))
        }

        override fun onDestroyView() {
            super.onDestroyView()
            disposables.dispose()
        }
    }

    companion object {
        /**房间ID*/
        const val EXTRA_ROOM_ID = "roomId"
        private const val INITIAL_PAGE = 0
    }
}
