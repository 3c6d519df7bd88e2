package imageloader

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** A Glide target of a fixed size whose subclasses take the loaded resource alone. */
abstract class GlideTarget<T>(width: Int, height: Int) : CustomTarget<T>(width, height) {

    abstract fun onResourceReady(resource: T)

    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        onResourceReady(resource)
    }
}
