package app.gallery

/** Gallery image settings; [GalleryAdapter] loads thumbnails only while an image loader is set. */
object ImageConfig {
    @JvmField
    var imageLoader: Any? = null
}
