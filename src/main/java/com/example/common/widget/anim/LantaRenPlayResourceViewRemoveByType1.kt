package com.example.common.widget.anim

/**
 * This function object is applied to a single PlayResourceData.
 */
internal class LantaRenPlayResourceViewRemoveByType1 : (PlayResourceData) -> Unit {
    override fun invoke(item: PlayResourceData) {
        // Reads the item's type code, then always ends in a NullPointerException.
        val code = item.playAnimType.typeId
        throw NullPointerException()
    }

}
