package app.trajectory

class TrajectorySurfaceRunnable(
    private val surfaceView: TrajectorySurfaceView,
    private val type:Int
) : Runnable {

    override fun run() {
        with(TrajectorySurfaceView){
            // 0 clears the trajectories, every other type draws the next frame
            when(type){
                // Type 0 only empties the list; types 1, 2 and any other value all draw a frame.
                0 -> clearTrajectories(surfaceView)
                1 -> surfaceView.drawFrame()
                else -> surfaceView.drawFrame()
            }
        }
    }
}
