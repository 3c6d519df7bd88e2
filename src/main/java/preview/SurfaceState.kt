package preview

import android.util.Size
import androidx.camera.core.SurfaceRequest
import renlator.ActionDispatcher

/** The surface request a preview surface serves, its target size and its stream dispatcher. */
class SurfaceState {
    @JvmField
    var surfaceRequest: SurfaceRequest? = null

    @JvmField
    var surfaceTarget: Size? = null

    @JvmField
    var dispatcher: ActionDispatcher? = null
}
