package app.anim.interp

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import app.gift.anim.LocationTreeNode
import java.util.LinkedList

// Holds a square sprite bitmap and the location tree nodes queued for it, starting with the root
class BitmapSpriteState(val bitmap: Bitmap, rootLocationTreeNode: LocationTreeNode) {
    /**
     * Height is ignored; a 64x80 bitmap draws only its top 64 rows.
     */
    val size = bitmap.width
    val srcRect = Rect(0, 0, size, size)
    val dstRect = Rect()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val activeNodes = ArrayList<LocationTreeNode>(4)
    val pendingNodes = ArrayList<LocationTreeNode>(4)
    /**
     * The root is queued at construction, so the queue starts non-empty.
     */
    val nodeQueue: LinkedList<LocationTreeNode> = LinkedList<LocationTreeNode>().apply {
        add(rootLocationTreeNode)
    }
}
