/*
 * Shows the custom gift row in the gift dialog, using the shared gift view model. On the first
 * read of `viewModelLazy`, the view model is fetched from the activity's store and starts
 * following the activity's service binder. `loadData` must run after the binding exists, because
 * its observer writes into `binding`. Each gift list emission picks the first display entry of the
 * gift whose type is "5". It then plays a background animation, loads the icon and writes a
 * two-colour title from the custom name and gift name.
 */
package com.lantaren.ui.fragment.giftDialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.AnimatedRowBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.SpanUtil
import com.example.common.utils.getStringRes
import com.example.common.utils.loadImage
import com.example.common.utils.resolveUrl
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.utils.getResourceColor
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga

class LantaRenGiftCustomFragment : BaseFragment<AnimatedRowBinding>() {

    // Activity-scoped view model that follows the activity's service connection
    private val viewModelLazy = object : Lazy<LantaRenGiftViewModel> {
        // Set after the first read, so the binder observer is registered only once per fragment
        // instance.
        private var cached: LantaRenGiftViewModel? = null

        override val value: LantaRenGiftViewModel
            get() {
                // This runs before the cache check, so every read needs the fragment attached to a
                // `LantaRenActivity`; otherwise `requireActivity` or the cast throws.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                // The activity's store returns one instance per class, so other fragments of the
                // same activity that ask for `LantaRenGiftViewModel` this way get this same
                // object.
                val viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(LantaRenGiftViewModel::class.java)
                // The observer is bound to this fragment's lifecycle, so it forwards binder changes
                // for as long as the fragment lives. A null binder means the service is
                // disconnected.
                activity.viewModel.serviceBinder.observe(this@LantaRenGiftCustomFragment) { binder ->
                    if (binder == null) {
                        viewModel.unbind()
                    } else {
                        viewModel.bind(binder)
                    }
                }
                cached = viewModel
                return viewModel
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }

    override fun inflateBinding(inflater: LayoutInflater): AnimatedRowBinding {
        // With a null parent, the root is built without layout params from any container and is
        // not attached here.
        val item = inflater.inflate(R.layout.lantaren_fragment_gift_custom, null, false)

        // Every child view is required; the last id tried is reported when one is missing
        var missingId = R.id.iv_gift_cover
        val iconImage = item.findViewById<ImageView>(R.id.iv_gift_cover)
        if (iconImage != null) {
            missingId = R.id.svga_gift_cover_board
            val animationView = item.findViewById<SVGAImageView2>(R.id.svga_gift_cover_board)
            if (animationView != null) {
                missingId = R.id.tv_gift_desc
                val subtitleText = item.findViewById<TextView>(R.id.tv_gift_desc)
                if (subtitleText != null) {
                    missingId = R.id.tv_gift_user_name
                    val titleText = item.findViewById<TextView>(R.id.tv_gift_user_name)
                    if (titleText != null) {
                        missingId = R.id.view_bg
                        val divider = item.findViewById<View>(R.id.view_bg)
                        if (divider != null) {
                            // Throws `ClassCastException` if the layout root is not a
                            // `ConstraintLayout`. `tv_gift_user_name` is passed as the title and
                            // `tv_gift_desc` as the subtitle.
                            return AnimatedRowBinding(
                                item as ConstraintLayout,
                                iconImage,
                                animationView,
                                titleText,
                                subtitleText,
                                divider,
                            )
                        }
                    }
                }
            }
        }
        // `getResourceName` gives the full "package:type/name" form of the id that failed.
        throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(missingId))
    }

    override fun initViews() {}

    override fun initListeners() {}

    override fun loadData() {
        val model = viewModelLazy.value
        // The observer is tied to the fragment's lifecycle, not its view's, and `it` is the whole
        // gift list.
        model.giftList.observe(this) {
            // If the list is null, has no type "5" gift, or that gift has a null or empty display
            // list, the result is null and the views keep their old content.
            val giftDisplayVO = it?.find { it.giftType == "5" }?.giftDisplayVOList?.firstOrNull()

            giftDisplayVO?.let { data ->
                binding.apply {
                    animationView.loadSvga("lantaren_custom_gift_bg1")
                    iconImage.loadImage(resolveUrl(data.giftIcon))

                    // A null gift name or custom name becomes an empty string, so the format call
                    // never receives null.
                    val shortId = data.giftName.orEmpty()
                    val nickname = data.customizedName.orEmpty()

                    subtitleText.text = nickname
                    // The template receives the nickname first and then the gift name.
                    SpanTextBuilder().also { span ->
                        span.append(
                            String.format(
                                getStringRes(R.string.lantaren_text_gift_custom_title),
                                nickname,
                                shortId
                            )
                        )

                        // Only the first occurrence is coloured. If the nickname also appears
                        // earlier in the template text, that earlier match is the one highlighted.
                        span.highlight(
                            nickname,
                            getResourceColor(R.color.color_voice_fa45ff, requireActivity()),
                            false,
                            SpanUtil.Which.FIRST
                        )

                        // Same colour and flags as the nickname. A gift name that occurs inside
                        // the nickname would match there first.
                        span.highlight(
                            shortId,
                            getResourceColor(R.color.color_voice_fa45ff, requireActivity()),
                            false,
                            SpanUtil.Which.FIRST
                        )
                    }.bindTo(titleText)
                }
            }
        }
    }
}
