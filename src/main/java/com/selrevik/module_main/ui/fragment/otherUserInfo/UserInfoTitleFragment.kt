/*
 * Shows a user's nameplates as a fixed grid of up to six cells, each with an optional label, using
 * a view model shared with the host activity. The layout is inflated by hand, checking every
 * required child before the binding is built, and then a three-column grid is attached to the
 * adapter. loadData observes the titles data, caps it at six entries, pads it with nulls and
 * passes it to the adapter. It then requests the data, and an EventBus subscription requests it
 * again whenever the nameplate wall changes.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameBinding
import binding.UserInfoTitlesBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.event.eventData.HonorWallUpdateType
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadCircleImage
import com.example.common.widget.GradientTextView
import com.lantaren.base.BaseFragment
import com.lantaren.ui.dialog.ClickDispatcher
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel
import com.selrevik.module_main.ui.activity.UserInfoActivity
import app.util.HonorWallUpdateEvent
import itembinding.NameplateContentBinding
import androidx.viewbinding.ViewBindings
import ui.layout.LayoutChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 他人主页 - 勋章列表
 */
class UserInfoTitleFragment : BaseFragment<UserInfoTitlesBinding>() {
    /**
     * activityViewModels returns a Lazy, so each use goes through value and gets the instance
     * scoped to the host activity rather than to this fragment.
     */
    val viewModel = activityViewModels<UserInfoViewModel>()
    private val adapter = UserInfoTitleAdapter()
    /**
     * Together with spanCount this caps the grid at two rows of three.
     */
    private val maxItemCount = 6
    private val spanCount = 3

