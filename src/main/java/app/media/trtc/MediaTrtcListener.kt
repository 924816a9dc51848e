/*
 * Bridges TRTC SDK callbacks to the owning RtcSession: each override calls the base
 * implementation, logs where useful, then reads owner.roomInfo and hands the event to
 * owner.callback. Within this listener only onEnterRoom writes owner.inRoom, and it measures join
 * latency against owner.lastActionTime, which the session has to set before it enters the room.
 * Join failures and the SDK's general errors both become RtcError values, tagged JOIN_CHANNEL or
 * COMMON, and go through the same callback.onError.
 */
package app.media.trtc

import android.os.Bundle
import android.os.SystemClock
import app.media.rtc.RtcError
import app.media.rtc.WeNextAudioVolumeInfo
import applog.Logger
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.WeNextRtcError
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * Adapts TRTC SDK callbacks for one RtcSession, forwarding each to owner.callback with the
 * session's channelInfo attached.
 */
class MediaTrtcListener(val owner: RtcSession) : TRTCCloudListener() {

    override fun onCameraDidReady() {
        super.onCameraDidReady()
        Logger.d("tag_media_trtc", "onCameraDidReady", null)
        owner.callback.onCameraDidReady()
    }

    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes do
        // not skew the latency; lastActionTime has to come from the same clock for the difference
        // to mean anything.
        val endRecordTime = SystemClock.elapsedRealtime()
        // Join latency is measured from owner.lastActionTime, so for example a start at 1000 and a
        // callback at 1450 reports 450.
        val elapsed = endRecordTime - owner.lastActionTime
        val channelInfo = owner.roomInfo
        val roomId = channelInfo.channel
        Logger.d("tag_media_trtc", "onEnterRoom, roomId:$roomId, elapsed:$elapsed, result:$result", null)
        val service = owner.callback
        // A positive result counts as a successful join; zero or a negative value is a failure,
        // and the raw value becomes the RtcError code, so a result of -3 gives ERR_JOIN_CHANNEL
        // with code -3.
        if (result > 0L) {
            // inRoom is updated before the callback runs, so a listener that queries the session
            // sees the new state.
            owner.inRoom = true
            service.onJoinChannelSuccess(channelInfo, elapsed)
        } else {
            owner.inRoom = false
            val error = WeNextRtcError.ERR_JOIN_CHANNEL
            val rtcError = RtcError(channelInfo.rtcType, result, error = error, errorPath = RtcErrorPath.JOIN_CHANNEL)
            service.onError(channelInfo, rtcError)
        }
    }

    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        super.onError(errCode, errMsg, extraInfo)
        val roomId = owner.roomInfo.channel
        Logger.e(
            "tag_media_trtc",
            "onError, roomId:$roomId, errCode:$errCode, errMsg:$errMsg, extraInfo:$extraInfo",
            null
        )
        // TRTC error codes of mic, speaker and screen capture failures
        val errType = when (errCode) {
            -1302,
            -1317,
            -1319 -> WeNextRtcError.ERR_MIC
            -1321 -> WeNextRtcError.ERR_SPEAKER
            -102015 -> WeNextRtcError.ERR_CAPTURE_SCREEN
            else -> WeNextRtcError.ERR_UNDO
        }
        val service = owner.callback
        val channelInfo = owner.roomInfo
        // A null errMsg is passed on as an empty string, and codes outside the mapping keep their
        // raw value with ERR_UNDO as the type.
        val rtcError = RtcError(channelInfo.rtcType, errCode.toLong(), errMsg ?: "", errType, RtcErrorPath.COMMON)
        service.onError(channelInfo, rtcError)
    }

    override fun onExitRoom(reason: Int) {
        super.onExitRoom(reason)
        val channelInfo = owner.roomInfo
        val roomId = channelInfo.channel
        Logger.d("tag_media_trtc", "onExitRoom, roomId:$roomId, reason:$reason", null)
        // The exit reason is only logged, and the leave callback gets null in its place.
        owner.callback.onLeaveChannel(channelInfo, null)
    }

    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        super.onFirstVideoFrame(userId, streamType, width, height)
        val service = owner.callback
        service.onFirstVideoFrame(userId, streamType, width, height)
    }

    override fun onRemoteVideoStatusUpdated(userId: String?, streamType: Int, status: Int, reason: Int, extraInfo: Bundle?) {
        super.onRemoteVideoStatusUpdated(userId, streamType, status, reason, extraInfo)
        val service = owner.callback
        // status is not passed on; only userId, streamType, reason and extraInfo reach the
        // callback.
        service.onRemoteVideoStatusUpdated(userId, streamType, reason, extraInfo)
    }

    override fun onSendFirstLocalAudioFrame() {
        super.onSendFirstLocalAudioFrame()
        // Only logged; nothing is forwarded to the session callback.
        Logger.d("tag_media_trtc", "onSendFirstLocalAudioFrame", null)
    }

    override fun onSendFirstLocalVideoFrame(streamType: Int) {
        super.onSendFirstLocalVideoFrame(streamType)
        Logger.d("tag_media_trtc", "onSendFirstLocalVideoFrame, streamType:$streamType", null)
        owner.callback.onSendFirstLocalVideoFrame(streamType)
    }

    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        super.onUserAudioAvailable(userId, available)
        // User ids are parsed as numbers, and a null or non-numeric id becomes a null micRoundId
        // instead of throwing.
        val micRoundId = userId?.toLongOrNull()
        owner.callback.updateGhostMic(micRoundId, available)
    }

    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
        Logger.d("tag_media_trtc", "onUserVideoAvailable userId:$userId, available:$available", null)
        owner.callback.onUserVideoAvailable(userId, available)
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?, totalVolume: Int) {
        super.onUserVoiceVolume(userVolumes, totalVolume)
        // A null list produces no callbacks at all, not even an empty volume list.
        if (userVolumes == null) {
            return
        }
        val rtcSession = owner
        // Holds the local user's entry; if several entries qualify the last one wins, and it stays
        // null when none does.
        var self: WeNextAudioVolumeInfo? = null
        val audioVolumeInfoList = mutableListOf<WeNextAudioVolumeInfo>().apply {
            for (userVolume in userVolumes) {
                // A null, empty or non-numeric id maps to 0 and is then treated as the local user,
                // like the session's own uid.
                val userId = userVolume.userId?.toLongOrNull() ?: 0L
                // With uid 42 and ids "", "42", "77", the first two both go to self and the "42"
                // entry is kept, so only 77 reaches the list.
                if (userId == 0L || userId == rtcSession.roomInfo.uid) {
                    self = WeNextAudioVolumeInfo(userVolume.volume, userVolume.vad, userId)
                    continue
                }
                val audioVolumeInfo = WeNextAudioVolumeInfo(userVolume.volume, userVolume.vad, userId)
                add(audioVolumeInfo)
            }
        }
        // Dispatched even when self is null, and before the remote list, so receivers see the
        // local volume first.
        rtcSession.callback.dispatchChannelEvent(rtcSession.roomInfo, self)
        rtcSession.callback.onAudioVolumeIndication(rtcSession.roomInfo, audioVolumeInfoList)
    }
}
