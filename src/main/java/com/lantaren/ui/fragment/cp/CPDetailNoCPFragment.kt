/*
 * Shows the screen for a user without a CP partner: a search for a user to invite, a horizontal
 * list of candidate tokens and an entry into a CP room. inflateBinding builds the view binding by
 * hand from the layout. initViews and initListeners then work only through that binding, so they
 * depend on its result. Every request goes to a CpDetailViewModel shared with the host activity,
 * and the results come back through LiveData observers that fill the list and the searched-user
 * card.
 */
package com.lantaren.ui.fragment.cp

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.binding.EditableListBinding
import app.lantaren.binding.UserProfileBinding2
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.loadRoundedResourceImage as loadRoundedResourceImageDefault
import com.example.common.utils.ViewUtils.setGone
import com.example.common.utils.ViewUtils.setGradientTextColor
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.GenderAgeView
import com.example.common.widget.GradientMarqueeTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.UserIdView
import com.example.module_net.response.UserBean
import com.emicaluclator.loancalculations.R
import com.lantaren.base.BaseFragment
import com.lantaren.ui.adapter.cp.CpTokenAdapter
import com.lantaren.ui.viewmodel.cp.CpDetailViewModel
import app.country.FlagResolver
import androidx.viewbinding.ViewBindings

class CPDetailNoCPFragment : BaseFragment<EditableListBinding>() {

    /**
     * Attached to the horizontal list in initViews, and its data is replaced each time
     * candidateList emits.
     */
    val tokenAdapter = CpTokenAdapter()
    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance and
     * the same LiveData.
     */
    val viewModel by activityViewModels<CpDetailViewModel>()

    /**
     * Inflates with no parent, then looks up each required view in turn. If any lookup fails, it
     * throws a NullPointerException that names the missing resource. Some lookups only check that
     * the view exists and discard the result.
     */
    override fun inflateBinding(inflater: LayoutInflater): EditableListBinding {
        val root = inflater.inflate(R.layout.lantaren_fragment_cp_detail_no_cp, null, false)
        // Id of the view being looked up, reported when it is missing
        var id = R.id.edt_search
        // Any failed lookup leaves this labelled block with id still set to that view, which falls
        // through to the throw at the end. A full set returns from inflateBinding directly.
        run views@{
            val input = ViewBindings.findChildViewById(root, R.id.edt_search) as EditText? ?: return@views
            id = R.id.fl_btn_bottom
            val bottomLayout = ViewBindings.findChildViewById(root, R.id.fl_btn_bottom) as FrameLayout? ?: return@views
            id = R.id.iv_avatar_bg
            // The result is not kept, so this lookup only makes the layout's presence of this view
            // required.
            ViewBindings.findChildViewById(root, R.id.iv_avatar_bg) as ConstraintLayout? ?: return@views
            id = R.id.iv_avatar_blue
            val blueAvatar = ViewBindings.findChildViewById(root, R.id.iv_avatar_blue) as ImageView? ?: return@views
            id = R.id.iv_avatar_red
            ViewBindings.findChildViewById(root, R.id.iv_avatar_red) as ImageView? ?: return@views
            id = R.id.iv_bottom_bg
            ViewBindings.findChildViewById(root, R.id.iv_bottom_bg) as ImageView? ?: return@views
            id = R.id.iv_level_rect_bg
            ViewBindings.findChildViewById(root, R.id.iv_level_rect_bg) as ImageView? ?: return@views
            id = R.id.iv_title
            ViewBindings.findChildViewById(root, R.id.iv_title) as ImageView? ?: return@views
            id = R.id.rv_cp_token
            val tokenList = ViewBindings.findChildViewById(root, R.id.rv_cp_token) as RecyclerView? ?: return@views
            id = R.id.search_user
            val searchUser = ViewBindings.findChildViewById<View>(root, R.id.search_user) ?: return@views
            // The same pattern runs for the views inside the included search_user layout. It has
            // its own userId tracker, so the error names the missing child view.
            val userProfile = run user@{
                var userId = R.id.age_sex_view
                run userViews@{
                    val genderAgeView =
                        ViewBindings.findChildViewById(searchUser, R.id.age_sex_view) as GenderAgeView? ?: return@userViews
                    userId = R.id.iv_avatar
                    val avatarImage = ViewBindings.findChildViewById(searchUser, R.id.iv_avatar) as ImageView? ?: return@userViews
                    userId = R.id.iv_user_region
                    val regionImage =
                        ViewBindings.findChildViewById(searchUser, R.id.iv_user_region) as ImageView? ?: return@userViews
                    // The included layout's root is cast directly. It is passed in both the first
                    // and fifth constructor slots.
                    val userLayout = searchUser as ConstraintLayout
                    userId = R.id.tv_nickname
                    val nicknameText =
                        ViewBindings.findChildViewById(searchUser, R.id.tv_nickname) as GradientMarqueeTextView? ?: return@userViews
                    userId = R.id.tv_send_invite
                    val sendInviteText =
                        ViewBindings.findChildViewById(searchUser, R.id.tv_send_invite) as MarqueeTextView? ?: return@userViews
                    userId = R.id.tv_user_id
                    val userIdView = ViewBindings.findChildViewById(searchUser, R.id.tv_user_id) as UserIdView? ?: return@userViews
                    return@user UserProfileBinding2(
                        userLayout,
                        genderAgeView,
                        avatarImage,
                        regionImage,
                        userLayout,
                        nicknameText,
                        sendInviteText,
                        userIdView
                    )
                }
                // Reached only when a lookup inside userViews returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + searchUser.resources.getResourceName(userId)
                )
            }
            id = R.id.tv_decorate_cp_room
            val decorateRoomText = ViewBindings.findChildViewById(root, R.id.tv_decorate_cp_room) as TextView? ?: return@views
            id = R.id.tv_invite
            ViewBindings.findChildViewById(root, R.id.tv_invite) as LinearLayout? ?: return@views
            id = R.id.tv_level_title
            ViewBindings.findChildViewById(root, R.id.tv_level_title) as ImageView? ?: return@views
            id = R.id.tv_search
            val searchIcon = ViewBindings.findChildViewById(root, R.id.tv_search) as ImageView? ?: return@views
            // A non-local return that leaves inflateBinding and skips the throw below.
            return EditableListBinding(
                root as ConstraintLayout,
                input,
                bottomLayout,
                blueAvatar,
                tokenList,
                userProfile,
                decorateRoomText,
                searchIcon
            )
        }
        // Reached only through return@views, with id naming the lookup that failed.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun initViews() {
        applyWindowInsets(binding.container)
        // When the fragment is opened with an enterUserId argument, it searches at once and fills
        // the box, so the search button would repeat the same query.
        arguments?.getString("enterUserId")?.let { enterUserId ->
            viewModel.searchUser(enterUserId)
            binding.input.setText(enterUserId)
        }

