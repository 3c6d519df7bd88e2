package app.callbacks

/**
 * An item shown at a position on screen. positionX and positionY hold that position in pixels;
 * updateView applies them to what the item shows.
 */
abstract class BaseDisplayItem {
    var positionX = 0
    var positionY = 0

    abstract fun updateView()
}
