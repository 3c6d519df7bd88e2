/*
 * Shows up to three of the user's videos in a horizontal list, adding a trailing "add" slot when
 * fewer than three exist, and a tip formatted with the total video count. initViews sets up the
 * list and asks the activity-scoped view model for videos. loadData observes videoList and
 * rebuilds the adapter data each time it emits. Item and delete-icon clicks go to
 * EdUserInfoVideoItemListener, which reads this fragment's adapter and viewModel. Both
 * inflateBinding methods look up the required views one at a time and throw on the first one that
 * is missing.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.FragmentEdUserInfoVideoBinding
import app.binding2.ImageTripleBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils
import com.example.common.utils.loadRoundedImage
import com.example.module_net.response.ImageBean
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.EdUserInfoViewModel
import androidx.viewbinding.ViewBindings

class EdUserInfoVideoFragment : BaseFragment<FragmentEdUserInfoVideoBinding>() {
    /**
     * Public so EdUserInfoVideoItemListener can read the items and positions.
     */
    val adapter = EdUserInfoVideoAdapter()
    /**
     * Scoped to the host activity, so the instance is shared with anything else in that activity
     * that uses the same view model.
     */
    val viewModel: EdUserInfoViewModel by activityViewModels()

    override fun loadData() {
        // Observed with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        viewModel.videoList.observe(this) { response ->
            val images = response?.images
            // A null response or null images list gives an empty list. Anything beyond three is
            // dropped from display.
            val list = images.orEmpty().take(3)
            val mutableList = list.toMutableList<ImageBean?>()
            // A trailing null item shows the add-video slot
            if (mutableList.size < 3) {
                // For 2 videos the data becomes [a, b, null]. For 0 it is [null]. For 3 or more no
                // add slot is appended.
                mutableList += null
            }
            adapter.setNewData(mutableList)
            // Uses the full count, not the capped list, so 5 videos show only 3 items while the
            // tip is formatted with 5.
            binding.emptyText.text = getString(R.string.text_upload_videos_tip).format(images?.size ?: 0)
        }

    }

    override fun initViews() {
        binding.itemList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.itemList.adapter = adapter

        // Starts the load whose result reaches the observer set up in loadData.
        viewModel.getUserVideoList(null)
    }

    override fun initListeners() {
        binding.coverImage.apply { setOnClickListener(EdUserInfoClickListener(this@EdUserInfoVideoFragment, 5)) }
        // Separate instances of the same class handle delete-icon clicks and whole-item clicks.
        adapter.onItemChildClickListener = EdUserInfoVideoItemListener(this)
        adapter.onItemClickListener = EdUserInfoVideoItemListener(this)

    }

    override fun inflateBinding(inflater: LayoutInflater): FragmentEdUserInfoVideoBinding {
        // Inflated without a parent because the binding's root is the inflated view itself.
        val view = inflater.inflate(R.layout.module_mine_fragment_ed_user_info_video, null, false)
        // Tracks the lookup in progress so the exception names the view that was not found.
        var id = R.id.iv_ed_user_info_more
        val moreImage = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_more) as ImageView?
        if (moreImage != null) {
            id = R.id.rv_ed_user_info_video
            val itemList = ViewBindings.findChildViewById(view, R.id.rv_ed_user_info_video) as RecyclerView?
            if (itemList != null) {
                id = R.id.tv_ed_user_info_video_tip
                val tipText = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_video_tip) as TextView?
                if (tipText != null) {
                    return FragmentEdUserInfoVideoBinding(view as ConstraintLayout, moreImage, itemList, tipText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class EdUserInfoVideoAdapter : BaseBindingAdapter<ImageBean?, ImageTripleBinding>() {
        override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ImageTripleBinding {
            val view = layoutInflater.inflate(R.layout.module_mine_item_ed_user_info_video, parent, false)
            var id = R.id.iv_ed_user_info_del
            val deleteImage = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_del) as ImageView?
            if (deleteImage != null) {
                id = R.id.iv_ed_user_info_play
                val playImage = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_play) as ImageView?
                if (playImage != null) {
                    id = R.id.iv_ed_user_info_video
                    val videoImage = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_video) as ImageView?
                    if (videoImage != null) {
                        return ImageTripleBinding(view as ConstraintLayout, deleteImage, playImage, videoImage)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(holder: ViewBindingHolder<ImageTripleBinding>, item: ImageBean?) {
            val binding = holder.binding as ImageTripleBinding
            // A null item is the add slot: icons hidden and the add drawable shown.
            if (item == null) {
                ViewUtils.setVisible(binding.firstImage, false)
                ViewUtils.setVisible(binding.secondImage, false)
                binding.thirdImage.setImageResource(R.drawable.bg_edinfo_add_pic)
            } else {
                ViewUtils.setVisible(binding.firstImage, true)
                ViewUtils.setVisible(binding.secondImage, true)
                binding.thirdImage.loadRoundedImage(item.largeImage,6f)
                // The delete click is registered only for real videos, so the add slot never
                // triggers a removal.
                holder.addOnClickListener(R.id.iv_ed_user_info_del)
            }
        }
    }
}
