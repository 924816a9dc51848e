/*
 * Cancellable start task for a VodPlayerImpl2 that drives its mcPlayer and mcAudioPlayer. It
 * returns without logging when the container path no longer equals playUrl, and logs each
 * cancellation checkpoint it hits. When surfaceReady is true it stores an output Surface on
 * mcPlayer and resolves the play path through an assistor when playParams asks for one. It then
 * starts video decoding and, on success, audio. Otherwise it sets pendingStart and reports event
 * 200002.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.utils.Log;

public class StartMcPlayTaskAlt extends CancelableRunnable {
    public final FileContainer2 fileContainer;
    public final VodPlayerImpl2 player;

    public StartMcPlayTaskAlt(VodPlayerImpl2 player, FileContainer2 fileContainer) {
        this.player = player;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // Stale request: this exit, unlike the cancel checks, writes no log.
        if (!fileContainer.path.equals(player.playUrl)) {
            // url changed
            return;
        }
        if (cancelled) {
            DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" innerStartPlay canceled[1] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MC.VOD");
            return;
        }
        if (player.surfaceReady) {
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                if (cancelled) {
                    DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" innerStartPlay canceled[2] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MC.VOD");
                    return;
                }
                // In VIDEO_MODE_NONE the decoder output is a new Surface over the controller's
                // SurfaceTexture, assigned straight to the field rather than through a setter.
                player.mcPlayer.surface = new Surface(player.surfaceTexture);
            } else {
                // With a null renderPipeline, mcPlayer.surface keeps whatever value it already
                // had.
                if (null != player.renderPipeline) {
                    if (cancelled) {
                        DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" innerStartPlay canceled[3] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MC.VOD");
                        return;
                    }
                    // Frame info is pushed on every start, with no check for an unchanged
                    // playParams.
                    player.renderPipeline.setFrameInfo(player.playParams);
                    player.renderPipeline.onSurfaceTextureUpdated();
                    player.mcPlayer.surface = player.renderPipeline.getSurface();
                }
            }
            if (cancelled) {
                DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" innerStartPlay canceled[4] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MC.VOD");
                return;
            }
            player.mcPlayer.listener = player.mcListener;
            String playPath = player.playUrl;
            // A nonzero assistorType switches playPath to the assistor's local URL; the assistor
            // is kept in playerAssistant, and the cast needs createPlayerAssistor to return a
            // TCEPlayerAssistor.
            if (player.playParams != null && player.playParams.assistorType != 0) {
                Log.i("TCEffect.MC.VOD", "innerStartPlay create player assistor");

                player.playerAssistant =
                        AssistantManager.createPlayerAssistor(player.playUrl, player.playParams.assistorType, player.playParams.assistorParams);
                playPath = ((TCEPlayerAssistor) player.playerAssistant).getLocalUrl();
            }
            // Audio plays from the same path only when startDecode returns zero or more; either
            // failure is only logged, and the task ends either way.
            int videoResult = player.mcPlayer.startDecode(playPath);
            if (videoResult < 0) {
                Log.e("TCEffect.MC.VOD", "VideoPlayer start failed : " + videoResult);
            } else {
                int audioResult = player.mcAudioPlayer.play(playPath);
                if (audioResult < 0) {
                    Log.e("TCEffect.MC.VOD", "AudioPlayer start failed : " + audioResult);
                }
            }
        } else {
            // Without a ready surface nothing is decoded; pendingStart marks the outstanding
            // start.
            player.pendingStart = true;
            ITCEffectPlayListener playListener = player.playListener;
            if (null != playListener) {
                playListener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
