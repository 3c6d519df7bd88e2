package com.example.common.widget.playresource

enum class ChatAnimTypeEnum(val value: Int, val extension: String) {
    NONE(0, ""),
    SVGA(1, "svga"),
    GIF(2, "gif"),
    MP4(3, "mp4"),
    ASSETS(4, "assets"),
    ASSETS_SVGA(5, "assets_svga");

    companion object {
        /**
         * Null or unknown values map to NONE.
         */
        fun fromValue(value: Int?): ChatAnimTypeEnum {
            return entries.firstOrNull { value == it.value } ?: NONE
        }

        fun fromExtension(extension: String): ChatAnimTypeEnum {
            // Matching ignores case. Unknown extensions map to NONE.
            return entries.firstOrNull { extension.lowercase() == it.extension } ?: NONE
        }
    }
}
