package com.lanlatix.weparty.welnonia.manager

import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.storage.file.WeFile
import listener.DialogClickListener
import app.common.base.Result2
import app.room2.RoomUserEnterAttr

/**
 * 进场特效管理器接口
 */
interface IWelnoNiaManager : FrameListenerRegistry<DialogClickListener> {

    /**
     * 下载特效资源
     */
    suspend fun downloadResource(url: String, priority: TaskPriority): Result2<WeFile>?

    /**
     * 获取待处理的进场特效
     */
    fun takePendingEffects(): HashMap<Long, RoomUserEnterAttr>

    /**
     * 初始化进场特效管理器
     */
    fun initialize()
}
