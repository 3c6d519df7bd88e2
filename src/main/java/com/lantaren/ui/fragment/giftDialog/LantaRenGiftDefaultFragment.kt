/*
 * Shows the default gift banner text in the gift dialog, taken from the shared gift view model.
 * Reading `viewModelLazy` in `loadData` fetches the activity-scoped view model and starts
 * forwarding the activity's service binder to it. After that, each gift list emission rebuilds the
 * title, with the first gift's banner gold value inserted and highlighted. `loadData` depends on
 * `binding` already being inflated.
 */
package com.lantaren.ui.fragment.giftDialog

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.lantaren.binding.TextViewWithViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.utils.SpanTextBuilder
import com.example.common.utils.SpanUtil
import com.example.common.utils.getStringRes
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.viewmodel.lantaRenGiftDialog.LantaRenGiftViewModel
import com.lantaren.utils.getResourceColor

class LantaRenGiftDefaultFragment : BaseFragment<TextViewWithViewBinding>() {

    // Activity-scoped view model that follows the activity's service connection
    private val viewModelLazy = object : Lazy<LantaRenGiftViewModel> {
        // Caching keeps later reads from adding another binder observer.
        private var cached: LantaRenGiftViewModel? = null

        override val value: LantaRenGiftViewModel
            get() {
                // Requires attachment to a `LantaRenActivity` on every read, even when cached.
                val activity = requireActivity() as LantaRenActivity
                cached?.let { return it }
                // The same store and class key give the same instance the custom fragment uses, so
                // both fragments observe one gift list.
                val viewModel = ViewModelProvider(
                    activity.viewModelStore,
                    activity.defaultViewModelProviderFactory
                ).get(LantaRenGiftViewModel::class.java)
                // Bound to this fragment's lifecycle. A null binder is forwarded as a disconnect,
                // and any other binder as a connect.
                activity.viewModel.serviceBinder.observe(this@LantaRenGiftDefaultFragment) { binder ->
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

    override fun inflateBinding(inflater: LayoutInflater): TextViewWithViewBinding {

        // Inflated without a parent; the binding's root is this view.
        val item = inflater.inflate(R.layout.lantaren_fragment_gift_default, null, false)

        // Every child view is required; the last id tried is reported when one is missing
        var missingId = R.id.tv_gift_default
        val titleText = item.findViewById<TextView>(R.id.tv_gift_default)
        if (titleText != null) {
            missingId = R.id.view_gift_default
            val contentView = item.findViewById<View>(R.id.view_gift_default)
            if (contentView != null) {
                // The root cast throws if the layout's top view is not a `ConstraintLayout`.
                return TextViewWithViewBinding(
                    item as ConstraintLayout,
                    titleText,
                    contentView
                )
            }
        }
        // Reports the id that was searched for last, as "package:type/name".
        throw NullPointerException("Missing required view with ID: " + item.resources.getResourceName(missingId))
    }

    override fun initViews() {
    }

    override fun initListeners() {

    }

    override fun loadData() {
        val model = viewModelLazy.value
        // Observes with the fragment as lifecycle owner, so updates stop once the fragment is
        // destroyed.
        model.giftList.observe(this@LantaRenGiftDefaultFragment) { gift ->

            gift?.firstOrNull()?.let {
                // Only the first gift in the list supplies the number. A null or empty list leaves
                // the title unchanged.
                SpanTextBuilder()
                    .apply {
                        // The gold value is formatted into the template as an argument, so the
                        // template's placeholder decides how it is rendered.
                        append(
                            String.format(
                                getStringRes(R.string.lantaren_text_gift_default_title),
                                it.bannerGoldValue
                            )
                        )
                        // The value's `toString()` text is matched against the built string. For a
                        // value of 100, the first "100" is coloured, even if that text also
                        // appears earlier in the template.
                        highlight(
                            "${it.bannerGoldValue.toString()}",
                            getResourceColor(R.color.color_voice_fdcb0a, binding.titleText.context),
                            true,
                            SpanUtil.Which.FIRST
                        )
                    }
                    .bindTo(binding.titleText)
            }

        }

    }
}
