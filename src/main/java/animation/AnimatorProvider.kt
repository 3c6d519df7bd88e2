package animation

import android.animation.Animator
import android.view.View

/**
 * Builds the animators an adapter plays on a row view as it appears.
 */
interface AnimatorProvider {
    fun createAnimators(view: View): Array<Animator>
}
