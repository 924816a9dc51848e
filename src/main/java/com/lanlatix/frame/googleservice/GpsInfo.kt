/*
 * Pairs a GAID with a nullable tracking flag; toString labels it GPSInfo.
 */
package com.lanlatix.frame.googleservice

data class GpsInfo(val gaid: String, val trackingEnabled: Boolean?) {
  override fun toString(): String {
    return "GPSInfo(gaid=$gaid, trackingEnabled=$trackingEnabled)"
  }
}
