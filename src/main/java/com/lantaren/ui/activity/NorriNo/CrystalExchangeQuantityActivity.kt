/*
 * The view binding is built by hand, and then two live values from the crystal view model drive
 * the screen. The balance fills the balance text, and each config change recomputes the coin
 * figure. Typing in the crystal field also recomputes the coin figure. The confirm button opens a
 * tip dialog that quotes both figures and passes the user's answer to
 * CrystalExchangeConfirmListener. initData starts both requests, and the observers set in
 * initViews show the results as they arrive.
 */
package com.lantaren.ui.activity.NorriNo

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.binding.DialogBinding
import app.binding.TitleBarBinding
import app.lantaren.binding.ConfirmInputBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.widget.gradientView.ConfirmSelectorGradientTV
import com.lantaren.base.BaseActivity
import com.lantaren.ui.viewmodel.LantaRenCrystalFragmentViewModel
import androidx.viewbinding.ViewBindings
import ui.tipdialog.BaseTipDialog

/**
 * Exchanges a quantity of crystals for gold coins (the crystal tab's exchange button). inputField2
 * takes the crystals, inputField1 shows the coins they bring at the configured ratio, textView the
 * crystal balance; the confirm dialog's [CrystalExchangeConfirmListener] sends the exchange.
 */
@Route(path = "/module_lantaren/activity/crystal_exchange_quantity")
class CrystalExchangeQuantityActivity : BaseActivity<ViewBinding>() {

    /** Read by [CrystalExchangeConfirmListener]. */
    @JvmField
    val `viewModel$delegate`: Lazy<LantaRenCrystalFragmentViewModel> = viewModels()
    /**
     * Reads through the public delegate field, so this activity and CrystalExchangeConfirmListener
     * get the same view model instance.
     */
    private val viewModel: LantaRenCrystalFragmentViewModel get() = `viewModel$delegate`.value

    /**
     * Usable only after inflateBinding has run, because it casts whatever binding that method
     * returned.
     */
    private val views: ConfirmInputBinding get() = binding as ConfirmInputBinding

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; the root must be a ConstraintLayout for the binding's
        // constructor call below.
        val view = inflater.inflate(R.layout.lantaren_activity_crystal_exchange_quantity, null, false)
        // Each required child is checked in turn, and id always holds the one being checked, so
        // the exception below names the view that is missing.
        var id = R.id.et_crystal_exchange_gold
        val goldInput = ViewBindings.findChildViewById(view, id) as EditText?
        if (goldInput != null) {
            id = R.id.et_crystal_exchange_quantity
            val quantityInput = ViewBindings.findChildViewById(view, id) as EditText?
            if (quantityInput != null) {
                id = R.id.include_title_bar
                val titleBar = ViewBindings.findChildViewById<View>(view, id)
                if (titleBar != null) {
                    // Binds the included title bar, so its back container and title text can be
                    // reached through includeBinding.
                    val title = TitleBarBinding.bind(titleBar)
                    id = R.id.tv_crystal_exchange_confirm
                    val confirm = ViewBindings.findChildViewById(view, id) as ConfirmSelectorGradientTV?
                    if (confirm != null) {
                        id = R.id.tv_crystal_exchange_balance
                        val balance = ViewBindings.findChildViewById(view, id) as TextView?
                        if (balance != null) {
                            // This screen has none of the binding's six plain views.
                            return ConfirmInputBinding(view as ConstraintLayout, goldInput, quantityInput, title,
                                confirm, balance, null, null, null, null, null, null)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id kept in id is turned into its resource
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The coin field only shows a result, so it is disabled; a null balance shows as 0.
     */
    override fun initViews() {
        views.includeBinding.titleText.setText(R.string.text_crystal)
        views.inputField1.isEnabled = false
        viewModel.crystalBalance.observe(this) { views.textView.text = it ?: "0" }
        // The ratio may arrive after the user has typed, so the coin figure is recomputed when it
        // does.
        viewModel.configValueMap.observe(this) { showCoins() }
    }

    override fun initListeners() {
        views.includeBinding.backContainer.setOnClickListener { finish() }
        // Every edit recomputes the coin figure; only the after-change hook does any work.
        views.inputField2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = showCoins()
        })
        // The prompt is filled from the field texts at the time of the tap: the trimmed crystal
        // count and the coins already computed.
        views.confirmSelector.setOnClickListener {
            val dialog = BaseTipDialog(this, -1, false)
            (dialog.getBinding() as DialogBinding).tvMessage.text = getString(
                R.string.lantaren_crystal_exchange_prompt,
                views.inputField2.text.toString().trim(), views.inputField1.text.toString()
            )
            dialog.callback = CrystalExchangeConfirmListener(this)
            dialog.show()
        }
    }

    /** The coins the typed crystals bring: crystals times the configured ratio (1 when none is set). */
    private fun showCoins() {
        // Blank or non-numeric text counts as 0 crystals.
        val crystals = views.inputField2.text.toString().trim().toLongOrNull() ?: 0L
        // For example, 12 crystals with a ratio of 10 show 120; with no ratio, or one that does
        // not parse, the factor is 1, so 12 crystals show 12.
        val ratio = viewModel.configValueMap.value?.crystalToGoldRatio?.trim()?.toLongOrNull() ?: 1L
        // At 0 crystals or fewer the coin field is cleared instead of showing 0.
        views.inputField1.setText(if (crystals > 0) (crystals * ratio).toString() else null)
    }

    /**
     * Both results come back through the LiveData observed in initViews, so neither request waits
     * on the other.
     */
    override fun initData() {
        viewModel.getConfigValueMap()
        viewModel.getCrystalBalance()
    }
}
