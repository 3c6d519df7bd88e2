package com.lantaren.ui.dialog

import com.net.retrofit.bean.EmojiListVO
import com.lantaren.ui.viewmodel.LantaRenEmoticonsViewModel

/**
 * The emoticon picker as its tab pages see it: a tapped emoticon is applied with setEmoticons and
 * sent through getRepo().
 */
interface IEmoticonsListener {
    fun setEmoticons(item: EmojiListVO)

    fun getRepo(): LantaRenEmoticonsViewModel
}
