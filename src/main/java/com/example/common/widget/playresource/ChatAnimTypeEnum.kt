package com.example.common.widget.playresource

enum class ChatAnimTypeEnum(val value: Int, val extension: String) {
    NONE(0, ""),
    SVGA(1, "svga"),
    GIF(2, "gif"),
    MP4(3, "mp4"),
    ASSETS(4, "assets"),
    ASSETS_SVGA(5, "assets_svga");

    companion object {
        /** A remote .svga url plays as SVGA. */
        val REMOTE_SVGA get() = SVGA

        /** A remote .mp4 url plays as MP4 (VAP). */
        val REMOTE get() = MP4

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
