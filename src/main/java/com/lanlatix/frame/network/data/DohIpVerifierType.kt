/*
 * Verifier types for DOH IPs, each with an integer code.
 */
package com.lanlatix.frame.network.data

// DOH-IP的校验类型
enum class DohIpVerifierType(val type: Int) {
    TCP_REACHABILITY_VERIFIER(1), // TCP可达性验证
    HTTPS_VERIFIER(2), // Https验证
    ;

    companion object
}