    override fun inflateBinding(inflater: LayoutInflater): UserInfoTitlesBinding {
        // With a null parent and attachToRoot false, the root's layout_ attributes have no parent
        // to apply to.
        val view = inflater.inflate(R.layout.module_main_fragment_user_info_titles, null, false)
        // The id being looked up is reported if its view is missing
        var missingId = R.id.bg_view_1
        val bgView1: View? = ViewBindings.findChildViewById(view, R.id.bg_view_1)
        if (bgView1 != null) {
            missingId = R.id.bg_view_2
            val bgView2: View? = ViewBindings.findChildViewById(view, R.id.bg_view_2)
            if (bgView2 != null) {
                missingId = R.id.iv_go_gift
                // iv_go_gift must be present even though it is not passed to the binding;
                // tv_gift_wall below is checked the same way.
                if ((ViewBindings.findChildViewById(view, R.id.iv_go_gift) as ImageView?) != null) {
                    missingId = R.id.rv_user_info_title
                    val listView = ViewBindings.findChildViewById(view, R.id.rv_user_info_title) as RecyclerView?
                    if (listView != null) {
                        missingId = R.id.tv_gift_wall
                        if ((ViewBindings.findChildViewById(view, R.id.tv_gift_wall) as GradientTextView?) != null) {
                            missingId = R.id.tv_user_info_head_wear_number
                            val titleText = ViewBindings.findChildViewById(view, R.id.tv_user_info_head_wear_number) as TextView?
                            if (titleText != null) {
                                // The root is cast to ConstraintLayout here, so a different root
                                // type fails with ClassCastException rather than the
                                // NullPointerException below.
                                return UserInfoTitlesBinding(view as ConstraintLayout, bgView1, bgView2, listView, titleText)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        binding.run {
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            listView.layoutManager = layoutManager
            listView.adapter = adapter
        }
    }

    override fun initListeners() {
        binding.run {
            root.setOnClickListener(ClickDispatcher(this@UserInfoTitleFragment, 24))
        }
        adapter.itemListener = ::onItemClick
    }

    override fun loadData() {
        // Null emissions return early, so the grid keeps whatever it last showed.
        viewModel.value.titles.observe(this) { data ->
            if (data == null) return@observe
            binding.titleText.text = data.total

            val list = data.list.orEmpty()

            // URLs and labels are paired by index, and getOrNull turns a missing label into null.
            // With 4 URLs and 2 labels, items 0 and 1 get text and items 2 and 3 get null.
            val mapped = list.take(maxItemCount).mapIndexed { idx, url ->
                NameplateItem(
                    imageUrl = url,
                    text = data.nameplateTextList?.getOrNull(idx)
                )
            }

            // Empty cells are padded with nulls so the grid always has six cells. With 4 items,
            // need is 2 and the list ends with two nulls; 8 URLs were already cut to 6, so no
            // padding is added.
            val finalList: List<NameplateItem?> =
                if (mapped.size < maxItemCount) {
                    val need = maxItemCount - mapped.size
                    mapped + List(need) { null }
                } else {
                    mapped
                }

            adapter.setNewData(finalList)
        }
        // The observer is registered before the request, so the result reaches the grid through
        // the block above.
        viewModel.value.getUserInfoTitles()
    }

    /**
     * 处理Item点击事件
     */
    private fun onItemClick(id: Int, item: Any, position: Int) {
    }

    /**
     * 处理页面控件点击事件
     */
    private fun onClicks(v: View) {
        when(v.id) {
            R.id.root -> {
                // The extra holds the userId's current value at click time, which can be null.
                start(UserInfoActivity::class.java, "userId" to viewModel.value.userId.value)
            }
        }
    }

    private fun start(clazz: Class<*>, vararg extras: Pair<String, Any?>) {
        // bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold.
        startActivity(android.content.Intent(requireContext(), clazz).putExtras(androidx.core.os.bundleOf(*extras)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is the counterpart of the registration in initViews; receiverEvent stops being
        // called after this.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiverEvent(event: HonorWallUpdateEvent) {
        // Only nameplate wall updates trigger a reload; the refreshed list arrives through the
        // titles observer set up in loadData.
        if (event.type == HonorWallUpdateType.NameplateWall) {
            viewModel.value.getUserInfoTitles()
        }
    }

    class UserInfoTitleAdapter : BaseBindingAdapter<NameplateItem?, FrameBinding>() {
        var itemListener: ((Int, Any, Int) -> Unit)? = null

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): FrameBinding {
            val view = layoutInflater.inflate(R.layout.module_main_item_user_info_title, parent, false)
            // The id being looked up is reported if its view is missing
            var missingId = R.id.background
            // background must exist but is not kept in the binding.
            if ((ViewBindings.findChildViewById(view, R.id.background) as ConstraintLayout?) != null) {
                missingId = R.id.iv_item_user_info_icon
                val iconLayout = ViewBindings.findChildViewById(view, R.id.iv_item_user_info_icon) as FrameLayout?
                if (iconLayout != null) {
                    missingId = R.id.nameplate_content
                    val nameplateView: View? = ViewBindings.findChildViewById(view, R.id.nameplate_content)
                    if (nameplateView != null) {
                        // The nameplate block has its own generated binding, bound onto the view
                        // that was already found.
                        val nameplateContent = NameplateContentBinding.bind(nameplateView)
                        val binding = FrameBinding(view as ConstraintLayout, iconLayout, nameplateContent)
                        // The listener is attached once, when the holder is created, not on every
                        // convert.
                        iconLayout.addOnLayoutChangeListener(LayoutChangeListener(binding, 6))
                        return binding
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(
            helper: ViewBindingHolder<FrameBinding>,
            item: NameplateItem?
        ) {
            val binding = helper.binding

            // Padding cells have a null item, so a null URL reaches loadCircleImage.
            binding.nameplateContent.ivNameplate.loadCircleImage(item?.imageUrl)

            // Text is only shown for a nameplate that has an image
            val text = item?.takeIf { !it.imageUrl.isNullOrBlank() }?.text?.takeIf { it.isNotBlank() }
            binding.nameplateContent.tvNameplate.setMarqueeText(text)
            // The visibility flag is false both for padding cells and for images whose label is
            // missing or blank.
            ViewUtils.setGone(binding.nameplateContent.tvNameplate, text != null)
        }
    }
    /**
     * Holds one grid cell: a URL and the label at the same index, either of which may be null.
     */
    data class NameplateItem(
        val imageUrl: String?,
        val text: String?
    )
}
