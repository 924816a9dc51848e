package com.lanlatix.weparty.module.family.data

/**
 * Disable marks an item that cannot be chosen, unlike UnSelect.
 */
enum class SelectState{
    //未选中
    UnSelect,
    //已经选中
    Selected,
    //不可选中
    Disable,
}
