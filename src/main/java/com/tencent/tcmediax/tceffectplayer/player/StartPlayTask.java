/*
 * Runs the deferred start of a VodPlayerImpl for one file. It returns silently if the player's URL
 * has moved on since the task was made, and it checks cancellation both before and after binding
 * the output surface. Otherwise it wires the surface, listener, optional assistor URL and start
 * offset before calling startVodPlay. When the player's surface is not ready it instead marks the
 * start as pending and sends event 200002 to the play listener. All state it reads and writes
 * lives on player fields, so those must be set before the task runs.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.debug.DebugLogger;
import com.tencent.tcmediax.tceffectplayer.render.AbstractRender;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.vod.VodPlayerReflect;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.utils.Log;

public class StartPlayTask extends CancelableRunnable {

    public final VodPlayerImpl player;
    public final FileContainer2 fileContainer;

    public StartPlayTask(VodPlayerImpl player, FileContainer2 fileContainer) {
        super();
        this.player = player;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // A task made for an earlier file becomes a silent no-op once playUrl has changed; a null
        // playUrl also fails this equals.
        if (!fileContainer.path.equals(player.playUrl)) {
            return;
        }
        if (cancelled) {
            DebugLogger.log(new StringBuilder().append(player)
                            .append(" innerStartPlay canceled[1] fileContainer:").append(fileContainer).append(", mPlayUrl:"),
                    player.playUrl, "TCEffect.VOD");
        } else if (player.surfaceReady) {
            // With no video mode the decoder draws straight into the player's SurfaceTexture. Any
            // other mode routes frames through the renderer, which receives the parsed frame info
            // before its surface is handed to the decoder.
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                VodPlayerReflect mediaPlayer = player.mediaPlayer;
                mediaPlayer.setSurface(new Surface(player.surfaceTexture));
            } else {
                AbstractRender abstractRenderer = player.renderer;
                // Without a renderer no surface is bound, yet the start below still proceeds.
                if (abstractRenderer != null) {
                    abstractRenderer.setFrameInfo(player.parsedAnimInfo);
                    player.renderer.onSurfaceTextureUpdated();
                    player.mediaPlayer.setSurface(player.renderer.getSurface());
                }
            }
            // Cancellation is checked again after surface binding; returning here leaves any bound
            // surface in place but playback unstarted.
            if (cancelled) {
                DebugLogger.log(new StringBuilder().append(player)
                                .append(" innerStartPlay canceled[2] fileContainer:").append(fileContainer).append(", mPlayUrl:"),
                        player.playUrl, "TCEffect.VOD");
                return;
            }
            VodPlayerReflect mediaPlayer2 = player.mediaPlayer;
            mediaPlayer2.setVodListener(player);
            String str2 = player.playUrl;
            PlayConfig configParser = player.parsedAnimInfo;
            // Only a parsed config with a nonzero assistant type creates an assistor. That
            // assistor is stored on the player, and its local URL replaces playUrl as the address
            // passed to startVodPlay.
            if (!(configParser == null || configParser.assistantType == 0)) {
                player.playerAssistor = AssistantManager.createPlayerAssistor(str2, configParser.assistantType, configParser.assistantKey);
                Log.i("TCEffect.VOD", player + "innerStartPlay create player assistor");
                TCEPlayerAssistor pVar = (TCEPlayerAssistor) player.playerAssistor;
                str2 = pVar.getLocalUrl();
            }
            long currentPosition = player.currentPosition;
            // The position is divided by 1000 as a float, for example 2500 gives 2.5; a negative
            // position skips the start-time call entirely.
            float startTime = ((float) currentPosition) / 1000.0f;
            if (currentPosition >= 0) {
                // 通过反射设置起播时间
                VodPlayerReflect vodPlayer = player.mediaPlayer;
                // setStartTime is looked up by reflection on the wrapped player instance. A
                // missing instance or any thrown error is only logged, and playback still starts.
                try {
                    Object instance = vodPlayer.playerInstance;
                    if (instance == null) {
                        Log.e("TCEffect.VodReflect", "setStartTime failed because no playerInstance");
                    } else {
                        instance.getClass().getMethod("setStartTime", float.class).invoke(vodPlayer.playerInstance, startTime);
                    }
                } catch (Throwable throwable) {
                    ErrorLog.logError(throwable, "setStartTime: ", throwable, "TCEffect.VodReflect");
                }
            }

            player.mediaPlayer.startVodPlay(str2);
            DebugLogger.log(new StringBuilder().append(player)
                            .append("innerStartPlay startVodPlay with startTime:").append(startTime).append(" for : "),
                    str2, "TCEffect.VOD");
        } else {
            // Nothing is started without a ready surface. The pending flag is set on the player
            // instead, and a listener, if present, receives event 200002.
            VodPlayerImpl.setStartPending(player, true);
            ITCEffectPlayListener playListener = player.playListener;
            if (playListener != null) {
                playListener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
