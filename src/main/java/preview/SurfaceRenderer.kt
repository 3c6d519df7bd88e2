package preview

/** A preview implementation that draws into a SurfaceView (rather than a TextureView). */
interface SurfaceRenderer
