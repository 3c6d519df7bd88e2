/*
 * Tree node around one gift animation item; data-class equality ignores its mutable children.
 */
package app.gift.anim

data class LocationTreeNode(val data: SendGiftAnimItem) {
    val children = ArrayList<LocationTreeNode>()
}
