package com.lanlatix.frame.googleservice

import android.content.Context
import android.content.Intent
import applog.Logger
import com.lanlatix.frame.util.AppManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the GAID from the Play services advertising ID service, caches and stores it, then
// tells the listeners (onRoomNameUpdate on success, onRoomEventReceived on failure).
class FetchGAIdBlock(val service: GoogleService) {
    suspend operator fun invoke() {
        val gaid = withContext(Dispatchers.IO) {
            val connection = PlayStoreServiceConnection()
            val intent = Intent("com.google.android.gms.ads.identifier.service.START")
                .setPackage("com.google.android.gms")
            try {
                if (AppManager.appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    try {
                        AdvertisingIdBinder(connection.awaitBinder()).getAdvertisingId()
                    } finally {
                        AppManager.appContext.unbindService(connection)
                    }
                } else null
            } catch (e: Exception) {
                Logger.e("tag_google_service", "fetchGAId e:$e", null)
                null
            }
        }
        if (gaid.isNullOrEmpty()) {
            service.dispatch { it.onRoomEventReceived(GooglePlayServicesUnAvailableError()) }
        } else {
            service.gaid = gaid
            service.googlePref.gAid = gaid
            service.dispatch { it.onRoomNameUpdate(gaid) }
        }
    }
}
