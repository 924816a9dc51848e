package com.lanlatix.frame.network.prober.strategy

import com.lanlatix.frame.network.data.HostError

/**
 * 单次探测结果
 */
data class ProbeResult(
    /** 是否成功 */
    val isSuccess: Boolean,
    /** 错误类型（失败时有值） */
    val error: HostError? = null,
    /** 响应耗时（毫秒） */
    val responseTimeMs: Long = 0
)
