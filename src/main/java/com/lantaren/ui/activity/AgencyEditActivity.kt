/*
 * Builds and runs a screen for editing an agency's name, introduction and cover picture.
 * inflateBinding builds the view binding by hand: it looks up every child view and fails with the
 * missing view's resource name. initViews reads the agency passed in the launching intent into the
 * view model, and updateViews copies its cover, name and introduction into the views. Two text
 * watchers keep the length counters and the save button's enabled state current. A picked cover is
 * held in the view model as a pending image, and onClick sends name and introduction to the view
 * model's save, closing the screen when the save reports success.
 */
package com.lantaren.ui.activity

import agencyedit.AgencyEditBinding
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.luck.picture.lib.interfaces.OnResultCallbackListener as ResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.utils.loadCircleCropImage
import com.example.common.utils.pictureSelector.PictureSelectorHelper
import com.example.common.utils.resolveUrl
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.net.retrofit.bean.AgencyInfoResponseV2
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.AgencyEditViewModel
import com.luck.picture.lib.entity.LocalMedia as ChatReportPicture
import com.luck.picture.lib.config.PictureMimeType as MimeTypes
import talnebex.VoiceDialogBinding as TitleBarBinding

/**
 * Registered under this route path so the router can open it by path rather than by class.
 */
@Route(path = "/module_lantaren/activity/agency_edit")
class AgencyEditActivity : BaseActivity<ViewBinding>(), View.OnClickListener {

    /*======== 业务逻辑标签 ========*/
    private val viewModel: AgencyEditViewModel by viewModels()
    /**
     * Held as a field so onDestroy can remove this same instance from the scroll view's queue.
     */
    val layoutRunnable = ScrollToBottomRunnable(this)

    override val binding: AgencyEditBinding
        /**
         * The base's binding under the layout's own type; the getter reads it through the base's
         * getBinding().
         */
        get() = super.getBinding() as AgencyEditBinding

