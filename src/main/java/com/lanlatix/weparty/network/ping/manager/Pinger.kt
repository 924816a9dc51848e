/*
 * Entry point for starting or restarting the keep-alive ping schedule.
 */
package com.lanlatix.weparty.network.ping.manager

interface Pinger {
    fun ping()
}
