/*
 * Maps animation formats to and from integer codes and lowercase labels; every lookup falls back
 * to NONE for null or unmatched input.
 */
package com.lantaren.constants

enum class AnimTypeEnum(
    /**
     * 枚举类型
     */
    val code: Int,
    /**
     * 动画格式标签
     */
    val label: String
) {
    NONE(0, ""),
    SVGA(1, "svga"),
    GIF(2, "gif"),
    MP4(3, "mp4");

    companion object {
        fun fromCode(code: Int?): AnimTypeEnum {
            if (code == null) return NONE
            return values().firstOrNull { code == it.code }
                ?: NONE
        }

        fun fromLabel(label: String?): AnimTypeEnum {
            if (label == null) return NONE
            // Lowercasing makes label lookup case-insensitive, e.g. "MP4" gives MP4; an empty
            // string matches NONE's empty label.
            val lowerLabel = label.lowercase()
            return values().firstOrNull { lowerLabel == it.label }
                ?: NONE
        }
    }
}
