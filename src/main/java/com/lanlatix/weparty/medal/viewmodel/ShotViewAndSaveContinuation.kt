/*
 * Calls the view model's screenshot routine with a null view and returns the resulting path.
 */
package com.lanlatix.weparty.medal.viewmodel

class ShotViewAndSaveContinuation(private val model: MedalViewModel) {

    suspend fun resume(): String? {
        return model.shotViewAndSave(null)
    }
}
