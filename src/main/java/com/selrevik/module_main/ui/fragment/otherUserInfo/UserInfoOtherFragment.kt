/*
 * Shows five labelled counts for another user's profile in a one-row, five-column grid. The counts
 * are friends, following, followers, received and sent. The fragment builds a fixed list of five
 * items once and shows it with empty numbers. When the activity-scoped view model's otherUser
 * emits, the fragment fills each item's number by position and passes the same list to the adapter
 * again. A userInfo emission only redraws the existing cells.
 */
package com.selrevik.module_main.ui.fragment.otherUserInfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.ListBinding
import databinding.ListItemBinding
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ViewUtils.setGone
import com.google.gson.annotations.SerializedName
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.viewmodel.otherUserInfo.UserInfoViewModel

class UserInfoOtherFragment : BaseFragment<ViewBinding>() {
    private val viewModel: UserInfoViewModel by activityViewModels()
    private val adapter = UserInfoOtherAdapter()
    private val items = mutableListOf<UserInfoOtherItem>()

    /**
     * The insertion order is a contract. loadData writes numbers by index 0 to 4, and the adapter
     * treats position 4 specially, so reordering these lines mislabels the counts.
     */
    init {
        items.add(UserInfoOtherItem(UserInfoOtherEnum.FRIENDS, ""))
        items.add(UserInfoOtherItem(UserInfoOtherEnum.FOLLOWING, ""))
        items.add(UserInfoOtherItem(UserInfoOtherEnum.FOLLOWERS, ""))
        items.add(UserInfoOtherItem(UserInfoOtherEnum.RECEIVED, ""))
        items.add(UserInfoOtherItem(UserInfoOtherEnum.SENT, ""))
    }

    override fun loadData() {
        viewModel.userInfo.observe(this) {
            adapter.notifyDataSetChanged()
        }
        viewModel.otherUser.observe(this) {
            // A null user or null displayNumber sets the number to null, which convert shows as
            // blank text.
            items[0].number = it?.displayNumber?.friends
            items[1].number = it?.displayNumber?.following
            items[2].number = it?.displayNumber?.followers
            items[3].number = it?.displayNumber?.received
            items[4].number = it?.displayNumber?.sent
            adapter.setNewData(items)
        }
    }

    override fun initViews() {
        // The span count of 5 matches the five items, so they fit in exactly one row.
        val layoutManager = GridLayoutManager(requireContext(), 5)
        (binding as ListBinding).listView.layoutManager = layoutManager
        (binding as ListBinding).listView.adapter = adapter
        adapter.setNewData(items)
    }

    override fun initListeners() {

    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ListBinding.inflate(inflater)
    }

    class UserInfoOtherAdapter : BaseBindingAdapter<UserInfoOtherItem, ViewBinding>() {

        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            layoutInflater: LayoutInflater
        ): ViewBinding {
            return ListItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun convert(helper: ViewBindingHolder<ViewBinding>, item: UserInfoOtherItem?) {
            val binding = (helper.binding as ListItemBinding)
            // With a null item, the fallback 0 is passed as the resource id.
            binding.secondMarquee.setText(item?.userInfoOtherEnum?.titleResId ?: 0)
            binding.firstMarquee.text = item?.number

            // Passes true for every cell except layout position 4, which holds SENT under the
            // fixed init order.
            binding.icon.setGone(helper.layoutPosition != 4)
        }

    }

    /**
     * The SerializedName keys let Gson map these fields by the given names.
     */
    class UserInfoOtherItem(
        @SerializedName("userInfoOtherEnum")
        val userInfoOtherEnum: UserInfoOtherEnum,
        @SerializedName("number")
        var number: String?
    )

    enum class UserInfoOtherEnum(val titleResId: Int) {
        FRIENDS(R.string.text_Friends),
        FOLLOWING(R.string.text_Followings),
        FOLLOWERS(R.string.text_Followers),
        RECEIVED(R.string.text_received),
        SENT(R.string.text_sent)
    }
}
