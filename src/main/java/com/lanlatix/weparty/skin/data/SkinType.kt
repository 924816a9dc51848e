package com.lanlatix.weparty.skin.data

// 皮肤类别 0明亮，1暗黑
enum class SkinType(val type: Int) {
    /**
     * Declared dark first, so ordinal does not match type; compare by type.
     */
    DARK(1),//1是暗
    LIGHT(0),//0是亮
}
