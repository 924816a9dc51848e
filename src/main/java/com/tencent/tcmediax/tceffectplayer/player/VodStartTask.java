/*
 * Starts VOD playback for one file, but only while that file is still the player's current URL and
 * the task has not been cancelled. The cancelled flag is re-read before each step that changes
 * player state, and a mismatch or cancellation returns early with a debug log. When the surface is
 * ready, the task binds an output surface, sets the listener and looping, optionally routes the
 * URL through an assistor, and starts playback. Otherwise it marks the start as pending and
 * notifies the play listener.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

public class VodStartTask extends CancelableRunnable {
    public final VodPlayerImpl2 player;
    public final FileContainer2 playInfo;

    public VodStartTask(VodPlayerImpl2 player, FileContainer2 playInfo) {
        this.player = player;
        this.playInfo = playInfo;
    }

    @Override
    public void run() {
        // A stale task: the player has moved to another URL since this task was queued, so nothing
        // is started. playInfo.path must be non-null here, or equals throws.
        if (!playInfo.path.equals(player.playUrl)) {
            DebugLogger.log(
                    TextBuilder.createBuilder("innerStartPlayForVOD playInfo not match! mPlayUrl:")
                            .append(player.playUrl)
                            .append(", fileContainer:"),
                    playInfo.path, "TCEffect.MC.VOD");
            return;
        }
        // Cancellation state read once at start
        boolean wasCancelled = cancelled;
        if (wasCancelled) {
            DebugLogger.log(
                    TextBuilder.createBuilder("innerStartPlayForVOD playInfo cancel[1] mPlayUrl:")
                            .append(player.playUrl)
                            .append(", fileContainer:"),
                    playInfo.path, "TCEffect.MC.VOD");
            return;
        }
        if (player.surfaceReady) {
            // With no video mode, the decoder renders straight into a new Surface that wraps the
            // player's surface texture, and no render pipeline is used.
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for VIDEO_MODE_NONE");
                if (cancelled) {
                    DebugLogger.log(
                            TextBuilder.createBuilder("innerStartPlayForVOD playInfo cancel[2] mPlayUrl:")
                                    .append(player.playUrl)
                                    .append(", fileContainer:"),
                            playInfo.path, "TCEffect.MC.VOD");
                    return;
                }
                player.vodPlayer.setSurface(new Surface(player.surfaceTexture));
            } else if (player.renderPipeline != null) {
                // Cancellation is re-read here, before the pipeline is updated and its surface
                // is bound.
                if (cancelled) {
                    DebugLogger.log(
                            TextBuilder.createBuilder("innerStartPlayForVOD playInfo cancel[3] mPlayUrl:")
                                    .append(player.playUrl)
                                    .append(", fileContainer:"),
                            playInfo.path, "TCEffect.MC.VOD");
                    return;
                }
                // This is a reference comparison: the pipeline is updated only when its frame info
                // is not the same PlayConfig object as playParams. A pipeline already holding the
                // current config keeps its state.
                if (player.renderPipeline.frameInfo != player.playParams) {
                    Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for Render renderCreate");
                    player.renderPipeline.setFrameInfo(player.playParams);
                    player.renderPipeline.onSurfaceTextureUpdated();
                }
                Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable for Render setSurface");
                // The decoder's output goes to the pipeline's surface, so frames pass through the
                // pipeline before display.
                player.vodPlayer.setSurface(player.renderPipeline.getSurface());
            }

            if (cancelled) {
                DebugLogger.log(
                        TextBuilder.createBuilder("innerStartPlayForVOD playInfo cancel[4] mPlayUrl:")
                                .append(player.playUrl)
                                .append(", fileContainer:"),
                        playInfo.path, "TCEffect.MC.VOD");
                return;
            }
            player.vodPlayer.setPlayListener(player);
            // A loopCount of 1 plays once with looping off; any other value, including 0 or
            // negative, turns looping on.
            player.vodPlayer.setLoop(player.loopCount != 1);
            // Loops left after the first pass: a loopCount of 3 gives 2. A zero or negative
            // loopCount means no limit, stored as Integer.MAX_VALUE - 1.
            player.remainLoopCount = player.loopCount > 0 ? player.loopCount - 1 : Integer.MAX_VALUE - 1;
            String playUrl = player.playUrl;
            PlayConfig playConfig = player.playParams;
            // A zero width counts as no size information, so playback keeps the original URL and
            // no assistor is created. The cast below requires the factory to return a
            // TCEPlayerAssistor.
            if (playConfig != null && playConfig.width != 0) {
                player.playerAssistant = AssistantManager.createPlayerAssistor(playUrl, playConfig.width,
                        playConfig.height);
                Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD create player assistor");
                playUrl = ((TCEPlayerAssistor) player.playerAssistant).getLocalUrl();
            }
            // playUrl is either the player's URL or the assistor's local URL chosen above.
            player.vodPlayer.startPlay(playUrl);
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD SurfaceAvailable" + " VOD startPlay finish" + " with loopCount:" + player.loopCount + ", remainLoopCount:" + player.remainLoopCount);
        } else {
            // No surface yet, so the start is only recorded as pending, and the listener, if set,
            // receives event 200002 with no extra data.
            VodPlayerImpl2.setPendingStart(player, true);
            Log.i("TCEffect.MC.VOD", "innerStartPlayForVOD Surface not available,so need surface : " + player.playListener);
            ITCEffectPlayListener listener = player.playListener;
            if (listener != null) {
                listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
