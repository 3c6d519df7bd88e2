/*
 * Shows the result of a lucky bag in a centred dialog. It inflates its layout by hand into a
 * LuckBagResultBinding and reads the bag id and type from the fragment arguments. It then asks the
 * view model for a receive result (type "1") or a receive list (type "2") and fills the avatar,
 * name line, title and list when luckBagResult emits. The view model lives in this dialog's own
 * ViewModelStore; on first read it starts following the host activity's serviceBinder, so it is
 * bound while a binder is present and unbound when the binder turns null. That observer uses
 * viewLifecycleOwner, so the first read must happen while the dialog's view exists.
 */
package com.lantaren.ui.dialog.lucky_bag

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.dialog.BaseDialogFragment
import com.example.common.utils.getStringRes
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.resolveUrl
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.lantaren.ui.activity.LantaRenActivity
import com.lantaren.ui.adapter.lucky_bag.LuckBagResultAdapter
import com.lantaren.ui.viewmodel.lucky_bag.LuckBagResultViewModel
import com.example.common.widget.SVGAImageView2.Companion.playSvga as loadSvga
import databinding.LuckBagResultBinding

/**
 * 福袋结果弹窗：根据类型加载结果，展示中奖名单或过期返还提示
 */
@Route(path = "/module_lantaren/dialog/lucky_bag_result")
class LuckBagResultDialog : BaseDialogFragment<LuckBagResultBinding>() {

    /**
     * Hand-written Lazy delegate: the first read creates the view model and registers the binder
     * observer; later reads return the cached instance, so the observer is attached once.
     */
    private val viewModel: LuckBagResultViewModel by object : Lazy<LuckBagResultViewModel> {
        private var cached: LuckBagResultViewModel? = null

        override val value: LuckBagResultViewModel
            get() {
                // The cast runs on every read, even before the cached check, so the host must be a
                // LantaRenActivity whenever viewModel is read, or a ClassCastException is thrown.
                val activity = this@LuckBagResultDialog.requireActivity() as LantaRenActivity
                cached?.let { return it }
                // Scoped to this dialog's viewModelStore, so the view model lives as long as this
                // fragment, not as long as the activity.
                val created = ViewModelProvider(
                    this@LuckBagResultDialog.viewModelStore,
                    this@LuckBagResultDialog.defaultViewModelProviderFactory
                ).get(LuckBagResultViewModel::class.java)
                // 随房间服务的连接状态绑定或解绑 ViewModel
                activity.viewModel.serviceBinder.observe(this@LuckBagResultDialog.viewLifecycleOwner) { binder ->
                    if (binder == null) {
                        created.unbind()
                    } else {
                        created.bind(binder)
                    }
                }
                // Stored only after the observer is registered; if an earlier step throws, cached
                // stays null and the next read tries again.
                cached = created
                return created
            }

        override fun isInitialized(): Boolean = throw NullPointerException()
    }
    /**
     * Taken from the "luckBagId" argument in initData; when it is absent, requests send an empty
     * string instead.
     */
    private var luckBagId: String? = null
    private var bagType: String? = null // "1" 或 "2"，决定请求的数据
    /**
     * Created on first use in initData and reused for every luckBagResult emission, so each
     * emission updates the same adapter.
     */
    private val adapter by lazy {
        LuckBagResultAdapter()
    }

