package animation

import com.lantaren.widgets.cp_trajectory_anim.CpTrajectoryTextureView

/**
 * Orders frame indexes by the scale of their frame state, smallest first, so larger frames are
 * drawn over smaller ones. An index outside the table counts as scale 0.
 */
class FrameIndexMapper(private val frameStates: List<CpTrajectoryTextureView.FrameState>) : Comparator<Int> {
    override fun compare(a: Int, b: Int): Int =
        (frameStates.getOrNull(a)?.scale ?: 0.0).compareTo(frameStates.getOrNull(b)?.scale ?: 0.0)
}
