/*
 * Contract for the service: its source name and keys, an init step, and two suspending fetches.
 */
package com.lanlatix.frame.googleservice

interface GoogleServiceApi {
  fun getSourceName(): String

  fun getReferrerKey(): String

  fun getGaidKey(): String

  fun init()

  suspend fun fetchGpReferrerSuspend(): app.referrer.ReferrerDetails2?

  suspend fun fetchGaidSuspend(): String
}
