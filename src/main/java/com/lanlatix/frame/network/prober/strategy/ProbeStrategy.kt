package com.lanlatix.frame.network.prober.strategy

/**
 * 探测策略接口
 */
interface ProbeStrategy {
    /** 策略名称 */
    val name: String

    /**
     * 探测指定 host 是否可达
     * @param host 目标 host
     * @param probeUrl 探测 URL，可为 null 或空字符串
     * @return 探测结果，返回 null 表示 probeUrl 为空或无效
     */
    fun probe(host: String, probeUrl: String?): ProbeResult?
}
