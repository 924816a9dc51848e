package app.room.listener2

import room.listener.BaseRoomListener

// 文本事件监听
interface TextEventListener: BaseRoomListener {
    // 同屏事件 错误信息上报
    fun onErrorReported(errorCode: Int, message: String)
}
