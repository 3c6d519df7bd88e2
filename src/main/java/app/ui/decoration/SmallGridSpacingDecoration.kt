/*
 * Same scheme as the large grid, with six columns and a smaller column gap.
 */
package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.emicaluclator.loancalculations.R

class SmallGridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

  val spacing = context.resources.getDimensionPixelSize(R.dimen.sw_4dp)
  val topSpacing = context.resources.getDimensionPixelSize(R.dimen.sw_1dp)

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    if (position == RecyclerView.NO_POSITION) return
    val spanCount = 6
    val column = position % spanCount

    // 列间距
    outRect.left = column * spacing / spanCount
    // Integer division still sums exactly. If spacing were 4 px, column 1 gets left 0 and right 3,
    // and column 2 gets left 1 and right 2, so their gap is 3 + 1 = 4.
    outRect.right = spacing - (column + 1) * spacing / spanCount

    // 行间距（第一行 top=0，其余行只留顶部间距）
    outRect.top = if (position < spanCount) 0 else topSpacing
    outRect.bottom = 0
  }
}
