/*
 * Receives add taps and, for a tapped photo, every URL and local path plus its index among the
 * photos.
 */
package com.lanlatix.frame.commonui.widget.upload

interface UploadCallback {
    // 添加按钮点击
    fun onAddClick()

    // 图片点击，回调所有url
    // index：列表下标
    fun onItemRemoved(netWorkUrlList: ArrayList<String>, localPathUrlList: ArrayList<String>, index: Int)
}
