/*
 * Maps a nullable Boolean to true unless it is exactly false, so null reads as true.
 */
package com.example.common.utils

class RestrictedContentVisibilityChanges1 : Function1<Boolean?,Boolean> {
    override fun invoke(it: Boolean?):Boolean {
       return it != false
    }
}
