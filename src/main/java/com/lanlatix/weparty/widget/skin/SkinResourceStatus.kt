package com.lanlatix.weparty.widget.skin

/**
 *皮肤状态类型
 */
enum class SkinResourceStatus {
    /**
     * 展示普通状态
     */
    NORMAL,
    /**
     * 选择(选中)
     */
    SELECTED,
}
