/*
 * Cancellable task that starts the controller's advMpPlayer for one FileContainer2 request. It
 * logs and quits when the container path differs from playUrl or the task is cancelled,
 * re-checking cancellation between setup steps. With a surface available it attaches a Surface (a
 * new one over the SurfaceTexture in VIDEO_MODE_NONE, otherwise the renderer's after pushing
 * animConfig) and sets the listener. It swaps the path for an assistor's local URL when animConfig
 * names an assistor type, applies loopCount and calls startPlay. Without a surface it sets
 * startPending and reports event 200002.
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

public class StartMpPlayTask extends CancelableRunnable {
    public final FileContainer2 fileContainer;
    public final PlayerController player;

    public StartMpPlayTask(PlayerController player, FileContainer2 fileContainer) {
        this.player = player;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // A different playUrl means the request changed after this task was built, so nothing must
        // be started.
        if (!fileContainer.path.equals(player.playUrl)) {
            // url changed
            DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" [MP] innerStartPlay non-match url fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MP.VOD.MC");
            return;
        }
        if (cancelled) {
            DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" [MP] innerStartPlay canceled[1] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MP.VOD.MC");
            return;
        }
        // advMpPlayer is used without a null check, so it must exist whenever a surface is
        // available.
        if (player.surfaceAvailable) {
            Log.i("TCEffect.MP.VOD.MC", this.player + " [MP] innerStartPlay SurfaceAvailable startPlay start :" + player.advMpPlayer);
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                if (cancelled) {
                    DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" [MP] innerStartPlay canceled[2] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MP.VOD.MC");
                    return;
                }
                player.advMpPlayer.setSurface(new Surface(player.surfaceTexture));
            } else {
                // A null renderer leaves the player's surface untouched; otherwise frame info is
                // pushed and the texture updated on every start before the renderer's surface is
                // attached.
                if (null != player.renderer) {
                    if (cancelled) {
                        DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" [MP] innerStartPlay canceled[3] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MP.VOD.MC");
                        return;
                    }
                    player.renderer.setFrameInfo(player.animConfig);
                    player.renderer.onSurfaceTextureUpdated();
                    player.advMpPlayer.setSurface(player.renderer.getSurface());
                }
            }
            if (cancelled) {
                DebugLogger.appendAndLog(new StringBuilder().append(this.player).append(" [MP] innerStartPlay canceled[4] fileContainer:").append(fileContainer).append(", mPlayUrl:"), player.playUrl, "TCEffect.MP.VOD.MC");
                return;
            }
            // The listener is set before startPlay so events from this start reach mpListener.
            player.advMpPlayer.listener = player.mpListener;

            String playPath = player.playUrl;
            // A null animConfig or assistorType 0 plays playUrl directly; otherwise the new
            // assistor is stored in playerAssistor and its local URL, read through a
            // TCEPlayerAssistor cast, is played.
            if (player.animConfig != null) {
                int type = player.animConfig.assistorType;
                if (type != 0) {
                    player.playerAssistor = AssistantManager.createPlayerAssistor(
                            playPath, type, player.animConfig.assistorParams);
                    Log.i("TCEffect.MP.VOD.MC", this.player + " [MP] innerStartPlay create player assistor:" + player.playerAssistor);
                    playPath = ((TCEPlayerAssistor) player.playerAssistor).getLocalUrl();
                }
            }
            // The loop count is applied before startPlay; startPlay's outcome is not checked, so
            // the finish log is written regardless.
            player.advMpPlayer.setLoopCount(player.loopCount);
            player.advMpPlayer.startPlay(playPath);
            Log.i("TCEffect.MP.VOD.MC", this.player + " [MP] innerStartPlay SurfaceAvailable startPlay finish with loopCount:" + player.loopCount + " for " + player.advMpPlayer);
        } else {
            // No surface: nothing starts, startPending records the outstanding start, and the
            // listener, if set, gets event 200002.
            player.startPending = true;
            ITCEffectPlayListener listener = player.playListener;
            if (null != listener) {
                listener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
