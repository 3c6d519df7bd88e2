/*
 * A full-screen fragment, shown over HeadWearWallActivity, pages through headWearBean. Each page
 * shows an item's resource as an SVGA animation or a still image, the shared avatar from image,
 * and the item's displayName. initViews blurs the activity's contentLayout behind the fragment and
 * installs a PagerAdapter over the list. initListeners then jumps to pageIndex and wires the
 * arrows, back press and root tap. pageChanged keeps pageIndex and the arrow state in step with
 * the selected page.
 */
package com.selrevik.module_main.ui.dialog.wall

import itembinding.ItemPreviewHeadWearBinding
import app.model.HonorWallHeadWearBean as HeadWearPage
import wallbinding.PreviewHeadWearDialogBinding
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.emicaluclator.loancalculations.R
import com.example.common.basemvp.base.BaseApplication
import com.example.common.utils.loadCircleImage as loadCircleImageWithDefault
import com.example.common.utils.loadImage
import com.example.common.view.videoPhotoView.ViewClickUtils
import com.example.common.widget.SVGAImageView2
import com.lantaren.base.BaseFragment
import com.selrevik.module_main.ui.activity.wall.HeadWearWallActivity
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * 预览
 */
class PreviewHeadWearDialog : BaseFragment<PreviewHeadWearDialogBinding>() {


    /**
     * Holds the selected page. It is read as the starting page in initListeners, stepped by the
     * arrow handlers and overwritten by pageChanged on every selection.
     */
    var pageIndex:Int=0;
    var image:String?=null;
    val headWearBean = ArrayList<HeadWearPage.HeadWearBean>();
    override fun loadData() {

    }

    override fun initViews() {
        // The cast means this fragment only works inside HeadWearWallActivity. The content
        // layout's background is used as the frame-clear drawable, so each blurred frame is drawn
        // over it.
        val contentLayout= (requireActivity() as HeadWearWallActivity).binding.contentLayout
        val frame = contentLayout.background
        val targetView: ViewGroup = contentLayout;
        // RenderEffectBlur is used from API 31 upward and RenderScriptBlur below it. Both use the
        // same radius of 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binding.blurView.setupWith(targetView, RenderEffectBlur())
                .setFrameClearDrawable(frame)
                .setBlurRadius(20f)
        } else {
            binding.blurView.setupWith(targetView, RenderScriptBlur(BaseApplication.mContext))
                .setFrameClearDrawable(frame)
                .setBlurRadius(20f)
        }
        binding.viewpager.adapter= object : PagerAdapter(){

            override fun getCount(): Int {
                return headWearBean.size;
            }

            // instantiateItem returns the page's root view as its key, so a plain equality check
            // matches a view to its page.
            override fun isViewFromObject(view: View, `object`: Any):Boolean {
                return view == `object`
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view: View = LayoutInflater.from(requireActivity()).inflate(R.layout.module_main_item_preview_head_wear,container, false)
                container.addView(view)
                val bannerItem= ItemPreviewHeadWearBinding.bind(view)
                headWearBean[position].run {
                    val url=resourceUrl
                    (bannerItem.image as SVGAImageView2).run {
                        // The check ignores case, so "a.SVGA" goes to loadUrl. A null url or
                        // "a.png" goes to loadImage.
                        if (url!=null && url.endsWith("svga",true)){
                            loadUrl( url)
                        } else{
                            loadImage( url)
                        }
                    }
                    // Every page shows the same avatar, read from the image field.
                    bannerItem.avatar.loadCircleImageWithDefault(this@PreviewHeadWearDialog.image)
                    bannerItem.name.text=displayName
                }

                return bannerItem.root
            }

            override fun destroyItem(container:ViewGroup, position: Int, `object`:Any) {
                // The object is the root returned by instantiateItem. Binding it again yields that
                // same root, which is removed from the container.
                val content= ItemPreviewHeadWearBinding.bind(`object` as View).root
                container.removeView(content as ViewGroup)

            }

        }
    }

    override fun initListeners() {
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                pageChanged(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // The listener is registered first, so a jump to a non-zero index goes through
        // onPageSelected. pageChanged is also called directly because selecting page 0 while
        // already on page 0 is not a change.
        binding.viewpager.setCurrentItem(pageIndex)
        pageChanged(pageIndex)
        ViewClickUtils.setOnClick(binding.ivLeft){
            // With 3 items, the left arrow does nothing at index 0 and the right arrow does
            // nothing at index 2. Otherwise setCurrentItem triggers onPageSelected, which calls
            // pageChanged.
            if (pageIndex>0){
                pageIndex--;
                binding.viewpager.setCurrentItem(pageIndex)
            }

        }
        ViewClickUtils.setOnClick(binding.ivRight){
            if (pageIndex<headWearBean.size-1){
                pageIndex++;
                binding.viewpager.setCurrentItem(pageIndex)
            }
        }

        // The callback is bound to viewLifecycleOwner and is created enabled, so it handles back
        // presses only while this fragment's view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 检查 Fragment 是否已添加到 FragmentManager 中，以避免重复移除
                if (this@PreviewHeadWearDialog.isAdded) {
                    // 获取 FragmentManager 对象并开始一个事务来移除 Fragment
                    // 注意：这里的 FragmentManager 通常来源于承载该 Fragment 的 Activity 或其他 Fragment
                    parentFragmentManager.beginTransaction() // 获取 FragmentManager
                        .remove(this@PreviewHeadWearDialog)             // 指定要移除的 Fragment
                        .commitAllowingStateLoss()  // 提交事务，使移除操作生效
                }
            }
        })

        // A tap anywhere on the root closes the preview the same way the back press does.
        ViewClickUtils.setOnClick(binding.root){
            // 检查 Fragment 是否已添加到 FragmentManager 中，以避免重复移除
            if (this@PreviewHeadWearDialog.isAdded) {
                // 获取 FragmentManager 对象并开始一个事务来移除 Fragment
                // 注意：这里的 FragmentManager 通常来源于承载该 Fragment 的 Activity 或其他 Fragment
                parentFragmentManager.beginTransaction() // 获取 FragmentManager
                    .remove(this@PreviewHeadWearDialog)             // 指定要移除的 Fragment
                    .commitAllowingStateLoss()  // 提交事务，使移除操作生效
            }
        }

    }

    /**
     * With 3 items, position 0 disables the left arrow and dims it to 0.3 while the right arrow
     * stays at full alpha. Position 2 does the reverse. With one item, both arrows are disabled.
     */
    fun pageChanged(position: Int) {

        pageIndex=position
        binding.apply {
            ivLeft.isEnabled = position != 0
            ivLeft.alpha = if (position == 0) 0.3f else 1f
            ivRight.isEnabled = position != headWearBean.size - 1
            ivRight.alpha = if (position == headWearBean.size - 1) 0.3f else 1f
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): PreviewHeadWearDialogBinding {
        // The layout is inflated without a parent and is not attached here.
        return PreviewHeadWearDialogBinding.inflate(inflater, null, false)
    }
}
