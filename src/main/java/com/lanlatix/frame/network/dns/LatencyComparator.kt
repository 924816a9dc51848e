/*
 * Compares record–latency pairs by their Long latency alone, putting smaller values first.
 */
package com.lanlatix.frame.network.dns

import java.lang.Long as JavaLong
import app.network.model.DnsRecord

class LatencyComparator : Comparator<Pair<DnsRecord, Long>> {
    override fun compare(o1: Pair<DnsRecord, Long>, o2: Pair<DnsRecord, Long>): Int {
        return JavaLong.compare(o1.second, o2.second)
    }
}
