/*
 * Shows the user's album as a horizontal row of at most five image slots, with a trailing add slot
 * when there is room. initViews sets up the list and requests the album through the view model
 * shared with the activity. loadData observes albumList, trims and pads it, and refreshes the
 * header count. The adapter draws empty slots as an add button and filled ones as rounded images
 * with a delete icon. Both bindings are built by hand and throw if a required view is missing.
 */
package com.selrevik.module_main.ui.fragment.edUserInfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.ImagePairBinding
import app.binding2.RecyclerTextBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage
import com.example.module_net.response.ImageBean
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.EdUserInfoViewModel
import androidx.viewbinding.ViewBindings

class EdUserInfoAlbumFragment : BaseFragment<ViewBinding>() {

    /**
     * activityViewModels scopes the view model to the host activity, so AlbumPickCallback's upload
     * updates the same albumList this fragment observes.
     */
    val viewModel: EdUserInfoViewModel by activityViewModels()

    override fun loadData() {
        viewModel.albumList.observe(this) {
            val images = it?.images
            // With 3 images the list becomes 3 items plus a null add slot, 4 in all. With 7 images
            // it keeps 5 and adds no slot. The header still counts all 7.
            val list = (images ?: emptyList()).take(5).toMutableList<ImageBean?>()
            // A trailing empty slot lets the user add another picture.
            if (list.size < 5) {
                list.add(null)
            }

            adapter.setNewData(list)
            (binding as RecyclerTextBinding).textHeader.text =
                String.format(getString(R.string.text_upload_album_tip), images?.size ?: 0)
        }
    }

    /**
     * The adapter is created with the fragment, so it already exists when initViews attaches it
     * and initListeners wires its clicks.
     */
    val adapter = EdUserInfoAlbumAdapter()

    override fun initViews() {
        (binding as RecyclerTextBinding).recyclerList.layoutManager = LinearLayoutManager(
            requireContext(), RecyclerView.HORIZONTAL, false
        )
        (binding as RecyclerTextBinding).recyclerList.adapter = adapter

        viewModel.getUserAlbumList(null)
    }

    override fun initListeners() {
        // Item clicks and child clicks on the delete icon each get their own listener instance.
        adapter.onItemChildClickListener = EdUserInfoAlbumListener(this)
        adapter.onItemClickListener = EdUserInfoAlbumListener(this)
    }

    class EdUserInfoAlbumAdapter : BaseBindingAdapter<ImageBean?, ViewBinding>() {
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): ViewBinding {
            val view = inflater.inflate(R.layout.module_mine_item_ed_user_info_album, parent, false)
            // Tracks the id of the first required view that is missing.
            var missingId = R.id.iv_ed_user_info_album
            val imageFirst = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_album) as ImageView?
            if (imageFirst != null) {
                missingId = R.id.iv_ed_user_info_del
                val imageSecond = ViewBindings.findChildViewById(view, R.id.iv_ed_user_info_del) as ImageView?
                if (imageSecond != null) {
                    return ImagePairBinding(view as ConstraintLayout, imageFirst, imageSecond)
                }
            }
            // missingId names the first view not found. If the album image exists but the delete
            // icon does not, the message names iv_ed_user_info_del.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        override fun convert(helper: ViewBindingHolder<ViewBinding>, item: ImageBean?) {

            val data = item as ImageBean?
            val imagePath = data?.image
            with(helper.binding as ImagePairBinding) {

                // A null item (the add slot) and a blank path are both drawn as the add button.
                // INVISIBLE keeps the delete icon's space in the layout. The early return skips
                // registering the delete click.
                if (imagePath.isNullOrEmpty()) {
                    imageSecond.visibility = View.INVISIBLE
                    imageFirst.setImageResource(R.drawable.bg_edinfo_add_pic)
                    return
                }

                imageSecond.visibility = View.VISIBLE
                imageFirst.loadRoundedImage(imagePath, radius = 6f)
                // The delete child click is registered only for slots that show a real image.
                helper.addOnClickListener(R.id.iv_ed_user_info_del)
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // The view is inflated without a parent, so its root layout params are not applied from a
        // container.
        val view = inflater.inflate(R.layout.module_mine_fragment_ed_user_info_album, null, false)
        // Tracks the id of the first required view that is missing.
        var missingId = R.id.rv_ed_user_info_album
        val recyclerList = ViewBindings.findChildViewById(view, R.id.rv_ed_user_info_album) as RecyclerView?
        if (recyclerList != null) {
            missingId = R.id.tv_ed_user_info_album_tip
            val textHeader = ViewBindings.findChildViewById(view, R.id.tv_ed_user_info_album_tip) as TextView?
            if (textHeader != null) {
                return RecyclerTextBinding(textHeader, view as ConstraintLayout, recyclerList)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