    /**
     * Checks each required view in turn, and missingId always holds the id being checked, so the
     * exception names the first view that was not found. tv_luck_bag_title is checked only for
     * presence and is not passed to the binding.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): LuckBagResultBinding {
        // No parent is given, so the root's layout params are not resolved against a container at
        // this point.
        val view = inflater.inflate(R.layout.lantaren_dialog_luck_bag_result, null, false)
        var missingId = R.id.iv_luck_bag_result
        if (view.findViewById<ImageView>(R.id.iv_luck_bag_result) != null) {
            missingId = R.id.iv_luck_bag_result_avatar
            val coverImage = view.findViewById<ImageView>(R.id.iv_luck_bag_result_avatar)
            if (coverImage != null) {
                missingId = R.id.rv_lucky_bag_result_list
                val itemList = view.findViewById<RecyclerView>(R.id.rv_lucky_bag_result_list)
                if (itemList != null) {
                    missingId = R.id.svga_lucky_bag_result
                    val animView = view.findViewById<SVGAImageView2>(R.id.svga_lucky_bag_result)
                    if (animView != null) {
                        missingId = R.id.tv_luck_bag_title
                        if (view.findViewById<TextView>(R.id.tv_luck_bag_title) != null) {
                            missingId = R.id.tv_lucky_bag_result_des
                            val titleText = view.findViewById<MarqueeTextView>(R.id.tv_lucky_bag_result_des)
                            if (titleText != null) {
                                missingId = R.id.tv_lucky_bag_result_name
                                val subtitleText = view.findViewById<MarqueeTextView>(R.id.tv_lucky_bag_result_name)
                                if (subtitleText != null) {
                                    missingId = R.id.view_luck_bag_result_bottom
                                    val bottomView = view.findViewById<View>(R.id.view_luck_bag_result_bottom)
                                    if (bottomView != null) {
                                        // The root is cast to ConstraintLayout; a layout with
                                        // another root type throws ClassCastException here instead
                                        // of the exception below.
                                        return LuckBagResultBinding(
                                            view as ConstraintLayout,
                                            coverImage,
                                            itemList,
                                            animView,
                                            titleText,
                                            subtitleText,
                                            bottomView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if rv_lucky_bag_result_list is
        // absent, missingId is still that id and its resource name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Any bag type other than "1" or "2" sends no request from here, but the animation, list and
     * observer are still set up.
     */
    override fun initData() {
        luckBagId = arguments?.getString("luckBagId")
        bagType = arguments?.getString("type")
        binding.apply {
            animView.loadSvga("lantaren_lucky_bag.svga")
            if (bagType == "1") {
                // With no id, the request still goes out with "" as the id.
                viewModel.getLuckBagReceiveResult(luckBagId.orEmpty())
            } else if (bagType == "2") {
                viewModel.getLuckBagReceiveList(luckBagId.orEmpty())
            }
            // The list gets its layout manager and adapter before the observer is registered, so
            // any emission finds the list ready.
            this.itemList.layoutManager = LinearLayoutManager(requireContext())
            this.itemList.adapter = adapter
            adapter.bindToRecyclerView(this.itemList)
            // Observed with the fragment itself as owner rather than viewLifecycleOwner; null
            // emissions are skipped by the ?.apply below.
            viewModel.luckBagResult.observe(this@LuckBagResultDialog) {
                it?.apply {
                    this@LuckBagResultDialog.binding.coverImage.loadCircleImageWithDefault(
                        avatar.resolveUrl()
                    )
                    // Inside apply, name and avatar are the result's own fields; the name is
                    // inserted into the string resource with String.format.
                    this@LuckBagResultDialog.binding.subtitleText.text = getStringRes(R.string.lantaren_text_lucky_bag_result_name_format).format(name)
                    // Branches on bagType, read once from the arguments in initData, not on any
                    // field of the result.
                    if (bagType == "1") {
                        adapter.setNewData(it.list)
                        this@LuckBagResultDialog.binding.titleText.text =
                            getStringRes(R.string.lantaren_text_congratulations_on_grabbing_the_lucky_bag)
                    } else {
                        // Type "2": an expired bag shows the receivers when isReceive is "YES" and
                        // a refund message in a header otherwise; any status other than "EXPIRED"
                        // counts as still running.
                        if (it.status == "EXPIRED") {
                            // 已过期
                            if (it.isReceive == "YES") {
                                adapter.setNewData(it.list)
                                // Here type is the result's own field, reached through apply, and
                                // differs from bagType; only "GOLD" and "GIFT" set a title, and
                                // any other value leaves titleText unchanged.
                                if (type == "GOLD") {
                                    this@LuckBagResultDialog.binding.titleText.text =
                                        getStringRes(R.string.lantaren_text_coins_have_been_returned_to_you_fromat).format(
                                            it.remainder
                                        )
                                } else if (type == "GIFT") {
                                    this@LuckBagResultDialog.binding.titleText.text =
                                        getStringRes(R.string.lantaren_text_diamonds_have_been_returned_to_you_fromat).format(
                                            it.remainder
                                        )
                                }
                            } else {
                                // Inflated with rootLayout only to resolve layout params (attach
                                // is false), and inflated afresh on each emission that reaches
                                // this branch.
                                val emptyView = layoutInflater.inflate(
                                    R.layout.lantaren_dialog_luck_bag_result_empty,
                                    this@LuckBagResultDialog.binding.rootLayout,
                                    false
                                )
                                // Checked before the header is added, so a layout without the
                                // message view throws before the list changes.
                                val textView = emptyView.findViewById<TextView>(R.id.tv_luck_bag_result_msg)
                                    ?: throw NullPointerException(
                                        "Missing required view with ID: " +
                                            emptyView.resources.getResourceName(R.id.tv_luck_bag_result_msg)
                                    )
                                // This branch calls no setNewData; the message goes in the header
                                // instead.
                                adapter.addHeaderView(emptyView as ConstraintLayout)
                                if (type == "GOLD") {
                                    // The title is cleared because the refund text, built from
                                    // number and remainder, is shown in the header instead.
                                    this@LuckBagResultDialog.binding.titleText.text =
                                        ""
                                    textView.text =
                                        getStringRes(R.string.lantaren_text_luck_bag_gold_returned_fromat).format(
                                            it.number,
                                            it.remainder
                                        )
                                } else if (type == "GIFT") {
                                    this@LuckBagResultDialog.binding.titleText.text =
                                        ""
                                    textView.text =
                                        getStringRes(R.string.lantaren_text_luck_bag_gift_returned_fromat).format(
                                            it.number,
                                            it.remainder
                                        )
                                }
                            }
                        } else {
                            // 未过期
                            adapter.setNewData(it.list)
                            // Used for every status other than "EXPIRED": the list shows the
                            // winners under a fixed title.
                            this@LuckBagResultDialog.binding.titleText.text =
                                getStringRes(R.string.lantaren_text_the_above_users_have_won_your_lucky_bag)
                        }
                    }
                }
            }
        }
    }
}
