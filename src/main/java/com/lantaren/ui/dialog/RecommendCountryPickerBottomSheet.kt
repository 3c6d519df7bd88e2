/*
 * Shows a bottom-sheet dialog with a three-column grid of countries, each cell a flag image and
 * the country's code, and hands the tapped country's code to onCountrySelected. Construction
 * inflates and checks the layout and wires the RecyclerView to CountryAdapter and
 * SpacingItemDecoration, while the dialog itself is built only when dialog is first read. A tap
 * runs CountryAdapter's click lambda, then selectCountry, which fires the callback and dismisses.
 * Dismissing clears onCountrySelected, so it must be set again before each showing.
 */
package com.lantaren.ui.dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.CountryInfoItem
import app.lantaren.binding.CountdownBinding
import app.lantaren.binding.LinearImageTextBinding
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.loadRoundedImage as loadImageWithRadius
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.qgame.animplayer.util.CountryAndImageHelpers
import androidx.viewbinding.ViewBindings
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class RecommendCountryPickerBottomSheet(val activity: FragmentActivity) {

    val binding: CountdownBinding
    var onCountrySelected: ((String) -> Unit)? = null
    /**
     * Declared before the init block so it already exists when init assigns it; initializers and
     * init blocks run in declaration order.
     */
    val countryAdapter = CountryAdapter(::selectCountry)

    /**
     * Built on first read, by which point init has already set binding during construction.
     */
    val dialog by lazy {
        BottomSheetDialog(activity, R.style.lantarenBottomSheetDialogTheme).apply {
            setContentView(binding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnShowListener { showContent() }
            // Without this, a later showing whose caller sets no new callback would still report
            // to the previous one.
            setOnDismissListener { onCountrySelected = null }
        }
    }

    init {
        // Inflate the sheet layout and fail fast when a required child view is missing.
        val view = activity.layoutInflater.inflate(R.layout.lantaren_bottom_sheet_recommend_country_picker, null, false)
        val rvCountries = ViewBindings.findChildViewById(view, R.id.rv_countries) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_countries))
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        binding = CountdownBinding(1, rvCountries, view as ConstraintLayout)
        rvCountries.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = countryAdapter
            itemAnimator = null
            addItemDecoration(SpacingItemDecoration(3, resources.getDimensionPixelSize(R.dimen.sw_12dp)))
        }
    }

    private fun showContent() {
        // If the material sheet container is not found, the sheet keeps its default state instead
        // of opening fully expanded.
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun selectCountry(country: CountryInfoItem) {
        val code = CountryAndImageHelpers.countryCode(country)
        // A country whose code is empty is ignored: no callback fires and the sheet stays open.
        if (code.isEmpty()) return
        onCountrySelected?.invoke(code)
        if (dialog.isShowing) dialog.dismiss()
    }

    class CountryAdapter(val onCountryClick: (CountryInfoItem) -> Unit) : BaseBindingAdapter<CountryInfoItem, ViewBinding>() {

        override fun inflateBinding(parent: ViewGroup, viewType: Int, layoutInflater: LayoutInflater): ViewBinding {
            val view = layoutInflater.inflate(R.layout.lantaren_item_recommend_country_picker, parent, false)
            val ivCountryFlag = ViewBindings.findChildViewById(view, R.id.iv_country_flag) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_country_flag))
            val tvCountryIso3 = ViewBindings.findChildViewById(view, R.id.tv_country_iso3) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_country_iso3))
            return LinearImageTextBinding(view as LinearLayout, ivCountryFlag, tvCountryIso3)
        }

        override fun convert(helper: com.example.common.adapter.ViewBindingHolder2<ViewBinding>, item: CountryInfoItem?) {
            val binding = (helper as ViewBindingHolder<*>).binding as LinearImageTextBinding
            // A null item returns before any view is set, so the cell keeps whatever it was last
            // bound with.
            val country = item as CountryInfoItem? ?: return
            val code = com.tencent.qgame.animplayer.util.CountryAndImageHelpers.countryCode(country)
            binding.tvCountryIso3.text = code
            binding.root.contentDescription = code
            // The rounded transparent background gives the image view a rounded outline, and with
            // clipToOutline on, the flag is clipped to those 4dp corners.
            binding.ivCountryFlag.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                setColor(Color.TRANSPARENT)
                cornerRadius = binding.root.resources.getDimension(R.dimen.sw_4dp)
            }
            binding.ivCountryFlag.clipToOutline = true
            binding.ivCountryFlag.loadImageWithRadius(country.flagUrl, 4f)
            // The listener is set again on each bind so a recycled cell reports the country it now
            // shows.
            binding.root.setOnClickListener { onCountryClick(country) }
        }
    }

    /**
     * Splits each gap so every cell loses the same width. With spanCount 3 and spacing 12 px,
     * column 0 gets left 0 and right 8, column 1 gets 4 and 4, and column 2 gets 8 and 0, so
     * adjacent cells sit 12 px apart. The column is position % spanCount, which holds while each
     * item takes one span.
     */
    class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val column = position % spanCount
            outRect.left = spacing * column / spanCount
            outRect.right = spacing * (spanCount - column - 1) / spanCount
            // Only rows after the first get top spacing, so there is no gap above the first row.
            if (position >= spanCount) outRect.top = spacing
        }
    }

    companion object
}
