package com.lanlatix.weparty.webview.component.gameloadingstyle

import app.ui.binding11.RoomCardBinding

/**
 * One style per game loading card; applyStyle sets views, then the widths are read.
 */
interface GameLoadingStyle {

    /**
     * 应用样式
     */
    fun configure(binding: RoomCardBinding, iconUrl: String?)

    /**
     * Back to the default look before the card is hidden.
     */
    fun resetStyle()

    /**
     * 获取进度最小宽度
     */
    fun getProgressMinWidth(): Float
    
    /**
     * 获取内容宽度
     */
     fun getContentWidth(): Int
}
