/*
 * Rebuilds the service's shared remoteUids from one volume snapshot, then dispatches a copied set
 * to the video event listeners.
 */
package com.lanlatix.frame.media

import app.media.rtc.WeNextAudioVolumeInfo

// 收集音量大于0的远端用户uid并分发给监听者
class RemoteAudioVolumeTask(
	val service: MediaService,
	val volumeInfos: ArrayList<WeNextAudioVolumeInfo>
) :
	Runnable {
	override fun run() {
		service.remoteUids.clear()
		volumeInfos.forEach {
			if (it.volume > 0) {
				service.remoteUids.add(it.uid)
			}
		}
		val allUids = HashSet<Long>(service.remoteUids.size + 1).apply {
			addAll(service.remoteUids)
			// While joining is pending, selfUid goes only into the copy; the size+1 capacity
			// leaves room for it.
			if (service.joinPending.get()) {
				add(service.selfUid)
			}
		}
		val remoteVolumeCallback = MediaServiceOnRemoteAudioVolume1_2(allUids)
		service.videoEventListeners.dispatch(remoteVolumeCallback)
	}
}