    /**
     * Counts the characters of contentInput against 30, so "Acme" shows "4/30", and a null
     * Editable counts as 0; every change, including a programmatic setText, re-evaluates the save
     * button.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.tvLantaRenAgencyEditAgencyNameSize.text = "${s?.length ?: 0}/30"
            updateSaveEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Works like nameWatcher, but for titleInput and counted against 200.
     */
    private val introWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.tvLantaRenAgencyEditAgencyIntroductionSize.text = "${s?.length ?: 0}/200"
            updateSaveEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /*======== Activity生命周期 ========*/
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Each lookup first stores its id in id, so when a check fails, control falls through to
        // the throw with id still naming the missing view; for example, if the name EditText is
        // absent, the message carries the resource name of ed_voice_room_agency_edit_agency_name.
        // Two of the TextViews are only checked for presence and are not passed into the binding.
        val root = inflater.inflate(R.layout.lantaren_activity_agency_edit, null, false)
        // Every child view is required; the id of the first missing one is reported
        var id = R.id.ed_voice_room_agency_edit_agency_introduction
        val edIntroduction = ViewBindings.findChildViewById<EditText>(root, id)
        if (edIntroduction != null) {
            id = R.id.ed_voice_room_agency_edit_agency_name
            val edName = ViewBindings.findChildViewById<EditText>(root, id)
            if (edName != null) {
                id = R.id.img_voice_room_agency_edit_cover
                val imgCover = ViewBindings.findChildViewById<ImageView>(root, id)
                if (imgCover != null) {
                    id = R.id.include_agency_edit_title
                    val includeTitle = ViewBindings.findChildViewById<View>(root, id)
                    if (includeTitle != null) {
                        // The included title layout gets its own nested binding, and its children
                        // are reached through that binding.
                        val titleBinding = TitleBarBinding.bind(includeTitle)
                        id = R.id.nsv_agency_edit_content
                        val nsvContent = ViewBindings.findChildViewById<NestedScrollView>(root, id)
                        if (nsvContent != null) {
                            id = R.id.tv_voice_room_agency_edit_agency_introduction
                            if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                                id = R.id.tv_voice_room_agency_edit_agency_introduction_size
                                val tvIntroductionSize = ViewBindings.findChildViewById<TextView>(root, id)
                                if (tvIntroductionSize != null) {
                                    id = R.id.tv_voice_room_agency_edit_agency_name
                                    if (ViewBindings.findChildViewById<TextView>(root, id) != null) {
                                        id = R.id.tv_voice_room_agency_edit_agency_name_size
                                        val tvNameSize = ViewBindings.findChildViewById<TextView>(root, id)
                                        if (tvNameSize != null) {
                                            id = R.id.tv_voice_room_agency_edit_agency_save
                                            val tvSave = ViewBindings.findChildViewById<ConfirmSelectorGradientTV>(root, id)
                                            if (tvSave != null) {
                                                id = R.id.view_agency_desc
                                                val viewAgencyDesc = ViewBindings.findChildViewById<View>(root, id)
                                                if (viewAgencyDesc != null) {
                                                    id = R.id.view_agency_name
                                                    val viewAgencyName = ViewBindings.findChildViewById<View>(root, id)
                                                    if (viewAgencyName != null) {
                                                        // The root is cast to ConstraintLayout, so the
                                                        // layout's top-level element must be one or the cast
                                                        // throws.
                                                        return AgencyEditBinding(
                                                            root as ConstraintLayout, edIntroduction, edName,
                                                            imgCover, titleBinding, nsvContent, tvIntroductionSize,
                                                            tvNameSize, tvSave, viewAgencyDesc, viewAgencyName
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
        }
        // Reached only when one of the nested checks failed; getResourceName turns the numeric id
        // into its full resource name for the message.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Nothing is loaded here; the agency data comes from the intent in initViews.
     */
    override fun initData() {
    }

    /*======== UI初始化 ========*/
    override fun initListeners() {
        // The back button lives in the included title layout; it, the cover view and the save view
        // all route clicks to onClick, which tells them apart by view id.
        val buttonBack = binding.footer.arrowUpView as ImageButton
        buttonBack.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)
        binding.submitButton.setOnClickListener(this)
        binding.titleInput.onFocusChangeListener = AgencyEditFocusListener(this)
        // The name counter watches contentInput and the introduction counter watches titleInput,
        // matching how updateSaveEnabled and onClick read the two fields.
        binding.contentInput.addTextChangedListener(nameWatcher)
        binding.titleInput.addTextChangedListener(introWatcher)
    }

    // Save is possible with a name and any change against the loaded agency info
    private fun updateSaveEnabled() {
        // Worked cases: an empty name disables saving. A name "Acme" against a loaded guildName
        // "Old" enables it whatever the other fields hold. A name equal to guildName, with the
        // intro equal to the stored introduction (null treated as "") and no pending image,
        // disables it; changing the intro or picking a cover enables it. If agencyInfo is null, a
        // non-empty name never equals null, so saving is enabled.
        val name = binding.contentInput.text.toString()
        val intro = binding.titleInput.text.toString()
        var enabled = name.isNotEmpty()
        if (enabled) {
            val infoName = viewModel.agencyInfo?.guildName
            if (name == infoName) {
                val originalIntro = viewModel.agencyInfo?.introduction ?: ""
                val hasChanges = (intro != originalIntro || viewModel.pendingImage != null)
                enabled = hasChanges
            }
        }
        binding.submitButton.isEnabled = enabled
    }

    override fun updateViews() {
        // A null or empty cover string falls back to the add-cover placeholder; a present one is
        // resolved with resolveUrl and drawn with loadCircleCropImage.
        val coverValue = viewModel.agencyInfo?.cover
        val hasCover = !coverValue.isNullOrEmpty()

        if (hasCover) {
            binding.imageView.loadCircleCropImage(viewModel.agencyInfo?.cover.resolveUrl(), 16f)
        } else {
            binding.imageView.setImageResource(R.mipmap.lantaren_icon_agency_edit_add_cover)
        }

        // setText fires any watchers already attached, so the counters and save state follow the
        // loaded values.
        binding.contentInput.setText(viewModel.agencyInfo?.guildName.orEmpty())
        binding.titleInput.setText(viewModel.agencyInfo?.introduction.orEmpty())
    }

    override fun initViews() {
        resetContentLayout()

        val root = binding.scrollView
        // The padding is read once, before the listener exists, so each insets pass adds to the
        // original value instead of to padding left by earlier passes.
        val initialPaddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            if (isDestroyed || isFinishing) return@setOnApplyWindowInsetsListener insets
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Uses whichever is taller, navigation bar or keyboard: an original 24 with a nav bar
            // of 48 and no keyboard gives 72, and a 900 keyboard gives 924. Once the activity is
            // finishing or destroyed, insets pass through untouched. The insets are returned
            // unconsumed, so child views still see them.
            val bottomInset = maxOf(navigationInsets.bottom, imeInsets.bottom)
            view.updatePadding(bottom = initialPaddingBottom + bottomInset)
            insets
        }
        // Requests an insets pass now, so the padding is applied without waiting for the next
        // system change.
        ViewCompat.requestApplyInsets(root)
        // Reads the agency from the "agencyInfoResponse" extra; a missing extra, or one of another
        // type, becomes null through the safe cast and leads to finish(). finish() does not return
        // from initViews, so the title text below is still set.
        viewModel.agencyInfo = intent.getSerializableExtra("agencyInfoResponse") as? AgencyInfoResponseV2
        if (viewModel.agencyInfo == null) {
            finish()
        }
        (binding.footer.tooltipTextView as TextView).setText(getString(R.string.lantaren_text_edit_agency))
    }

    /**
     * Dispatches by view id: back closes the screen, save submits, and the cover opens the picture
     * picker.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_voice_back -> {
                finish()
            }

            R.id.tv_voice_room_agency_edit_agency_save -> {
                val name = binding.contentInput.text.toString()
                val intro = binding.titleInput.text.toString()
                // Repeats the empty-name guard from updateSaveEnabled, so a click with an empty
                // name sends nothing.
                if (name.isEmpty()) return

                onEnabledChanged(true)
                viewModel.saveAgencyInfo(name, intro) { result ->
                    if (isFinishing || isDestroyed) return@saveAgencyInfo
                    // The callback does nothing once the activity is finishing or destroyed.
                    // Otherwise it reverses the state set before the call. Only a true result
                    // closes the screen, so on failure the user keeps their edits.
                    onEnabledChanged(false)
                    if (result) {
                        finish()
                    }
                }
            }

            R.id.img_voice_room_agency_edit_cover -> {
                PictureSelectorHelper.openImage(
                    this,
                    1,
                    false,
                    1,
                    null,
                    object : ResultCallback<ChatReportPicture> {
                        override fun onResult(result: ArrayList<ChatReportPicture>?) {
                            // Only the first picked item is used; a null or empty result leaves
                            // everything unchanged.
                            val item = result?.firstOrNull() ?: return
                            // Storing the pick as pendingImage marks the cover as changed, and
                            // updateSaveEnabled counts that as an edit; imageUrl is reset on every
                            // new pick.
                            viewModel.pendingImage = item
                            viewModel.imageUrl = null
                            // Picks the preview source: a compressed non-video item shows its
                            // compressedPath, while videos and uncompressed items show path.
                            val coverUrl = if (item.isCompressed) {
                                if (MimeTypes.isVideo(item.mimeType)) {
                                    item.path
                                } else {
                                    item.compressedPath
                                }
                            } else {
                                item.path
                            }
                            binding.imageView.loadCircleCropImage(coverUrl, 16f)
                            updateSaveEnabled()
                        }

                        override fun onCancel() {
                        }
                    },
                    960
                )
            }
        }
    }

    override fun onDestroy() {
        // Removes the pending runnable and the insets listener from the scroll view, then the
        // watchers, focus listener and click listeners, so the views keep no references back to
        // this activity; all of this runs before super.onDestroy().
        binding.scrollView.removeCallbacks(layoutRunnable)
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, null)
        binding.contentInput.removeTextChangedListener(nameWatcher)
        binding.titleInput.removeTextChangedListener(introWatcher)
        binding.titleInput.onFocusChangeListener = null

        val closeButton = binding.footer.arrowUpView as ImageButton
        closeButton.setOnClickListener(null)
        binding.imageView.setOnClickListener(null)
        binding.submitButton.setOnClickListener(null)
        binding.root.setOnTouchListener(null)
        binding.contentInput.clearFocus()
        binding.titleInput.clearFocus()

        super.onDestroy()
    }


    /**
     * Holds 960, the same number passed literally as the picker's last argument.
     */
    companion object { const val DEFAULT_IMAGE_HEIGHT = 960 }
}
