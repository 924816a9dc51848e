/*
 * Cancellable task that starts the controller's vodPlayer for one FileContainer2 request. It logs
 * and stops when the container path differs from playUrl, when cancelled at any of four
 * checkpoints, or when vodPlayer is null. With a surface available it attaches an output Surface,
 * registers the controller itself as listener and resolves an assistor URL if animConfig asks for
 * one. It then turns loopCount into a loop flag plus a remaining-loop counter and starts playback.
 * Without a surface it marks startPending and sends event 200002.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectPlayListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectPlayerConstant;
import com.tencent.tcmediax.tceffectplayer.container.FileContainer2;
import com.tencent.tcmediax.tceffectplayer.netadapter.AssistantManager;
import com.tencent.tcmediax.tceffectplayer.player2.CancelableRunnable;
import com.tencent.tcmediax.tceffectplayer.assistor.TCEPlayerAssistor;
import com.tencent.tcmediax.utils.Log;

public class StartVodPlayTask extends CancelableRunnable {
    public final FileContainer2 fileContainer;
    public final PlayerController player;

    public StartVodPlayTask(PlayerController player, FileContainer2 fileContainer) {
        this.player = player;
        this.fileContainer = fileContainer;
    }

    @Override
    public void run() {
        // Exits before any player state is touched when the request is stale.
        if (!fileContainer.path.equals(player.playUrl)) {
            // url changed
            LogHelper.appendAndLog(new StringBuilder().append(player).append(" [VOD] innerStartPlayForVOD playInfo not match! mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
            return;
        }
        if (cancelled) {
            LogHelper.appendAndLog(new StringBuilder().append(player).append(" [VOD] innerStartPlayForVOD canceled[1] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
            return;
        }

        if (player.surfaceAvailable) {
            // A null vodPlayer ends the task with only a log: no startPending and no listener
            // event.
            if (null == player.vodPlayer) {
                Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD bad vod player");
                return;
            }
            if (player.videoMode == TCEffectPlayerConstant.VideoMode.VIDEO_MODE_NONE) {
                Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD SurfaceAvailable for VIDEO_MODE_NONE");
                if (cancelled) {
                    LogHelper.appendAndLog(new StringBuilder().append(player).append(" [VOD] innerStartPlayForVOD canceled[2] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                    return;
                }
                player.vodPlayer.setSurface(new Surface(player.surfaceTexture));
            } else {
                if (null != player.renderer) {
                    // Reference check: animConfig is pushed and the texture refreshed only when
                    // the renderer holds a different config object; a null renderer attaches no
                    // surface.
                    if (player.renderer.frameInfo != player.animConfig) {
                        Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD SurfaceAvailable for Render renderCreate");
                        player.renderer.setFrameInfo(player.animConfig);
                        player.renderer.onSurfaceTextureUpdated();
                    }

                    if (cancelled) {
                        LogHelper.appendAndLog(new StringBuilder().append(player).append(" [VOD] innerStartPlayForVOD canceled[3] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                        return;
                    }
                    Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD SurfaceAvailable for Render setSurface");
                    player.vodPlayer.setSurface(player.renderer.getSurface());
                }
            }
            if (cancelled) {
                LogHelper.appendAndLog(new StringBuilder().append(player).append(" [VOD] innerStartPlayForVOD canceled[4] mPlayUrl:").append(player.playUrl).append(", fileContainer:"), fileContainer, "TCEffect.MP.VOD.MC");
                return;
            }
            // The controller itself receives the vodPlayer callbacks.
            player.vodPlayer.setListener(player);
            String playPath = player.playUrl;
            // A nonzero assistorType swaps playPath for the assistor's local URL, keeping the
            // assistor in playerAssistor; type 0 or a null animConfig plays playUrl unchanged.
            if (player.animConfig != null) {
                int type = player.animConfig.assistorType;
                if (type != 0) {
                    player.playerAssistor = AssistantManager.createPlayerAssistor(
                            playPath, type, player.animConfig.assistorParams);
                    Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD create player assistor:" + player.playerAssistor);
                    playPath = ((TCEPlayerAssistor) player.playerAssistor).getLocalUrl();
                }
            }
            // Looping is on unless loopCount is exactly 1, and remainLoopCount holds the loops
            // still owed after the first pass. loopCount 3 gives loop on and 2, loopCount 1 gives
            // loop off and 0, and 0 or a negative value gives loop on and Integer.MAX_VALUE - 1.
            player.vodPlayer.setLoop(player.loopCount != 1);
            player.remainLoopCount = player.loopCount <= 0 ? Integer.MAX_VALUE - 1 : player.loopCount - 1;
            player.vodPlayer.startPlay(playPath);
            Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD SurfaceAvailable VOD startPlay finish with "
                    + "loopCount:" + player.loopCount);
        } else {
            // No surface: nothing starts, startPending records the outstanding start, and event
            // 200002 goes to the listener if one is set.
            player.startPending = true;
            Log.i("TCEffect.MP.VOD.MC", player + " [VOD] innerStartPlayForVOD Surface not available,so need surface : " + player.playListener);
            ITCEffectPlayListener playListener = player.playListener;
            if (null != playListener) {
                playListener.onPlayEvent(player, 200002, null);
            }
        }
    }
}
