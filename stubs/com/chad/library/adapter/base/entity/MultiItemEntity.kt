// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// an item that tells a BaseMultiItemQuickAdapter which of its layouts it uses.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
