/*
 * Shows the page for one VIP tier. initViews reads the tier name and item data from the fragment
 * arguments and picks the matching VipLevel, which chooses the backgrounds. loadData then observes
 * the activity-scoped view model's VIP list and fills the avatar, frame, cover animation,
 * identification grid, privilege grid and price texts from the entry whose name matches.
 * initListeners wires the buy/renew text to a confirmation dialog. The matched entry in
 * vipResponse is shared by the observer and the click handler, and purchasePending decides whether
 * a purchase result is acted on.
 */
package com.lantaren.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.lantaren.binding.AvatarHeaderBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.GridSpacingItemDecoration
import com.example.common.utils.DateFormatter
import com.example.common.utils.ScreenUtil
import com.example.common.utils.ViewUtils
import com.example.common.utils.getStringRes
import com.example.common.view.videoPhotoView.setClickListener
import com.example.common.widget.AvatarFrameView
import com.example.common.widget.GradientMarqueeVerticalTextView
import com.example.common.widget.GradientTextView
import com.example.common.widget.MarqueeTextView
import com.example.common.widget.SVGAImageView2
import com.example.module_net.response.UserBean
import com.net.retrofit.bean.LantaRenVipResponse
import com.lantaren.base.BaseFragment
import com.lantaren.ui.activity.LantaRenVipActivity
import com.lantaren.ui.adapter.LantaRenVipIdAdapter
import com.lantaren.ui.adapter.LantaRenVipPrivilegeAdapter
import com.lantaren.ui.viewmodel.LantaRenVipViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.Locale
import kotlin.reflect.AppHelpers
import ui.tipdialog.BaseTipDialog

class LantaRenVipFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so every VIP fragment in that activity shares one list and one
     * refresh flow.
     */
    val viewModel: LantaRenVipViewModel by activityViewModels()
    private var args: VipFragmentArgs? = null
    /**
     * This class only clears the flag. While it is false, results from refreshTrigger are ignored.
     */
    @JvmField var purchasePending = false

    // VIP 级别枚举类
    enum class VipLevel(
        val code: String,
        val colors: List<String>,
        val backgroundRes: Int,
        val identificationRes: Int,
        val privilegeItemRes: List<Int>
    ) {
        /**
         * Each entry's code is matched case-insensitively against the vipName argument in
         * initViews. The entry's resources then set the page background, the identification-grid
         * background and the privilege item background.
         */
        VIP1(
            code = "VIP1",
            colors = listOf("#FDFCF8", "#BE7D46"),
            backgroundRes = R.mipmap.bg_vip1,
            identificationRes = R.mipmap.bg_identification_1,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip1)
        ),
        VIP2(
            code = "VIP2",
            colors = listOf("#FDFCF8", "#C373F3"),
            backgroundRes = R.mipmap.bg_vip2,
            identificationRes = R.mipmap.bg_identification_2,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip2)
        ),
        VIP3(
            code = "VIP3",
            colors = listOf("#FDFCF8", "#2285E3"),
            backgroundRes = R.mipmap.bg_vip3,
            identificationRes = R.mipmap.bg_identification_3,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip3)
        ),
        VIP4(
            code = "VIP4",
            colors = listOf("#FDFCF8", "#E5A620"),
            backgroundRes = R.mipmap.bg_vip4,
            identificationRes = R.mipmap.bg_identification_4,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip4)
        ),
        VIP5(
            code = "VIP5",
            colors = listOf("#FDFCF8", "#FC6408"),
            backgroundRes = R.mipmap.bg_vip5,
            identificationRes = R.mipmap.bg_identification_5,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip5)
        ),
        VIP6(
            code = "VIP6",
            colors = listOf("#FDFCF8", "#2DE5E6"),
            backgroundRes = R.mipmap.bg_vip6,
            identificationRes = R.mipmap.bg_identification_6,
            privilegeItemRes = listOf(R.mipmap.bg_privil_item_vip6)
        )
    }

    /**
     * Null when vipName matches no enum code. In that case initViews returns before any view
     * setup.
     */
    private var vipLevel: VipLevel? = null
    /**
     * Written by the list observer and read by the buy button handler. Until the first match
     * arrives, tapping the button does nothing.
     */
    @JvmField var vipResponse: LantaRenVipResponse? = null


    /**
     * Created on first access, which happens in initListeners when the callback is assigned, so
     * the fragment must already be attached for requireActivity.
     */
    private val buyVipDialog by lazy {
        BaseTipDialog(requireActivity(), -1)
    }

    /**
     * Lazy adapters read args and vipLevel once, on first access. They must first be touched after
     * initViews has set both, or they keep nulls for good.
     */
    private val lantaRenVipIdAdapter by lazy {
        LantaRenVipIdAdapter(args?.vipBeanItem?.itemColor, args?.vipBeanItem?.itemBg, args?.vipName)
    }
    private val lantaRenVipPrivilegeAdapter by lazy {
        LantaRenVipPrivilegeAdapter(args?.vipBeanItem?.itemColor, vipLevel?.privilegeItemRes, args?.vipName)
    }

    /**
     * The cast always holds because inflateBinding returns an AvatarHeaderBinding or throws.
     */
    private val avatarBinding get() = binding as AvatarHeaderBinding

    override fun loadData() {

        // The collector runs only while the view exists, since it is bound to the view lifecycle
        // scope.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshTrigger.collect { result ->
                if (!purchasePending) return@collect
                purchasePending = false
                // The pending flag is cleared before handling, so each purchase is processed for
                // only the first result after it. Only code 200 counts as success and reloads the
                // VIP info, which re-triggers the list observer below.
                onEnabledChanged(false)
                if (result == 200) {
                    AppHelpers.showToast(getStringRes(R.string.lantaren_text_purchase_successful))
                    viewModel.getVipInfo()
                }
            }
        }

        viewModel.vipList.observe(viewLifecycleOwner) { vipRes ->
            val args = this@LantaRenVipFragment.args ?: return@observe
            if (vipRes == null) return@observe

            // Takes the first entry whose name equals vipName exactly. If there is no match, the
            // current UI is left unchanged.
            val response = vipRes.find {
                it.name == args.vipName
            }

            if (response != null) {
                vipResponse = response

                // 更新UI
                avatarBinding.svgaView.loadUrl(response.coverV2)

                // 从本地获取最新的头像数据
                val userInfo = UserBean.getUserBean()
                // The avatar comes from the locally stored user, while the frame comes from the
                // server entry.
                loadAvatarFrame(userInfo?.getAvatar(), response.headFrameUrl)

                // Null entries or fields become empty strings, and a null list becomes an empty
                // list, so the adapter is always given a list.
                val vipIdBeans = response.idnentificationList?.map {
                    val model = LantaRenVipActivity.VipBeanItemBean()
                    model.itemTitle = it?.name ?: ""
                    model.itemRes = it?.url ?: ""
                    model
                }.orEmpty()
                lantaRenVipIdAdapter.setList(vipIdBeans)
                lantaRenVipPrivilegeAdapter.setList(response.privilegeList)

                // renewStatus decides whether the price and action texts are used at all, and
                // hasVip (only the exact string "YES") decides between the renew and buy wording.
                val isPrice = response.renewStatus
                val isVip = response.hasVip == "YES"

                // 更新UI
                ViewUtils.setGone(avatarBinding.levelText, !isPrice)
                // Each setGone call passes the condition under which that view is hidden. The
                // expiry text depends on both flags.
                ViewUtils.setGone(avatarBinding.idText, isPrice)
                ViewUtils.setGone(avatarBinding.signText, isPrice && isVip)
                ViewUtils.setGone(avatarBinding.nameText, isPrice)

                if (isPrice) {
                    val priceFormat = getString(R.string.lantaren_text_vip_price_format)
                    // The format string receives price then day as its two arguments.
                    avatarBinding.idText.text = String.format(
                        Locale.CHINA,
                        priceFormat,
                        response.price,
                        response.day
                    )
                    if (isVip) {
                        // Only members get the expiry line and the renew label. Non-members get
                        // the plain buy label.
                        val expire = DateFormatter.getInstance().toEnglishDateTime(response.expireDate)
                        val format = getString(R.string.lantaren_text_acquisition_time_format)
                        val text = String.format(format, expire)
                        avatarBinding.signText.text = text
                        avatarBinding.nameText.text = getString(R.string.lantaren_text_renew_vip)
                    } else {
                        avatarBinding.nameText.text = getString(R.string.text_buy)
                    }
                }
            }
        }
    }

    // 加载头像框
    private fun loadAvatarFrame(
        headPhoto: String?, headFrameUrl: String?
    ) {
        // The frame type is taken from the URL path with any query removed, compared
        // case-insensitively. For example, "a/frame.png?v=2" becomes "a/frame.png", which ends in
        // ".PNG" once uppercased, giving "png". A null or other URL gives "svga".
        val frameBean = AvatarFrameView.AvatarFrameBean(
            avatar = headPhoto,
            svgaRes = headFrameUrl,
            svgaIsEmpty = if (headFrameUrl?.isNotEmpty() == true) "YES" else "NO",
            userId = UserBean.getUserBean()?.getId(),
            resType = if (headFrameUrl?.substringBefore('?')?.uppercase()?.endsWith(".PNG") == true) "png" else "svga"
        )
        avatarBinding.avatarView.setAvatar(frameBean)
    }

    override fun isWalletFragment(): Boolean = true

    override fun initViews() {
        // 获取传递的参数
        args = try {
            val identificationsRes = arguments?.getString("vipName")
            val vipBean = arguments?.getSerializable("vipResBean") as? LantaRenVipActivity.VipBean
            val vipItemList = arguments?.getSerializable("vipItemList") as? LantaRenVipActivity.VipBeanItem

            if (identificationsRes != null && vipBean != null && vipItemList != null) {
                VipFragmentArgs(identificationsRes, vipBean, vipItemList, arguments?.getString("headFrameUrl"))
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }

        // 获取当前 VIP 级别
        vipLevel =
            args?.let { VipLevel.values().find { vip -> vip.code.equals(it.vipName, ignoreCase = true) } }

        // 检查数据是否有空，如果有空则不展示
        if (args == null || args?.vipName.isNullOrEmpty() || args?.vipBeanItem?.itemResList
                ?.isEmpty() == true || vipLevel == null
        ) {
            return
        }

        // 获取本地的头像数据
        val userInfo = UserBean.getUserBean()
        val nickName = userInfo?.getNickname() ?: ""

        // 设置用户昵称
        avatarBinding.noticeText.setText(nickName)
        val mCarlist = listOf(
            "#FEEFD0",
            "#FCD587"
        )
        avatarBinding.noticeText.setGradientColor(mCarlist)
        val latestUserInfo = UserBean.getUserBean()
        val carInfo = UserBean.carInfo
        // No frame URL is known yet, so only the avatar is shown. The list observer replaces this
        // with the server frame.
        loadAvatarFrame(latestUserInfo?.getAvatar(), null)


        avatarBinding.apply {
            // 设置 VIP 标识列表
            firstList.layoutManager = GridLayoutManager(firstList.context, 3)
            firstList.adapter = lantaRenVipIdAdapter

            // 设置特权列表
            secondList.layoutManager = GridLayoutManager(secondList.context, 3)
            secondList.adapter = lantaRenVipPrivilegeAdapter
            // Three columns with 19dp spacing, matching the three-column grid set just above.
            secondList.addItemDecoration(GridSpacingItemDecoration(3, ScreenUtil.dpToPx(19f), false))

            // 设置颜色和背景
            vipLevel?.let { level ->
                signText.setTextColor(Color.parseColor("#F9DCA0"))
                idText.setTextColor(Color.parseColor("#F9DCA0"))
                bodyLayout.setBackgroundResource(level.backgroundRes)
                firstList.setBackgroundResource(level.identificationRes)
            }
        }
    }

    override fun initListeners() {

        // The message wording depends on hasVip, and the price is the only format argument.
        avatarBinding.nameText.setClickListener {
            vipResponse?.let { response ->
                val priceFormat: String = if (response.hasVip == "YES") {
                    getString(R.string.lantaren_text_renew_vip_tip_format)
                } else {
                    getString(R.string.lantaren_text_buy_vip_tip_format)
                }
                buyVipDialog.setMessage(String.format(
                    Locale.CHINA, priceFormat, response.price
                ))
                buyVipDialog.show()
            }
        }
        // Assigned after the click listener. Both run during initListeners, so the callback is in
        // place before the dialog can be shown.
        buyVipDialog.callback = LantaRenVipCallback(this)
    }

    override fun onDestroyView() {
        // Cleared so that a new view does not treat a later result as its own pending purchase.
        purchasePending = false
        super.onDestroyView()
    }

    // 数据类：存放 VIP 的类型名称
    data class VipFragmentArgs(
        val vipName: String,
        val vipBean: LantaRenVipActivity.VipBean,
        val vipBeanItem: LantaRenVipActivity.VipBeanItem,
        val headFrameUrl: String?
    ) : Serializable

    // 逐个查找布局中必需的子视图，缺少任何一个时抛出异常
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent; the root is cast to LinearLayout further down.
        val view = inflater.inflate(R.layout.lantaren_fragment_vip, null, false)
        // id always holds the view currently being looked up. When a lookup returns null, run
        // exits and the exception below names that id.
        var id = R.id.avatarFrameView
        run {
            val avatarView = ViewBindings.findChildViewById(view, R.id.avatarFrameView) as AvatarFrameView? ?: return@run
            id = R.id.cl_bottom
            ViewBindings.findChildViewById(view, R.id.cl_bottom) as ConstraintLayout? ?: return@run
            val rootLayout = view as LinearLayout
            id = R.id.cl_vip_avatar_info
            ViewBindings.findChildViewById(view, R.id.cl_vip_avatar_info) as ConstraintLayout? ?: return@run
            id = R.id.img_bg
            ViewBindings.findChildViewById(view, R.id.img_bg) as ImageView? ?: return@run
            id = R.id.img_voice_room_vip_top
            val svgaView = ViewBindings.findChildViewById(view, R.id.img_voice_room_vip_top) as SVGAImageView2? ?: return@run
            id = R.id.img_voice_room_vip_top_bg
            ViewBindings.findChildViewById(view, R.id.img_voice_room_vip_top_bg) as ImageView? ?: return@run
            id = R.id.iv_exclusive_privilege
            ViewBindings.findChildViewById(view, R.id.iv_exclusive_privilege) as LinearLayout? ?: return@run
            id = R.id.rv_voice_room_id_list
            val firstList = ViewBindings.findChildViewById(view, R.id.rv_voice_room_id_list) as RecyclerView? ?: return@run
            id = R.id.rv_voice_room_privilege_list
            val secondList =
                ViewBindings.findChildViewById(view, R.id.rv_voice_room_privilege_list) as RecyclerView? ?: return@run
            id = R.id.tv_buy
            val nameText = ViewBindings.findChildViewById(view, R.id.tv_buy) as MarqueeTextView? ?: return@run
            id = R.id.tv_coming_soon
            val levelText = ViewBindings.findChildViewById(view, R.id.tv_coming_soon) as TextView? ?: return@run
            id = R.id.tv_vip_price
            val idText = ViewBindings.findChildViewById(view, R.id.tv_vip_price) as TextView? ?: return@run
            id = R.id.tv_vip_time
            val signText = ViewBindings.findChildViewById(view, R.id.tv_vip_time) as TextView? ?: return@run
            id = R.id.tv_vip_user_level
            ViewBindings.findChildViewById(view, R.id.tv_vip_user_level) as GradientTextView? ?: return@run
            id = R.id.tv_vip_user_nickname
            val noticeText =
                ViewBindings.findChildViewById(view, R.id.tv_vip_user_nickname) as GradientMarqueeVerticalTextView?
                    ?: return@run
            // The root LinearLayout fills two constructor slots. Several views found above are
            // only checked for presence and not kept.
            return AvatarHeaderBinding(
                rootLayout, avatarView, rootLayout, svgaView, firstList, secondList,
                nameText, levelText, idText, signText, noticeText
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        // Stops the cover animation while the page is not visible. onResume reloads it.
        avatarBinding.svgaView.stopAnimation()
    }

    override fun onResume() {
        super.onResume()
        val args = this.args ?: return
        // Uses the last cached list value rather than a new request. Before the first list
        // arrives, or when nothing matches, there is nothing to restore.
        val response = viewModel.vipList.value?.find {
            it.name == args.vipName
        } ?: return
        avatarBinding.svgaView.loadUrl(response.coverV2)
        val userInfo = UserBean.getUserBean()
        loadAvatarFrame(userInfo?.getAvatar(), response.headFrameUrl)
    }
}
