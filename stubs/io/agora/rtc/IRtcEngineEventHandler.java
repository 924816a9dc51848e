// Stand-in for the Agora RTC SDK 3.x event handler (io.agora.rtc.IRtcEngineEventHandler): the
// callbacks the app's Agora wrapper overrides, plus the two report types they carry. The stand-in
// engine (RtcEngine) calls them; nothing else does.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    public static class RtcStats {
        public int totalDuration;
        public int txAudioKBitRate;
        public int rxAudioKBitRate;
        public int lastmileDelay;
        public int gatewayRtt;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {}

    public void onLeaveChannel(RtcStats stats) {}

    public void onClientRoleChanged(int oldRole, int newRole) {}

    public void onError(int err) {}

    public void onConnectionStateChanged(int state, int reason) {}

    public void onNetworkTypeChanged(int type) {}

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    public void onRequestToken() {}

    public void onTokenPrivilegeWillExpire(String token) {}

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}

    public void onAudioRouteChanged(int routing) {}

    public void onAudioMixingStateChanged(int state, int reason) {}

    public void onAudioSubscribeStateChanged(String channel, int uid, int oldState, int newState, int elapseSinceLastState) {}
}
