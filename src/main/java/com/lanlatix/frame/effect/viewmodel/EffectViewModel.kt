/*
 * Decodes an SVGA animation from a URL in a coroutine on ioScope, delivering the entity or null
 * through LiveData.
 */
package com.lanlatix.frame.effect.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.effect.svga.parser
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.launch
import result.RoomJoinResult

class EffectViewModel : BaseViewModel() {
    fun decodeFromURL(url: String): LiveData<SVGAVideoEntity?> {
        // Each call gets its own holder, so separate decodes don't share a result.
        val result = SingleEventLiveData<SVGAVideoEntity?>()
        ioScope.launch {
            // A failed decode is delivered as null
            val entity = when (val decodeResult = parser.sSSSs5sS(url)) {
                is RoomJoinResult.Success -> decodeResult.data
                is RoomJoinResult.Failure -> null
            }
            emit(result, entity)
        }
        // Returned immediately; the value arrives once decoding finishes.
        return result
    }
}
