/*
 * Contract for a component that performs setup using the Application instance.
 */
package com.lanlatix.weparty.network

import android.app.Application

interface AppInitializer {
    fun initialize(application: Application)
}
