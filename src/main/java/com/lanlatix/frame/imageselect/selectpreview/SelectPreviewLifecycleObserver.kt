/*
 * Registers a preview-selection result contract when the owner is created, and passes each
 * result's fields to a subclass callback. launchPreview must only be called after onCreate has
 * run, because the lateinit launcher is assigned there.
 */
package com.lanlatix.frame.imageselect.selectpreview

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import previewcontract.RoleListener
import previewcontract.RoomEvent

abstract class SelectPreviewLifecycleObserver(private val registry: ActivityResultRegistry) : DefaultLifecycleObserver {

    lateinit var selectPreviewLauncher: ActivityResultLauncher<RoleListener>

    override fun onCreate(owner: LifecycleOwner) {
        // Registering with the owner in onCreate ties the launcher to the owner's lifecycle under
        // the fixed key "SelectPreview".
        selectPreviewLauncher = registry.register("SelectPreview", owner, RoomEvent()) { result ->
            onResultSelected(
                result.uri,
                result.index,
                result.source,
                result.type,
            )
        }
    }

    /**
     * Receives the result's uri, index, source and type, in that order.
     */
    abstract fun onResultSelected(uri: String, index: Int, source: String, type: String)

    fun launchPreview(entrance: String?, conversationId: String?, source: String) {
        // The constructor takes source first, which is not the order of this method's parameters.
        selectPreviewLauncher.launch(RoleListener(source, entrance, conversationId))
    }
}
