/*
 * Registers a WelcomeMsgContract launcher with the given ActivityResultRegistry when the lifecycle
 * owner reaches ON_CREATE, lets callers start it with a path string, and passes each result to the
 * subclass's onResult. The registered flag guards launchWelcomeMsg, because calling it before
 * registration would otherwise touch the uninitialized lateinit launcher.
 */
package com.lanlatix.weparty.room.attr.data

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import applog.Logger as LogUtil

abstract class WelcomeMsgLifecycleObserver(
    private val registry: ActivityResultRegistry
) : LifecycleEventObserver {

    lateinit var welcomeMsgLauncher: ActivityResultLauncher<String>
    private var registered = false

    fun onCreate(owner: LifecycleOwner) {
        // Passing the owner ties the launcher to that owner's lifecycle, so the registry drops it
        // on ON_DESTROY. Registration must happen before the owner is STARTED, which is why it
        // runs on ON_CREATE.
        welcomeMsgLauncher = registry.register(
            "WelcomeMsgSetting",
            owner,
            WelcomeMsgContract(),
            { onResult(it) }
        )
        registered = true
    }

    fun launchWelcomeMsg(path: String) {
        if (!registered) {
            LogUtil.warn(tag = "tag_room", "WelcomeMsgLifecycleObserver launch fail, for not register")
            return
        }
        welcomeMsgLauncher.launch(path)
    }

    abstract fun onResult(result: WelcomeMsgResult)

    /**
     * Processes the next event in the event flow.
     *
     * @param source the [LifecycleOwner] which received the event
     * @param event  the event received by the [LifecycleEventObserver]
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                onCreate(source)
            }
            else -> {

            }
        }
    }
}
