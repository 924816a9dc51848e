/*
 * Starts playback through the controller's mcPlayer as a cancellable task tied to one
 * FileContainer2 request, quitting when the container path no longer equals playUrl and
 * re-checking cancellation between setup steps. With a surface available it binds an output
 * Surface, wires listeners and resolves the play path through an assistor if animConfig asks for
 * one. It then stops the old decode, installs new video and audio players and starts video, then
 * audio. Without a surface it sets startPending and reports event 200002.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.decode.AudioPlayer;
import com.tencent.tcmediax.tceffectplayer.decode.HardDecodePlayer;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.utils.Log;

/**
 * All playback state lives on the shared controller; the task holds only the request and the
 * inherited cancelled flag.
 */
public class StartMcPlayTask extends CancelableRunnable {
    public final FileContainer2 fileContainer;
    public final PlayerController player;

    public StartMcPlayTask(PlayerController player, FileContainer2 fileContainer) {
        this.player = player;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // A mismatch means playUrl changed after this task was created, so this request is stale
        // and nothing is touched.
        if (!fileContainer.path.equals(player.playUrl)) {
            // url changed
            LogHelper.appendAndLog(new StringBuilder().append(player).append(" [MC] innerStartPlayForMC playInfo not match! mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
            return;
        }
        if (cancelled) {
            LogHelper.appendAndLog(new StringBuilder().append(player).append(" [MC] innerStartPlayForMC canceled[1] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
            return;
        }
        if (player.surfaceAvailable) {
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable MC startPlay start " + player.mcPlayer);
            // A missing mcPlayer ends the task without setting startPending or sending any
            // listener event.
            if (null == player.mcPlayer) {
                Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC bad MCPlayer");
                return;
            }
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable for VIDEO_MODE_NONE " + player.mcPlayer);
                if (cancelled) {
                    LogHelper.appendAndLog(new StringBuilder().append(player).append(" [MC] innerStartPlayForMC canceled[2] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                    return;
                }
                // The Surface wraps the controller's SurfaceTexture and is stored on mcPlayer;
                // because the decoder is replaced further down, this stored value is what gets
                // bound to the new decoder.
                Surface surface = player.mcPlayer.surface = new Surface(player.surfaceTexture);
                if (null != player.mcPlayer.videoDecoder) {
                    player.mcPlayer.videoDecoder.surface = surface;
                }
            } else {
                if (null != player.renderer) {
                    // Identity comparison: frame info is pushed, and the texture update triggered,
                    // only when the renderer holds a different animConfig object. With a null
                    // renderer no surface is set in this branch.
                    if (player.renderer.frameInfo != player.animConfig) {
                        Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable for Render renderCreate " + player.mcPlayer);
                        player.renderer.setFrameInfo(player.animConfig);
                        player.renderer.onSurfaceTextureUpdated();
                    }

                    if (cancelled) {
                        LogHelper.appendAndLog(new StringBuilder().append(player).append(" [MC] innerStartPlayForMC canceled[3] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                        return;
                    }
                    player.mcPlayer.setSurface(player.renderer.getSurface());
                }
            }
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable for Render setSurface " + player.mcPlayer);
            if (cancelled) {
                LogHelper.appendAndLog(new StringBuilder().append(player).append(" [MC] innerStartPlayForMC canceled[4] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                return;
            }

            // mcPlayer's listener survives the decoder swap below; the decoder listener set here
            // is set again on the new HardDecodePlayer.
            player.mcPlayer.listener = player.mcListener;
            if (null != player.mcPlayer.videoDecoder) {
                player.mcPlayer.videoDecoder.listener = player.mcPlayer.decoderListener;
            }
            player.mcPlayer.setPlaybackMode(player.loopCount);
            String playPath = player.playUrl;
            // A null animConfig or assistorType 0 plays playUrl as is; any other type creates an
            // assistor, keeps it on the controller and plays its local URL, which needs
            // createPlayerAssistor to return a TCEPlayerAssistor for that type.
            if (player.animConfig != null) {
                int type = player.animConfig.assistorType;
                if (type != 0) {
                    player.playerAssistor = AssistantManager.createPlayerAssistor(
                            playPath, type, player.animConfig.assistorParams);
                    Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC create player assistor:" + player.playerAssistor);
                    playPath = ((TCEPlayerAssistor) player.playerAssistor).getLocalUrl();
                }
            }
            // The earlier decode is stopped before new video and audio players replace the old
            // ones; mute, playback mode and the stored surface are then re-applied from mcPlayer's
            // own fields.
            player.mcPlayer.stop();

            Log.i("TCEffect.MCPlayer", player.mcPlayer + " start playPath:" + playPath);
            player.mcPlayer.videoDecoder = new HardDecodePlayer();
            player.mcPlayer.videoDecoder.listener = player.mcPlayer.decoderListener;
            player.mcPlayer.audioPlayer = new AudioPlayer();
            player.mcPlayer.setMute(player.mcPlayer.muted);
            player.mcPlayer.setPlaybackMode(player.mcPlayer.playbackMode);
            if (null != player.mcPlayer.surface) {
                player.mcPlayer.setSurface(player.mcPlayer.surface);
            }
            // Negative results mean failure. Audio starts only after video succeeds, and an audio
            // failure or a null audio player is only a warning, so the task carries on with video
            // alone.
            int videoResult = player.mcPlayer.videoDecoder.startDecode(playPath);
            if (videoResult < 0) {
                Log.e("TCEffect.MCPlayer", player.mcPlayer + " MCPlayer VideoDecoder start failed with : " + videoResult);
            } else {
                if (null != player.mcPlayer.audioPlayer) {
                    int audioResult = player.mcPlayer.audioPlayer.play(playPath);
                    if (audioResult < 0) {
                        Log.w("TCEffect.MCPlayer", player.mcPlayer + " MCPlayer AudioPlayer start failed with : " + audioResult);
                    }
                } else {
                    Log.w("TCEffect.MCPlayer", player.mcPlayer + " MCPlayer AudioPlayer start failed because stop already");
                }
            }
            // Example: startDecode returns -1, the error is logged above, audio is never started
            // and the task returns before the finish log.
            if (videoResult < 0) {
                Log.e("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC VideoPlayer start failed : " + videoResult + " with:" + player.mcPlayer);
                return;
            }

            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC SurfaceAvailable MC startPlay finish with loopCount:" + player.loopCount
                    + " for " + player.mcPlayer);
        } else {
            // No surface yet: nothing is decoded, startPending records the outstanding start, and
            // event 200002 goes to the listener if one is set.
            player.startPending = true;
            Log.i("TCEffect.MP.VOD.MC", player + " [MC] innerStartPlayForMC Surface not available,so need surface : " + player.playListener);
            ITCEffectPlayListener playListener = player.playListener;
            if (null != playListener) {
                playListener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
