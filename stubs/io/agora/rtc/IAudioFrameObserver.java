// Stand-in for the Agora RTC SDK's raw audio observer (io.agora.rtc.IAudioFrameObserver): the
// members the app's record observer implements. The stand-in engine records no audio, so nothing
// calls them.
package io.agora.rtc;

import io.agora.rtc.audio.AudioParams;

public interface IAudioFrameObserver {
    boolean onRecordFrame(AudioFrame audioFrame);

    boolean onPlaybackFrame(AudioFrame audioFrame);

    boolean onPlaybackFrameBeforeMixing(AudioFrame audioFrame, int uid);

    boolean onPlaybackFrameBeforeMixingEx(AudioFrame audioFrame, int uid, String channelId);

    boolean onMixedFrame(AudioFrame audioFrame);

    boolean isMultipleChannelFrameWanted();

    int getObservedAudioFramePosition();

    AudioParams getRecordAudioParams();

    AudioParams getPlaybackAudioParams();

    AudioParams getMixedAudioParams();
}
