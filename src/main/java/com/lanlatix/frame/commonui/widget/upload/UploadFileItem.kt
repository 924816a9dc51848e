package com.lanlatix.frame.commonui.widget.upload

/**
 * holder的数据绑定对象
 */
data class UploadFileItem(
    /**
     * 网络图片Url
     */
    val uri: String? = null,
    val type: Int = 0,
    /**
     * 本地图片Url
     */
    val path: String? = null,
    /**
     * 是否是添加按钮
     */
    val addBtn: Boolean = false,
)
