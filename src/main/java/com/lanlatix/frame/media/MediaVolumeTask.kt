/*
 * Runnable that sets joinPending when the given volume is above zero, then tells every
 * videoEventListeners entry who is speaking.
 */
package com.lanlatix.frame.media

import app.media.rtc.WeNextAudioVolumeInfo

class MediaVolumeTask(
    val service: MediaService,
    val volumeInfo: WeNextAudioVolumeInfo?
) : Runnable {
    override fun run() {
        service.run {
            joinPending.set(volumeInfo != null && volumeInfo.volume > 0)
            // Sized for all remote uids plus possibly selfUid, so three remote uids give capacity
            // four.
            val speakingUidSet = HashSet<Long>(remoteUids.size + 1).apply {
                addAll(remoteUids)
                if (joinPending.get()) {
                    add(selfUid)
                }
            }
            videoEventListeners.forEach(MediaServiceOnLocalAudioVolume1_1(speakingUidSet))
        }
    }
}
