/*
 * Shows the result of a room PK. The route's roomId argument is injected and passed to the view
 * model as pkId, then a result fetch starts. The observed result sets the title, texts, gradient,
 * backgrounds, the charm user's name and avatar, and the horizontal contribution list.
 * createBinding builds the view binding by hand from the inflated layout. onDestroyView releases
 * the images, the list adapter and its view pool before the base teardown.
 */
package com.lantaren.ui.dialog.pk

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.VoiceRoomDialogPkResultBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.basemvvm.AppRouter
import com.example.common.utils.ViewUtils
import com.example.common.utils.clearImage
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadCircleImageWithSize as loadCircleImageWithDefault
import com.example.common.utils.loadResourceImageNoCache
import com.example.common.utils.resolveUrl
import com.example.common.view.videoPhotoView.viewClick
import com.example.common.widget.GradientShadowTV
import com.example.common.widget.MarqueeTextView
import com.lantaren.ui.adapter.PkResultListAdapter
import com.lantaren.ui.viewmodel.pk.LantaRenPkResultViewModel

/**
 * Registered under this path so the dialog can be opened by route, with roomId passed as a route
 * argument.
 */
@Route(path = "/module_lantaren/dialog/pk_result")
class LantaRenPKResultDialog : BaseDialogFragment<ViewBinding>() {

    /**
     * Filled by ARouter injection in initView from the arguments key roomId; it stays null if that
     * key is absent.
     */
    @Autowired(name = "roomId")
    @JvmField
    var roomId: String? = null

    // 使用标准by viewModels()委托
    private val viewModel: LantaRenPkResultViewModel by viewModels()
    
    /**
     * One adapter instance lives as long as the fragment: it is attached to the list in initView,
     * fed in the result observer and detached in onDestroyView.
     */
    val adapter = PkResultListAdapter()

    override fun initView() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        // Injection must run before pkId is assigned below, otherwise the view model would receive
        // a null roomId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        // Set before getRoomPkResult at the end of this method so the request uses this id.
        viewModel.pkId = roomId

        with(mBinding as VoiceRoomDialogPkResultBinding) {
            itemList.apply {
                // Contributors are laid out in a single horizontal row, not reversed.
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@LantaRenPKResultDialog.adapter
            }
            // Dismisses without throwing even if the fragment state has already been saved.
            shadowText3.setOnClickListener(View.OnClickListener { dismissAllowingStateLoss() })
        }

        adapter.setOnItemClickListener { adapter, view, position ->
        }

        viewClick((mBinding as VoiceRoomDialogPkResultBinding).ivStarAvatar) {
            // The profile opens only for a non-mystic charm user. With mysticState "YES", or with
            // no result or charm user yet, userId is null and the tap does nothing.
            val userId = viewModel.pkResult.value?.charmUser?.userId.takeIf { 
                viewModel.pkResult.value?.charmUser?.mysticState != "YES"
            }
            userId?.let { id ->
                AppRouter.navigateWithString("/module_main/activity/otherUserIfo", "userId", id)
            }
        }

