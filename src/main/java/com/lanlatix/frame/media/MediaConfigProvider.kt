/*
 * Supplies media conflict data; the same-type flag and media id may be null, and both conflict
 * lookups suspend and return Result2.
 */
package com.lanlatix.frame.media

import app.common.base.Result2

/**
 * 提供媒体冲突数据
 */
interface MediaConfigProvider {

    /**
     * 获取媒体冲突配置
     */
    fun getMediaConflictConfig(): MediaConflictConfig

    /**
     * 是否同类型媒体冲突
     */
    fun isSameTypeConflict(): Boolean?

    /**
     * 获取媒体冲突结果
     */
    suspend fun getConflictResult(): Result2<Any>

    /**
     * 检查冲突
     */
    suspend fun checkConflict(): Result2<Any>

    fun getMediaId(): Long?
}
