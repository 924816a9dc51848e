// Stand-in for the Agora RTC SDK 3.x engine (io.agora.rtc.RtcEngine), whose native voice engine
// can't load on the JVM. It carries no audio: it keeps the channel, role, mute and mixing state it
// is told and answers through the event handler as the SDK does, on a callback thread of its own
// (join -> onJoinChannelSuccess, leave -> onLeaveChannel, mixing -> onAudioMixingStateChanged).
// Only the members the app's Agora wrapper calls.
package io.agora.rtc;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class RtcEngine {
    private static RtcEngine instance;

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("an app id is needed");
        }
        // One engine per process, as in the SDK: a second create hands the same engine the new
        // event handler.
        if (instance == null) instance = new Engine(config.mEventHandler);
        else ((Engine) instance).handler = config.mEventHandler;
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) ((Engine) instance).release();
        instance = null;
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int uid);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int registerAudioFrameObserver(IAudioFrameObserver observer);

    public abstract int setEnableSpeakerphone(boolean enabled);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int adjustRecordingSignalVolume(int volume);

    public abstract int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle);

    public abstract int stopAudioMixing();

    public abstract int pauseAudioMixing();

    public abstract int resumeAudioMixing();

    public abstract int adjustAudioMixingVolume(int volume);

    public abstract int getAudioMixingPlayoutVolume();

    public abstract int getAudioMixingDuration();

    public abstract int getAudioMixingCurrentPosition();

    public abstract int setAudioMixingPosition(int pos);

    public abstract IAudioEffectManager getAudioEffectManager();

    private static final class Engine extends RtcEngine {
        private volatile IRtcEngineEventHandler handler;
        private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "agora-standin-callbacks");
            t.setDaemon(true);
            return t;
        });
        private final IAudioEffectManager effects = new IAudioEffectManager();
        private String channel;
        private int uid;
        private long joinedAt;
        private int role = Constants.CLIENT_ROLE_AUDIENCE;
        private String token;
        private boolean localMuted;
        private boolean allRemoteMuted;
        private final Set<Integer> remoteMuted = new HashSet<>();
        private String mixingPath;
        private boolean mixingPaused;
        private int mixingVolume = 100;
        private int mixingPosition;

        Engine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        private void post(Runnable r) {
            if (handler != null && !callbacks.isShutdown()) callbacks.execute(r);
        }

        void release() {
            callbacks.shutdown();
        }

        @Override public synchronized int setChannelProfile(int profile) { return 0; }

        @Override public synchronized int setClientRole(int role) {
            if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -2;
            int old = this.role;
            this.role = role;
            if (channel != null && old != role) post(() -> handler.onClientRoleChanged(old, role));
            return 0;
        }

        @Override public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { return 0; }

        @Override public synchronized int joinChannel(String token, String channelName, String optionalInfo, int uid) {
            if (channelName == null || channelName.isEmpty()) return -2;
            if (channel != null) return -17; // ERR_JOIN_CHANNEL_REJECTED: already in a channel
            this.channel = channelName;
            this.uid = uid;
            this.token = token;
            this.joinedAt = SystemClock.elapsedRealtime();
            post(() -> {
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
                handler.onJoinChannelSuccess(channelName, uid, 0);
            });
            return 0;
        }

        @Override public synchronized int leaveChannel() {
            if (channel == null) return 0;
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
            channel = null;
            uid = 0;
            token = null;
            remoteMuted.clear();
            post(() -> {
                handler.onLeaveChannel(stats);
                handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
            });
            return 0;
        }

        @Override public synchronized int renewToken(String token) {
            if (token == null || token.isEmpty()) return -2;
            this.token = token;
            return 0;
        }

        @Override public int registerAudioFrameObserver(IAudioFrameObserver observer) { return 0; }

        @Override public int setEnableSpeakerphone(boolean enabled) {
            post(() -> handler.onAudioRouteChanged(enabled ? 3 : 1)); // speakerphone : earpiece
            return 0;
        }

        @Override public int enableLocalAudio(boolean enabled) { return 0; }

        @Override public synchronized int muteLocalAudioStream(boolean muted) {
            localMuted = muted;
            return 0;
        }

        @Override public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
            if (muted) remoteMuted.add(uid); else remoteMuted.remove(uid);
            return 0;
        }

        @Override public synchronized int muteAllRemoteAudioStreams(boolean muted) {
            allRemoteMuted = muted;
            return 0;
        }

        @Override public int adjustRecordingSignalVolume(int volume) { return volume < 0 || volume > 400 ? -2 : 0; }

        @Override public synchronized int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
            if (filePath == null || !new java.io.File(filePath).exists()) {
                post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN));
                return 0;
            }
            mixingPath = filePath;
            mixingPaused = false;
            mixingPosition = 0;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER));
            return 0;
        }

        @Override public synchronized int stopAudioMixing() {
            if (mixingPath == null) return 0;
            mixingPath = null;
            mixingPosition = 0;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER));
            return 0;
        }

        @Override public synchronized int pauseAudioMixing() {
            if (mixingPath == null || mixingPaused) return 0;
            mixingPaused = true;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER));
            return 0;
        }

        @Override public synchronized int resumeAudioMixing() {
            if (mixingPath == null || !mixingPaused) return 0;
            mixingPaused = false;
            post(() -> handler.onAudioMixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER));
            return 0;
        }

        @Override public synchronized int adjustAudioMixingVolume(int volume) {
            if (volume < 0 || volume > 100) return -2;
            mixingVolume = volume;
            return 0;
        }

        @Override public synchronized int getAudioMixingPlayoutVolume() { return mixingVolume; }

        // No decoder: the length of a track is not known, as before the SDK has opened it.
        @Override public int getAudioMixingDuration() { return 0; }

        @Override public synchronized int getAudioMixingCurrentPosition() { return mixingPath == null ? 0 : mixingPosition; }

        @Override public synchronized int setAudioMixingPosition(int pos) {
            if (mixingPath == null) return -3;
            mixingPosition = Math.max(0, pos);
            return 0;
        }

        @Override public IAudioEffectManager getAudioEffectManager() { return effects; }
    }
}