        // Started last, once the list, listeners and pkId are ready; the outcome arrives through
        // pkResult in setLiveDataObserve.
        viewModel.getRoomPkResult()
    }

    /**
     * Required children are looked up in a fixed order, and missingId always holds the id being
     * checked. When any lookup returns null, the nested ifs fall through to the throw with that
     * id. For example, if iv_star_avatar is absent, the first three checks pass, missingId is
     * R.id.iv_star_avatar, and the message names that resource.
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.lantaren_dialog_pk_result, container, false)
        // 依次查找必需的子视图，缺失时抛出带有其资源名的异常
        var missingId = R.id.img_pk_result_bg
        val imgPkResultBg = ViewBindings.findChildViewById(view, R.id.img_pk_result_bg) as ImageView?
        if (imgPkResultBg != null) {
            missingId = R.id.img_pk_result_icon
            val imgPkResultIcon = ViewBindings.findChildViewById(view, R.id.img_pk_result_icon) as ImageView?
            if (imgPkResultIcon != null) {
                missingId = R.id.iv_interval_line
                // This view and tv_pk_result_tip are only checked for presence; neither is passed
                // into the binding.
                if ((ViewBindings.findChildViewById(view, R.id.iv_interval_line) as ImageView?) != null) {
                    missingId = R.id.iv_star_avatar
                    val ivStarAvatar = ViewBindings.findChildViewById(view, R.id.iv_star_avatar) as ImageView?
                    if (ivStarAvatar != null) {
                        missingId = R.id.rv_pk_result_value_list
                        val valueList = ViewBindings.findChildViewById(view, R.id.rv_pk_result_value_list) as RecyclerView?
                        if (valueList != null) {
                            missingId = R.id.tv_pk_resule_top
                            val topText = ViewBindings.findChildViewById(view, R.id.tv_pk_resule_top) as GradientShadowTV?
                            if (topText != null) {
                                missingId = R.id.tv_pk_result
                                val resultText = ViewBindings.findChildViewById(view, R.id.tv_pk_result) as GradientShadowTV?
                                if (resultText != null) {
                                    missingId = R.id.tv_pk_result_close
                                    val closeText = ViewBindings.findChildViewById(view, R.id.tv_pk_result_close) as GradientShadowTV?
                                    if (closeText != null) {
                                        missingId = R.id.tv_pk_result_tip
                                        if ((ViewBindings.findChildViewById(view, R.id.tv_pk_result_tip) as GradientShadowTV?) != null) {
                                            missingId = R.id.tv_pk_title
                                            val pkTitle = ViewBindings.findChildViewById(view, R.id.tv_pk_title) as GradientShadowTV?
                                            if (pkTitle != null) {
                                                missingId = R.id.tv_star_nike
                                                val starNike = ViewBindings.findChildViewById(view, R.id.tv_star_nike) as MarqueeTextView?
                                                if (starNike != null) {
                                                    // Reached only when all eleven lookups succeed; the
                                                    // root is cast to ConstraintLayout, so any other
                                                    // root type fails here with ClassCastException.
                                                    return VoiceRoomDialogPkResultBinding(
                                                        view as ConstraintLayout, imgPkResultBg, imgPkResultIcon,
                                                        ivStarAvatar, valueList, topText, resultText, closeText,
                                                        pkTitle, starNike
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the error message is readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun setLiveDataObserve(viewLifecycleOwner: LifecycleOwner) {
        // Each emission redraws the whole dialog. A null result gets the victory title, gold
        // gradient and win backgrounds. It also gets the draw texts, no label change, a null name
        // and the empty avatar placeholder.
        viewModel.pkResult.observe(viewLifecycleOwner) {
            // True only for a non-null result whose isDraw is true; it picks the draw or victory
            // variant of the title, gradient, backgrounds and height below.
            val isDraw = it?.isDraw == true
            with(mBinding as VoiceRoomDialogPkResultBinding) {
                shadowText4.text =
                    (if (isDraw) R.string.lantaren_pk_title_draw else R.string.lantaren_pk_title_victory).getStringRes()
                // A draw uses white for all three stops, and any other result uses a three-stop
                // gold gradient.
                shadowText4.setGradientColor(
                    if (isDraw) listOf(
                        "#FFFFFF",
                        "#FFFFFF",
                        "#FFFFFF"
                    ) else listOf(
                        "#FED864",
                        "#FBA510",
                        "#FEFEA3"
                    )
                )
                shadowText1.setBackgroundResource(if (isDraw) R.mipmap.bg_voice_room_pk_result_top_draw else R.mipmap.bg_voice_room_pk_result_top_win)
                avatarImage.setBackgroundResource(if (isDraw) R.mipmap.bg_voice_room_pk_result_draw else R.mipmap.bg_voice_room_pk_result_win)
                avatarImage.layoutParams.apply {
                    // The argument is 363 for a draw and 413 otherwise; layoutParams is assigned
                    // back so the view applies the changed height.
                    height = if (isDraw) ViewUtils.getConfigColor(363) else ViewUtils.getConfigColor(
                        413
                    )
                    avatarImage.layoutParams = this
                }
                // RED and BLUE both get the win label and DRAW gets the draw label; any other or
                // null state leaves the previous image in place.
                when (it?.pkResState) {
                    "RED", "BLUE" -> {
                        imgPkResultIcon.loadResourceImageNoCache(R.mipmap.icon_voice_room_pk_resule_win_lable)
                    }
                    "DRAW" -> {
                        imgPkResultIcon.loadResourceImageNoCache(R.mipmap.icon_voice_room_pk_resule_draw_lable)
                    }
                }
                // Selected only for a non-null, non-draw result.
                imgPkResultIcon.setSelected(it != null && !it.isDraw)

                // isDraw is checked first, so a result flagged both draw and red shows the draw
                // text; a result with none of the three flags also falls back to the draw text.
                shadowText2.text = when {
                    it?.isDraw == true -> {
                        R.string.lantaren_text_room_pk_result_draw.getStringRes()
                    }
                    it?.isRed == true -> {
                        R.string.lantaren_text_room_pk_result_red_win.getStringRes()
                    }
                    it?.isBlue == true -> {
                        R.string.lantaren_text_room_pk_result_blue_win.getStringRes()
                    }
                    else -> {
                        R.string.lantaren_text_room_pk_result_draw.getStringRes()
                    }
                }
                // Same precedence as the text above: draw, then red, then blue, with draw as the
                // fallback.
                shadowText1.text = when {
                    it?.isDraw == true -> {
                        R.string.lantaren_text_room_pk_state_draw.getStringRes()
                    }
                    it?.isRed == true -> {
                        R.string.lantaren_text_room_pk_state_red.getStringRes()
                    }
                    it?.isBlue == true -> {
                        R.string.lantaren_text_room_pk_state_blue.getStringRes()
                    }
                    else -> {
                        R.string.lantaren_text_room_pk_state_draw.getStringRes()
                    }
                }
                // Replaces the list contents with the result's contribution ranking on every
                // emission.
                adapter.setNewData(it?.devoteRankList)
                // 神秘人状态下显示神秘人文案，否则显示用户昵称
                val isMysticState = it?.charmUser?.mysticState == "YES"
                if (isMysticState) {
                    titleText.setText(R.string.lantaren_text_mystery_man.getStringRes())
                } else {
                    // With no result or no charm user, the text is set to null.
                    titleText.setText(it?.charmUser?.name)
                }
                if (null != it?.charmUser) {
                    // Only an empty string takes the placeholder here; a null avatar makes this
                    // comparison false and goes to the loading branch.
                    if (it?.charmUser?.avatar?.isEmpty() == true) {
                        ivStarAvatar.setImageResource(R.mipmap.ic_pk_record_empty)
                    } else {
                        val imageUrl = it?.charmUser?.avatar.resolveUrl()
                        // The same value, derived from 56, is passed for both width and height, so
                        // the circular image is requested square.
                        ivStarAvatar.loadCircleImageWithDefault(
                            imageUrl,
                            ViewUtils.getConfigColor(56),
                            ViewUtils.getConfigColor(56)
                        )
                    }
                } else {
                    // A missing charm user also shows the empty placeholder.
                    ivStarAvatar.setImageResource(R.mipmap.ic_pk_record_empty)
                }
            }
        }
    }

    override fun getGravity(): Int = Gravity.CENTER


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog is null, every step is skipped by the safe calls. Otherwise the attributes
        // are read, dimAmount is set to 0.8 and written back, and FLAG_DIM_BEHIND is added so the
        // dim takes effect.
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.8f
        dialog?.window?.attributes = params
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }



    override fun onDestroyView() {
        // 1. 清空主要图片资源
        with(mBinding as VoiceRoomDialogPkResultBinding) {
            imgPkResultIcon.clearImage()
            ivStarAvatar.clearImage()
            // 2. 清空RecyclerView中的图片资源
            for (i in 0 until itemList.childCount) {
                val child = itemList.getChildAt(i)
                val avatarImage = child?.findViewById<ImageView>(R.id.iv_pk_result_avatar)
                avatarImage?.clearImage()
            }
            // 3. 清空RecyclerView的适配器
            itemList.adapter = null
            // 4. 清空RecyclerView的ViewHolder池
            itemList.recycledViewPool.clear()
        }
        // 5. 清空适配器的点击监听
        adapter.setOnItemClickListener(null)

        // Called last so the binding's views are still usable in the cleanup above.
        super.onDestroyView()
    }

}
