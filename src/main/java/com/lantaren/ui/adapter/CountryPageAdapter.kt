/*
 * Shows one page per region, and each page holds its own list of rooms built from a per-region
 * state held in stateMap. When a page is bound, the adapter looks up its region's state. It
 * rebuilds the page's inner list as a one-column list or a two-column grid when the adapter-wide
 * isGrid flag has changed, then either appends the new rooms or replaces them all. Last, it shows
 * the full-page spinner, the load-more footer, the empty view or the retry message. Each page asks
 * for more rooms through onLoadMore when scrolled near its end, and calls onRetry when its message
 * is tapped. regions, stateMap and isGrid are plain vars, so pages only pick up new values when
 * they are rebound.
 */
package com.lantaren.ui.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.emicaluclator.loancalculations.R
import com.example.common.utils.DisplayUtils
import com.lantaren.bean.MainVoiceRecommendItem
import com.lantaren.bean.MainVoiceRecommendListType
import com.lantaren.ui.viewmodel.RoomCountryPageState

class CountryPageAdapter(
    private val fragmentManager: FragmentManager,
    private val clickListener: MainVoiceRecommendListAdapter2.ClickListener,
    private val onLoadMore: (String) -> Unit,
    private val onRetry: (String) -> Unit
) : RecyclerView.Adapter<CountryPageAdapter.CountryPageViewHolder>() {

    /**
     * Starts with one empty region, so the adapter shows a single page before any regions are set.
     */
    var regions: List<String> = listOf("")
    var stateMap: Map<String, RoomCountryPageState> = emptyMap()
    var isGrid: Boolean = false

    init {
        setHasStableIds(true)
    }

    /**
     * Positions out of range map to the empty region instead of throwing.
     */
    fun getRegion(position: Int): String {
        return if (position in 0..regions.lastIndex) regions[position] else ""
    }

    class CountryPageViewHolder(
        itemView: View,
        private val fragmentManager: FragmentManager,
        private val clickListener: MainVoiceRecommendListAdapter2.ClickListener,
        private val onLoadMore: (String) -> Unit,
        val onRetry: (String) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_recommend_voice_room)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress_loading)
        /**
         * Inflated once per holder and reused, being added to and removed from roomAdapter as
         * loading starts and stops.
         */
        val footerView = LayoutInflater.from(itemView.context).inflate(R.layout.layout_refresh_normber, null)
        val footerImage: ImageView = footerView.findViewById<ImageView>(R.id.ivRefresh).also {
            it.setImageResource(R.mipmap.icon_load_more)
        }
        val emptyStateView: View = itemView.findViewById(R.id.view_empty_state)
        val messageView: TextView = itemView.findViewById(R.id.tv_page_message)

        lateinit var roomAdapter: MainVoiceRecommendListAdapter2
        var state: RoomCountryPageState? = null
        var currentRegion: String = ""
        /**
         * The list last given to roomAdapter, compared on the next bind to detect an append; null
         * forces a full replace.
         */
        var rooms: List<MainVoiceRecommendItem>? = null
        var isGrid: Boolean = false
        /**
         * Tracks whether the footer is attached, so setLoading adds or removes it at most once.
         */
        private var isLoading = false

        init {
            // Must run first because it creates roomAdapter, which the scroll listener reads.
            setGridMode(false)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dy <= 0) return
                    // GridLayoutManager extends LinearLayoutManager, so this cast works in both
                    // modes.
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val state = state
                    // Skips when there is no state, no first load yet, no further page, or a load
                    // already running.
                    if (state == null || !state.loaded || !state.hasNext || state.loading) return
                    if (roomAdapter.data.isEmpty()) return
                    // With 20 rooms this fires once the last visible position reaches 17, and it
                    // can fire on each scroll event until a rebind brings a state whose loading
                    // flag is set.
                    if (layoutManager.findLastVisibleItemPosition() >= roomAdapter.data.size - 3) {
                        onLoadMore(currentRegion)
                    }
                }
            })
            // Reads currentRegion at tap time, so it follows the holder after a rebind.
            messageView.setOnClickListener { onRetry(currentRegion) }
        }

        fun setLoading(loading: Boolean) {
            if (isLoading == loading) return
            isLoading = loading
            if (loading) {
                roomAdapter.addFooterView(footerView)
                // Plays the animated image, showing the static one until it loads; clear cancels
                // that request before the static image is restored.
                Glide.with(footerImage)
                    .asGif()
                    .load(R.mipmap.icon_load_more_gif)
                    .placeholder(R.mipmap.icon_load_more)
                    .into(footerImage)
            } else {
                Glide.with(footerImage).clear(footerImage)
                footerImage.setImageResource(R.mipmap.icon_load_more)
                roomAdapter.removeFooterView(footerView)
            }
        }

        fun setGridMode(isGrid: Boolean) {
            // The footer sits in the old adapter, so it is detached first; resetting isLoading
            // lets the next bind attach it to the new adapter.
            if (::roomAdapter.isInitialized && isLoading) {
                setLoading(false)
            }
            this.isGrid = isGrid
            // The new adapter starts empty, so the next bind must hand it the full list.
            rooms = null
            roomAdapter = MainVoiceRecommendListAdapter2(
                clickListener = clickListener,
                fragmentManager = fragmentManager,
                useDoubleLayout = isGrid
            ).also { it.gameEntryState = false }
            // Drops recycled views built by the previous adapter's layout mode.
            recyclerView.recycledViewPool.clear()
            // Removes every decoration so repeated switches do not stack grid spacing.
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            val horizontalPadding = if (isGrid) itemView.resources.getDimensionPixelSize(R.dimen.sw_10dp) else 0
            recyclerView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            recyclerView.layoutManager = if (isGrid) {
                GridLayoutManager(itemView.context, 2).also { layoutManager ->
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // AGENT items fill both columns; any position with no data item gets
                            // one column.
                            return if (roomAdapter.data.getOrNull(position)?.itemType == MainVoiceRecommendListType.AGENT) 2 else 1
                        }
                    }
                }
            } else {
                LinearLayoutManager(itemView.context)
            }
            if (isGrid) {
                // In dp this works out to 13 − 8 = 5.
                val leftSpace = DisplayUtils.dpToPx(itemView.context, 13f) - DisplayUtils.dpToPx(itemView.context, 8f)
                // In dp this works out to 12 − 6 × 2 = 0, so edgeSpacing is 0 here.
                val rightSpace = DisplayUtils.dpToPx(itemView.context, 12f) - DisplayUtils.dpToPx(itemView.context, 6f) * 2
                // In dp this works out to 5 − 3 = 2, and the result is clamped so it is never
                // negative.
                val horizontalSpacing = (leftSpace - DisplayUtils.dpToPx(itemView.context, 3f)).coerceAtLeast(0)
                recyclerView.addItemDecoration(
                    GridSpacingItemDecoration(
                        spacing = horizontalSpacing,
                        edgeSpacing = rightSpace.coerceAtLeast(0),
                        rowSpacing = DisplayUtils.dpToPx(itemView.context, 6f)
                    )
                )
            }
            recyclerView.adapter = roomAdapter
        }
    }

    class GridSpacingItemDecoration(
        private val spacing: Int,
        private val edgeSpacing: Int,
        private val rowSpacing: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * Full-width items get no side offsets; the two columns split spacing between them; rows
         * after the first get a top offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val layoutManager = parent.layoutManager
            if (layoutManager !is GridLayoutManager) return
            if (layoutManager.spanSizeLookup.getSpanSize(position) == 2) {
                outRect.left = 0
                outRect.right = 0
            } else {
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, 2)
                // With spacing 4: column 0 gets left 0 and right 2, column 1 gets left 2 and right
                // 0, so the gap between columns totals 4.
                val left = spacing * spanIndex / 2
                val right = spacing - (spanIndex + 1) * spacing / 2
                // In right-to-left layouts the offsets are mirrored, because column 0 is drawn on
                // the right.
                if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    outRect.left = right
                    outRect.right = left
                } else {
                    outRect.left = left
                    outRect.right = right
                }
            }
            // The first row gets no top offset.
            if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, 2) > 0) {
                // The item just before the first item of this row; a full-width item there gives
                // rowSpacing, otherwise edgeSpacing is used.
                val previousPosition = position - layoutManager.spanSizeLookup.getSpanIndex(position, 2) - 1
                outRect.top = if (previousPosition >= 0 && layoutManager.spanSizeLookup.getSpanSize(previousPosition) == 2) {
                    rowSpacing
                } else {
                    edgeSpacing
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryPageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lantaren_recommend_country_page, parent, false)
        return CountryPageViewHolder(view, fragmentManager, clickListener, onLoadMore, onRetry)
    }

    override fun onBindViewHolder(holder: CountryPageViewHolder, position: Int) {
        val region = getRegion(position)
        val newState = stateMap[region]
        val newIsGrid = isGrid
        val previousRegion = holder.currentRegion
        val previousIsGrid = holder.isGrid
        holder.currentRegion = region
        holder.state = newState
        val pageState = newState ?: RoomCountryPageState()
        // Also acts as the mode-switch flag: NO_POSITION means the mode is unchanged, otherwise it
        // holds the old first visible item, clamped at 0.
        val restoreScrollPosition = if (previousIsGrid != newIsGrid) {
            (holder.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()?.coerceAtLeast(0)
                ?: 0
        } else {
            RecyclerView.NO_POSITION
        }
        if (restoreScrollPosition >= 0) {
            holder.setGridMode(newIsGrid)
        }
        // Read after a mode switch, which resets the holder's rooms
        val oldRooms = holder.rooms
        // A region change, or a reset after a mode switch, replaces the whole list.
        if (previousRegion != region || oldRooms == null) {
            holder.roomAdapter.setNewData(pageState.items.toMutableList())
        } else if (oldRooms !== pageState.items) {
            // For example, 20 old rooms and 40 new ones whose first 20 match lead to appending 20;
            // any other change replaces the list.
            if (pageState.items.size > oldRooms.size && pageState.items.subList(0, oldRooms.size) == oldRooms) {
                // The list only grew at the end: append the new items
                holder.roomAdapter.addData(pageState.items.subList(oldRooms.size, pageState.items.size))
            } else {
                holder.roomAdapter.setNewData(pageState.items.toMutableList())
            }
        }
        // Stores this reference for the next identity and prefix check.
        holder.rooms = pageState.items
        if (restoreScrollPosition >= 0) {
            holder.recyclerView.scrollToPosition(restoreScrollPosition)
        }
        // The full-page spinner shows only while loading with nothing to list.
        holder.progressBar.visibility = if (pageState.loading && pageState.items.isEmpty()) View.VISIBLE else View.GONE
        // Load-more progress uses the footer, and only when rooms are already shown.
        holder.setLoading(pageState.loadingMore && pageState.items.isNotEmpty())
        // The empty view and the error message never show together, since one needs error to be
        // null and the other needs it set.
        val showEmpty = pageState.loaded && !pageState.loading && pageState.items.isEmpty() && pageState.error == null
        holder.emptyStateView.visibility = if (showEmpty) View.VISIBLE else View.GONE
        val showError = !pageState.loading && pageState.items.isEmpty() && pageState.error != null
        holder.messageView.visibility = if (showError) View.VISIBLE else View.GONE
        holder.messageView.text = holder.itemView.context.getString(R.string.lantaren_recommend_retry)
        // The click listener is always set, but the message only accepts taps while there is an
        // error.
        holder.messageView.isClickable = pageState.error != null
    }

    override fun onBindViewHolder(holder: CountryPageViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are ignored; a full rebind stays light because of the identity and prefix
        // checks above.
        onBindViewHolder(holder, position)
    }

    override fun getItemCount(): Int = regions.size

    override fun getItemId(position: Int): Long = getRegion(position).hashCode().toLong()
}
