/*
 * Builds the GhostMicManager for a MediaService and gives it a callback that mutes or unmutes a
 * set of remote uids. Each callback runs as a coroutine launched on the service and does nothing
 * if the channel is not joined. Muting adds the uids to remoteMutedUids and mutes each stream.
 * Unmuting leaves alone any uid the user muted manually.
 */
package com.lanlatix.frame.media

import com.lanlatix.frame.media.ghost.GhostMicManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class GhostMicManagerInitializer(private val m: MediaService) : Function0<GhostMicManager> {

    override fun invoke(): GhostMicManager {
        return GhostMicManager(m.handler) { uidSet, mute ->
            m.launch {
                withContext(m.coroutineContext) {
                    if (!m.isJoined()) {
                        // 未加入频道，忽略
                        m.logInfo("GhostMicManager punish skipped, channel not joined, uidSet:$uidSet, mute:$mute", null, true)
                        return@withContext
                    }
                    m.logInfo("GhostMicManager punish uidSet:$uidSet, mute:$mute", null, true)
                    if (mute) {
                        // 更新远端禁麦列表
                        m.remoteMutedUids.addAll(uidSet)
                        // 远端设置静音
                        uidSet.forEach {
                            m.muteRemoteAudioStreamInternal(it, true)
                        }
                    } else {
                        // 用户主动设置的静音列表
                        val manuallyMutedUids = m.manuallyMutedUids
                        // 计算禁麦列表和主动禁麦列表的差集
                        val unmuteUids = uidSet.subtract(manuallyMutedUids)
                        if (unmuteUids.isNotEmpty()) {
                            // 更新远端禁麦列表
                            m.remoteMutedUids.removeAll(unmuteUids)
                            // 所有用户都设置为禁麦，就不需要再设置取消禁麦
                            if (m.remoteAudioMuted) return@withContext
                            // 远端设置取消静音
                            unmuteUids.forEach {
                                m.muteRemoteAudioStreamInternal(it, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
