/*
 * Shows a grid of image tiles, each with an optional caption, in a RecyclerView that hosts its own
 * grid. Callers pass image URLs and captions to setNameplates. It drops blank URLs, caps the count
 * at maxLines rows of the requested span count, and hands the result to NameplateAdapter, while
 * GridSpacingItemDecoration spaces the cells. With autoWidth on, a short list shrinks the span
 * count to the item count and the width to WRAP_CONTENT, and syncLayoutParams later puts the saved
 * width and requested span count back. Every span or spacing change goes through updateLayout,
 * which rebuilds the layout manager and decoration.
 */
package com.example.common.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.emicaluclator.loancalculations.R
import com.example.common.adapter.BaseBindingAdapter
import com.example.common.adapter.ViewBindingHolder2 as ViewBindingHolder
import com.example.common.utils.ScreenUtil
import com.example.common.utils.loadImage
import com.example.common.utils.ViewUtils.setGone
import databinding.ItemNameplateGridBinding
import com.example.common.adapter.ViewBindingHolder2 as RecyclerViewHolder

class NameplateGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    
    /**
     * Span count in use now; it is below requestedSpanCount only while an auto-width shrink is in
     * effect.
     */
    private var spanCount = DEFAULT_SPAN_COUNT
    /**
     * Span count asked for by the attribute or by setSpanCount; it sets the maxLines cap and is
     * what syncLayoutParams restores.
     */
    private var requestedSpanCount = DEFAULT_SPAN_COUNT
    /**
     * Int.MAX_VALUE means no row limit.
     */
    private var maxLines = Int.MAX_VALUE
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    private var autoWidth: Boolean = false
    /**
     * Width taken from layoutParams on the first non-empty setNameplates call, so syncLayoutParams
     * can undo a WRAP_CONTENT set by auto-width; it stays null while layoutParams is null.
     */
    private var layoutWidth: Int? = null
    
    val nameplateAdapter = NameplateAdapter()
    private var itemDecoration: GridSpacingItemDecoration? = null
    
    /**
     * Receives the tapped item's image URL and its adapter position.
     */
    var nameplateClickListener: ((String, Int) -> Unit)? = null
    
    init {
        context.obtainStyledAttributes(attrs, R.styleable.NameplateGridView).apply {
            spanCount = getInt(R.styleable.NameplateGridView_ngv_spanCount, DEFAULT_SPAN_COUNT)
            requestedSpanCount = spanCount
            maxLines = getInt(R.styleable.NameplateGridView_ngv_maxLines, Int.MAX_VALUE)
            horizontalSpacing = getDimensionPixelSize(R.styleable.NameplateGridView_ngv_horizontalSpacing, 0)
            verticalSpacing = getDimensionPixelSize(R.styleable.NameplateGridView_ngv_verticalSpacing, 0)
            autoWidth = getBoolean(R.styleable.NameplateGridView_ngv_autoWidth, false)
            recycle()
        }
        
        updateLayout()
    }
    
    /**
     * Rebuilds the GridLayoutManager for the current spanCount and swaps the old decoration for a
     * new one, since the decoration holds its own copy of spanCount and spacing; the click handler
     * is registered again on each call.
     */
    private fun updateLayout() {
        layoutManager = GridLayoutManager(context, spanCount)
        adapter = nameplateAdapter
        
        // 移除旧的 decoration
        itemDecoration?.let { removeItemDecoration(it) }
        
        // 创建新的 decoration
        itemDecoration = GridSpacingItemDecoration(spanCount, horizontalSpacing, verticalSpacing)
        addItemDecoration(itemDecoration!!)
        
        nameplateAdapter.setOnItemClickListener { _, _, position ->
            val item = nameplateAdapter.data[position] as NameplateItem
            nameplateClickListener?.invoke(item.image, position)
        }
    }
    
    /**
     * Undoes an auto-width shrink: puts back the saved width if it differs, then rebuilds with
     * requestedSpanCount if the span in use has drifted from it.
     */
    private fun syncLayoutParams() {
        layoutParams?.let { layoutParams ->
            layoutWidth?.let { it ->
                if (layoutParams.width != it) {
                    layoutParams.width = it
                    // Assigning layoutParams back is what makes the view pick up the changed
                    // width; the posted requestLayout asks again on the next frame.
                    this.layoutParams = layoutParams
                    post {
                        requestLayout()
                    }
                }
            }
        }
        // 比较 spanCount，只有当请求的 spanCount 和被请求的 spanCount 不相同的时候才更新布局
        if (spanCount != requestedSpanCount) {
            spanCount = requestedSpanCount
            updateLayout()
        }
    }
    
    /**
     * 设置靓号列表
     * @param images 图片URL列表，空白的URL会被跳过
     * @param texts 文字列表，null表示不显示文字。如果提供，索引应该与 images 对应
     */
    fun setNameplates(images: List<String>?, texts: List<String>? = null) {
        val imageList = images ?: emptyList()
        
        // 构建靓号项列表：根据 images 构建，texts 按索引对应
        // 如果 texts 为 null，则所有 text 都为 null
        // 如果 texts 不为 null，按索引对应（索引必须小于 images 的大小）
        val nameplateItems = imageList.mapIndexed { index, imageUrl ->
            if (imageUrl.isBlank()) {
                // Blank URLs are dropped after indexing, so captions keep pairing by original
                // position: images [a, ' ', c] with texts [x, y, z] give (a, x) and (c, z).
                return@mapIndexed null
            }
            // A texts list shorter than images leaves the extra items without a caption.
            val text = texts?.getOrNull(index)
            NameplateItem(
                image = imageUrl,
                text = text
            )
        }.filterNotNull()
        // No usable URL: clear the list, restore width and span, and pass false to setGone.
        if (nameplateItems.isEmpty()) {
            nameplateAdapter.setList(emptyList())
            syncLayoutParams()
            setGone(false)
            return
        }
        setGone(true)
        
        // 应用最大行数限制：计算总项目数
        val maxItems = if (maxLines == Int.MAX_VALUE) {
            nameplateItems.size
        } else {
            maxLines * requestedSpanCount
        }

        val list = nameplateItems.take(maxItems)
        val currentCount = list.size
        // 根据 currentCount（当前数量）决定布局策略
        if (layoutWidth == null) {
            // Saved only while unset, so the WRAP_CONTENT written by a shrink is never taken as
            // the width to restore.
            layoutWidth = layoutParams?.width
        }
        if (autoWidth && currentCount > 0) {
            // Example: 2 items with a requested span of 3 become a 2-column grid sized to its
            // content; a span of 1 is never shrunk.
            if (currentCount < requestedSpanCount && requestedSpanCount > 1) {
                // 数量小于默认的 spanCount，设置实际数量为 spanCount，宽度适应内容
                post {
                    // Posted work runs after setList below; it is skipped if a later call has
                    // since put a different item count in the adapter.
                    if (nameplateAdapter.data.size != currentCount) return@post
                    spanCount = currentCount
                    updateLayout()
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            } else {
                // 数量大于等于默认的 spanCount，宽度固定，所有item宽度一样
                syncLayoutParams()
            }
        } else {
            syncLayoutParams()
        }
        nameplateAdapter.setList(list)
    }
    
    /**
     * Returns the URLs as shown, after blank removal and the maxLines cap.
     */
    fun getNameplateList(): List<String> {
        return nameplateAdapter.data.map {
            (it as NameplateItem).image
        }
    }
    /**
     * 设置水平间距（dp）
     */
    fun setHorizontalSpacingDp(spacingDp: Float) {
        // Converted to pixels, then the decoration is rebuilt through updateLayout.
        horizontalSpacing = ScreenUtil.dpToPx(spacingDp)
        updateLayout()
    }
    
    /**
     * Only stored; it takes effect at the next setNameplates call.
     */
    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }
    
    fun setOnNameplateClickListener(listener: (String, Int) -> Unit) {
        nameplateClickListener = listener
    }
    
    fun setSpanCount(spanCount: Int) {
        requestedSpanCount = spanCount
        // Rebuilds only when the span in use differs, which also ends any auto-width shrink.
        if (this.spanCount != requestedSpanCount) {
            this.spanCount = requestedSpanCount
            updateLayout()
        }
    }
    
    /**
     * 设置垂直间距（dp）
     */
    fun setVerticalSpacingDp(spacingDp: Float) {
        verticalSpacing = ScreenUtil.dpToPx(spacingDp)
        updateLayout()
    }
    
    /**
     * 靓号 Adapter
     */
    class NameplateAdapter : BaseBindingAdapter<NameplateItem, ViewBinding>() {
        
        /**
         * Binds one cell: the image load runs even for a null item, and the caption is hidden when
         * the text is null or blank.
         */
        override fun convert(helper: RecyclerViewHolder<ViewBinding>, data: NameplateItem?) {
            helper as ViewBindingHolder<*>

            val item = data as NameplateItem?
            val binding = helper.binding as ItemNameplateGridBinding
            // 加载图片
            binding.ivNameplate.loadImage(item?.image)
            
            // 显示/隐藏文字
            val text = item?.text?.takeIf { it.isNotBlank() }
            binding.tvNameplate.setMarqueeText(text)
            binding.tvNameplate.setGone(text != null)
        }
        
        override fun inflateBinding(
            parent: ViewGroup,
            viewType: Int,
            inflater: LayoutInflater
        ): ViewBinding {
            val binding = ItemNameplateGridBinding.inflate(inflater, parent, false)
            // 根据条目宽度限制文字宽度
            binding.root.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
                binding.tvNameplate.maxWidth = right - left
            }
            return binding
        }
    }
    
    /**
     * 靓号项数据
     */
    data class NameplateItem(
        val image: String,
        val text: String? = null
    )
    
    /**
     * 网格间距 ItemDecoration
     */
    private class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int,
        private val topSpacing: Int,
    ) : ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: android.view.View,
            parent: RecyclerView,
            state: State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) {
                // A view without an adapter position keeps its offsets unchanged.
                return
            }
            val column = position % spanCount
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
            // 10, 0, so each gap between cells is 30 and each cell gives up 20.
            outRect.left = spacing * column / spanCount
            outRect.right = spacing - (spacing * (column + 1) / spanCount)
            // Positions 0 until spanCount make up the first row.
            if (position >= spanCount) {
                outRect.top = topSpacing
            }
        }
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 3
    }
    
}
