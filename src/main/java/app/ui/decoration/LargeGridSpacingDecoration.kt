/*
 * Spaces items of a five-column grid so the gaps between columns equal spacing while the outer
 * edges get none. Rows after the first get topSpacing above them, and no item gets space below.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R

class LargeGridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

  val spacing = context.resources.getDimensionPixelSize(R.dimen.sw_10dp)
  val topSpacing = context.resources.getDimensionPixelSize(R.dimen.sw_1dp)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val spanCount = 5
    val column = position % spanCount

    // 列间距
    outRect.left = column * spacing / spanCount
    // Neighbouring right and left offsets add up to spacing. If spacing were 10 px, column 2 gets
    // left 4 and right 4, and column 4 gets right 0; spanCount must match the layout's span.
    outRect.right = spacing - (column + 1) * spacing / spanCount

    // 行间距（第一行 top=0，其余行只留顶部间距）
    outRect.top = if (position < spanCount) 0 else topSpacing
    outRect.bottom = 0
  }
}
