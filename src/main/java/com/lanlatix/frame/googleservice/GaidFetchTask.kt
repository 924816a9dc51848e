package com.lanlatix.frame.googleservice

import kotlinx.coroutines.launch

// Delivers the cached GAID if present, otherwise registers a forwarder and starts fetching it
class GaidFetchTask(
  val service: GoogleService,
  val listener: CoroutineGaidListener
) : Runnable {
  /**
   * Memory cache first, then preferences, then a network fetch; an empty string means absent.
   */
  override fun run() {
    if (service.gaid.length > 0) {
      listener.onRoomNameUpdate(service.gaid)
    } else {
      service.gaid =
        service.googlePref.gAid
      if (service.gaid.length > 0) {
        listener.onRoomNameUpdate(service.gaid)
      } else {
        // The forwarder is registered before launching, so a fast result is not missed.
        service.addListener(ReferrerResultForwarder(service, listener))
        service.launch { FetchGAIdBlock(service).invoke() }
      }
    }
  }
}
