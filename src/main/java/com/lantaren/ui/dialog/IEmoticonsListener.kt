package com.lantaren.ui.dialog

import com.net.retrofit.bean.EmojiListVO
import com.lantaren.ui.viewmodel.LantaRenEmoticonsViewModel

/**
 * The emoticon picker as its tab pages see it: a tapped emoticon is applied with setEmoticons and
 * sent through getRepo().
 */
/** An emoticon of the picker's pages. */
typealias EmojiItem = EmojiListVO

interface IEmoticonsListener {
    /** Told of each emoticon the user picks; by default nothing more is done with it. */
    fun onSendEmoticonParam(item: EmojiItem?) {}

    fun setEmoticons(item: EmojiListVO) = onSendEmoticonParam(item)

    fun getRepo(): LantaRenEmoticonsViewModel
}
