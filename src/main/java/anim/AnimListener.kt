package anim

/**
 * The app's playback listener for its own animation views (VapAnimView, PlayOneByOneSvgaImageView and
 * the views built on them): start, finish, failure and destroy of one animation. Every method has an
 * empty default, so a listener overrides only what it uses.
 */
interface AnimListener {
    fun onStart() {}

    fun onFinish() {}

    fun onRepeat() {}

    fun onFailed() {}

    fun onError() {}

    fun onDestroy() {}

    fun onVideoStart() {}

    fun onVideoRender() {}

    fun onRender() {}

    fun onVideoComplete() {}

    fun onVideoRestart() {}

    fun onVideoDestroy() {}

    fun onAnimStart() {}

    fun onAnimStop() {}

    fun onAnimRepeat() {}
}