        // Shows a placeholder id until a searched user arrives.
        binding.includedLayout.userIdView.setUserId(UserIdView.UserIdBean("", "--", ""))
        val userBean = UserBean.getUserBean()
        // If there is no stored user, a null avatar is passed to the loader.
        binding.iconView.loadCircleCropImage(userBean?.getAvatar())
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.list.layoutManager = layoutManager
        binding.list.adapter = tokenAdapter

        // Each emission replaces the whole adapter list and does not append.
        viewModel.candidateList.observe(this) { list ->
            tokenAdapter.setNewData(list)
        }

        viewModel.searchedUser.observe(this) { user ->
            val layout = binding.includedLayout
            // A null result means no user was found. The two branches pass opposite flags to
            // setGone on infoLayout.
            if (user == null) {
                layout.infoLayout.setGone(false)
            } else {
                layout.infoLayout.setGone(true)
                layout.avatarImage.loadCircleCropImage(user.avatar)
                layout.nicknameText.text = user.nickname
                layout.genderAgeView.setGone(true)

                // A missing vipLevel becomes an empty string, and the colour resource is passed
                // along with it.
                layout.nicknameText.setGradientTextColor(
                    user.vipLevel ?: "",
                    R.color.color_271a1a
                )

                // A missing region becomes an empty string before the flag lookup. 4f is passed as
                // the rounding value.
                layout.badgeImage.loadRoundedResourceImageDefault(
                    FlagResolver.getFlagId(requireContext(), user.region ?: ""),
                    4f
                )

                layout.genderAgeView.setAge(user.age ?: "")
                layout.genderAgeView.setGender(user.gender)

                layout.userIdView.setUserId(
                    UserIdView.UserIdBean(
                        user.beautyIdText,
                        user.userId,
                        user.cuteId
                    )
                )

                // Each new search result turns the invite button back on, so a user found after an
                // invite can still be invited.
                layout.marqueeText.setEnabled(true)
            }
        }

        // The emitted value is ignored. Any emission disables the invite button until the next
        // search result enables it again.
        viewModel.sentInviteUserId.observe(this) {
            val layout = binding.includedLayout
            layout.marqueeText.setEnabled(false)
        }
    }

    override fun initListeners() {
        // Empty input is skipped. The text is not trimmed, so whitespace-only input is still
        // searched.
        ViewClickUtils.onClick(binding.actionIcon) {
            val input = binding.input.text.toString()
            if (input.isNotEmpty()) {
                viewModel.searchUser(input)
            }
        }

        // Asks the view model to send the CP invite message. The sentInviteUserId observer then
        // disables this button.
        ViewClickUtils.onClick(binding.includedLayout.marqueeText) {
            viewModel.sendInviteCpImMsg()
        }

        // The first lambda receives a room id and opens the room activity as a fresh entry
        // (isRecovery false). The second lambda opens the room-creation screen. Both close the
        // host activity afterwards.
        ViewClickUtils.onClick(binding.titleText) {
            viewModel.assignCpRoom({ roomId ->
                ARouter.getInstance()
                ARouter.getInstance().build("/module_lantaren/activity/lantaren")
                    .withString("roomId", roomId)
                    .withBoolean("isRecovery", false)
                    .navigation()

                activity?.finish()
            }, {
                AppRouter.navigate("/module_lantaren/activity/lantaren_create")
                activity?.finish()
            }, this)
        }
    }

    /**
     * Requests the candidate token list, which reaches the adapter through the candidateList
     * observer set up in initViews.
     */
    override fun loadData() {
        this.viewModel.inviteBeCpTokenList()
    }
}
