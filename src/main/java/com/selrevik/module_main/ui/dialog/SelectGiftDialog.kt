/*
 * Shows a confirmation dialog for sending one gift to one recipient. newInstance stores ten
 * nullable strings as fragment arguments, and inflateBinding builds the view binding by checking
 * that each required child view exists. bindData then reads the arguments back, fills the views
 * and attaches the click listeners. isProcessing is shared state: bindData sets it false and then
 * true in the success state, and GiftSendErrorAction resets it to false.
 */
package com.selrevik.module_main.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.binding2.ProductDetailBinding
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.loadImage
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.selrevik.module_main.ui.viewmodel.UserListViewModel
import androidx.viewbinding.ViewBindings

/**
 * 送礼确认弹窗
 */
class SelectGiftDialog : BaseDialogFragment<ProductDetailBinding>() {

    /**
     * Fragment-scoped view model, created lazily by the viewModels() delegate on first access.
     */
    val viewModel: UserListViewModel by viewModels()

    @JvmField var isProcessing = false

    companion object {
        /**
         * Values travel through the arguments Bundle, so they survive fragment recreation. A null
         * is stored as given and read back as null.
         */
        fun newInstance(
            userId: String?,
            userName: String?,
            userAvatar: String?,
            giftName: String?,
            giftIcon: String?,
            giftDays: String?,
            giftId: String?,
            cuteId: String?,
            langName: String?,
            resourceName: String?
        ): SelectGiftDialog {

            val dialog = SelectGiftDialog()

            val args = Bundle()

            // These key strings must match the keys bindData reads.
            args.putString("userId", userId)
            args.putString("userName", userName)
            args.putString("userAvatar", userAvatar)
            args.putString("giftName", giftName)
            args.putString("giftIcon", giftIcon)
            args.putString("giftDays", giftDays)
            args.putString("giftId", giftId)
            args.putString("cuteId", cuteId)
            args.putString("langName", langName)
            args.putString("resourceName", resourceName)

            dialog.arguments = args

            return dialog
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ProductDetailBinding {

        // attachToRoot is false, so parent only supplies layout params and the inflated layout
        // root is returned; it is later cast to ConstraintLayout.
        val root = inflater.inflate(R.layout.module_mine_dialog_select_gift, parent, false)
        // 记录缺失的控件 ID，用于异常信息
        var id = R.id.btn_confirm
        // Each step sets id before its lookup, then leaves the labelled run if the view is null.
        // Code after the block runs only on such an exit, so id names the first missing view. For
        // example, if iv_close is absent, id is R.id.iv_close at the throw.
        run missing@{
            val btnConfirm = ViewBindings.findChildViewById(root, R.id.btn_confirm) as TextView? ?: return@missing
            id = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById(root, R.id.iv_close) as ImageView? ?: return@missing
            id = R.id.iv_gift_icon
            val ivGiftIcon = ViewBindings.findChildViewById(root, R.id.iv_gift_icon) as ImageView? ?: return@missing
            id = R.id.iv_recipient_avatar
            val ivRecipientAvatar =
                ViewBindings.findChildViewById(root, R.id.iv_recipient_avatar) as SVGAImageView2? ?: return@missing
            id = R.id.iv_un_open
            // iv_un_open, module_mineView and tv_title are only checked for presence and are not
            // passed into the binding.
            if (ViewBindings.findChildViewById(root, R.id.iv_un_open) as ImageView? == null) return@missing
            id = R.id.module_mineTextview
            val moduleMineTextview =
                ViewBindings.findChildViewById(root, R.id.module_mineTextview) as TextView? ?: return@missing
            id = R.id.module_mineTextview2
            val moduleMineTextview2 =
                ViewBindings.findChildViewById(root, R.id.module_mineTextview2) as MarqueeTextView? ?: return@missing
            id = R.id.module_mineTextview3
            val moduleMineTextview3 =
                ViewBindings.findChildViewById(root, R.id.module_mineTextview3) as TextView? ?: return@missing
            id = R.id.module_mineView
            if (ViewBindings.findChildViewById(root, R.id.module_mineView) as ConstraintLayout? == null) return@missing
            id = R.id.module_mineView2
            val moduleMineView2 = ViewBindings.findChildViewById(root, R.id.module_mineView2) as View? ?: return@missing
            id = R.id.module_mineView3
            val moduleMineView3 = ViewBindings.findChildViewById(root, R.id.module_mineView3) as View? ?: return@missing
            id = R.id.tv_recipient_id
            val tvRecipientId = ViewBindings.findChildViewById(root, R.id.tv_recipient_id) as TextView? ?: return@missing
            id = R.id.tv_recipient_name
            val tvRecipientName =
                ViewBindings.findChildViewById(root, R.id.tv_recipient_name) as MarqueeTextView? ?: return@missing
            id = R.id.tv_title
            if (ViewBindings.findChildViewById(root, R.id.tv_title) as GradientTextView? == null) return@missing
            id = R.id.view
            val view = ViewBindings.findChildViewById(root, R.id.view) as View? ?: return@missing
            // This returns from inflateBinding itself, not just from run, so the throw is skipped
            // on success. The binding receives the root plus twelve children.
            return ProductDetailBinding(
                root as ConstraintLayout,
                btnConfirm, ivClose, ivGiftIcon, ivRecipientAvatar, moduleMineTextview, moduleMineTextview2,
                moduleMineTextview3, moduleMineView2, moduleMineView3, tvRecipientId, tvRecipientName, view
            )
        }
        // getResourceName gives the readable package:type/entry name of the missing ID for the
        // exception message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun bindData() {
        // arguments may be null, so every value read here may be null.
        var  userId  =  arguments?.getString("userId")
        var  userName  =  arguments?.getString("userName")
        var  userAvatar  =  arguments?.getString("userAvatar")
        var  giftName  =  arguments?.getString("giftName")
        var  giftIcon  =  arguments?.getString("giftIcon")
        var  giftDays  =   arguments?.getString("giftDays")
        var  giftId  =  arguments?.getString("giftId")
        var  cuteId  =  arguments?.getString("cuteId")
        var  langName  =  arguments?.getString("langName")
        var  resourceName  =  arguments?.getString("resourceName")
        // Falls back to false when the key is absent or arguments is null. newInstance does not
        // write this key, so its dialogs start with it false.
        var  isSuccessState  =  arguments?.getBoolean("isSuccessState", false) ?: false

        // Reset on every bind, so it stays false unless the success branch below sets it again.
        isProcessing = false
        binding.descText.text = userName

        binding.animationView.loadCircleCropImage(
            userAvatar,
        )

        // cuteId wins over userId when it is non-empty. If both are null, the template prints
        // "ID:null".
        if(!cuteId.isNullOrEmpty()){
            binding.tagText.text = "ID:${cuteId}"
        }else{
            binding.tagText.text = "ID:${userId}"
        }

        // Name precedence is langName, then resourceName, then giftName, and empty strings count
        // as missing. For example, langName "" with resourceName "Rose" shows Rose.
        var displayName = giftName
        if (!langName.isNullOrEmpty()) {
            displayName = langName
        } else if (!resourceName.isNullOrEmpty()) {

            displayName = resourceName
        }

        // 显示礼物名称
        if (!displayName.isNullOrEmpty()) {
            // If all three names are null or empty, the view keeps its text from the layout.
            binding.nameText.text = displayName
        }

        // 显示礼物有效期
        if (!giftDays.isNullOrEmpty()) {
            // giftDays is passed as the format argument of the string resource.
            binding.originalPriceText.text =
                getString(R.string.lantaren_agency_data_member_active_days_count,giftDays)
        }

        // 显示礼物图标
        if (!giftIcon.isNullOrEmpty()) {
            binding.avatarImage.loadImage(giftIcon)
        }

        // 成功状态
        if (isSuccessState) {
            // The success state shows priceText and changes the titleText label to the text_ok
            // string.
            binding.priceText.visibility = View.VISIBLE

            binding.titleText.text = getString(R.string.text_ok)

            // 标记为已处理
            isProcessing = true
        }

        // The dialog and the constant 4 are passed as given to DialogButtonClickListener.
        binding.coverImage.setOnClickListener(DialogButtonClickListener(this, 4))

        // The listener captures the values read above, so later taps use these copies rather than
        // reading the Bundle again.
        binding.titleText.setOnClickListener(
            SelectGiftClickListener(
                this,
                giftId,
                userId,
                userName,
                userAvatar,
                giftName,
                giftIcon,
                giftDays,
                cuteId,
                langName,
                resourceName
            )
        )

    }




}
