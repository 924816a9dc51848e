package com.lanlatix.frame.commonui.recycleview.adapter.multitype

/**
 * The app's name for MultiType's item view binder (com.drakeet.multitype).
 */
typealias ItemViewBinder<T, VH> = com.drakeet.multitype.ItemViewBinder<T, VH>
