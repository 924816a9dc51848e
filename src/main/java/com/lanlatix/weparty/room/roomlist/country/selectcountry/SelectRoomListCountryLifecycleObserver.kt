/*
 * Registers an activity-result launcher when the lifecycle owner is created, and forwards each
 * returned result's country to the abstract onCountrySelected a subclass supplies. Both properties
 * are lateinit, so registry must be assigned before onCreate runs, and launcher exists only after
 * it.
 */
package com.lanlatix.weparty.room.roomlist.country.selectcountry

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

abstract class SelectRoomListCountryLifecycleObserver : DefaultLifecycleObserver {

    lateinit var registry: ActivityResultRegistry
    /**
     * Set in onCreate; launching a request before then throws, because the property is still
     * uninitialized.
     */
    lateinit var launcher: ActivityResultLauncher<SelectRoomListCountryRequest>

    abstract fun onCountrySelected(country: String)

    override fun onCreate(owner: LifecycleOwner) {
        // The country picked on the result screen is handed to onCountrySelected
        launcher = registry.register("SelectRoomListCountry",
                owner, RoleResultContract()) { receiveIt ->
            onCountrySelected(receiveIt.country)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
