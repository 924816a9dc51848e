/*
 * Relays image-view playback callbacks to the owning MixSource's listener and progress timer. A
 * start sends an immediate progress tick when progress callbacks are on. The first frame update
 * for the composition MixSource just loaded schedules a duration-carrying progress tick and fires
 * event 2006 on the main handler. An end clears MixSource's playback state, then posts the info
 * and completion events. Updates are ignored while MixSource lowers its updateEnabled flag around
 * its own pause and play calls.
 */
package com.tencent.tcmediax.tceffectplayer.player;

import com.tencent.libtcpag.PAGComposition;
import com.tencent.libtcpag.PAGImageView;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAnimInfo;
import com.tencent.tcmediax.tceffectplayer.player2.EffectUtils;
import com.tencent.tcmediax.utils.Log;

public class AnimationCallback implements PAGImageView.PAGImageViewListener {
    private final MixSource mixSource;

    public AnimationCallback(MixSource mixSource) {
        this.mixSource = mixSource;
    }

    @Override
    public void onAnimationStart(PAGImageView guardImageView) {
        Log.i("TCEffect.TEPG", mixSource + " onAnimationStart pagImageView:" + guardImageView);
        if (mixSource.isProgressCallbackEnabled()) {
            this.mixSource.handler.sendEmptyMessage(1000);
        }
    }

    private void notifyPlayStarted() {
        // The progress timer period defaults to 200 ms when no config has been set.
        int intervalMS = 200;
        TCEffectConfig cfg = mixSource.config;
        if (cfg != null) {
            intervalMS = cfg.getProgressCallbackIntervalMs();
        }
        MixSource.sendProgressMessage(mixSource, true, intervalMS);

        if (mixSource.playListener != null) {
            mixSource.playListener.onPlayEvent(mixSource, 2006, null);
        }
    }

    @Override
    public void onAnimationUpdate(PAGImageView guardImageView) {
        if (!mixSource.updateEnabled) {
            return;
        }
        // Comparing the view's composition with pagFile keeps a late update from an earlier file
        // from announcing a new one; the flag is cleared first, so the start fires once per load.
        if (mixSource.startPending && mixSource.pagFile == guardImageView.getComposition()) {
            MixSource.setAnimStartPending(mixSource, false);
            Log.i("TCEffect.TEPG", mixSource + " onAnimationUpdate callback anim start pagImageView:" + guardImageView);
            mixSource.handler.post(this::notifyPlayStarted);
        }
    }

    @Override
    public void onAnimationEnd(PAGImageView pagImageView) {
        Log.i("TCEffect.TEPG", mixSource + " onAnimationEnd pagImageView:" + pagImageView);
        // State is reset before notifyAnimInfo runs on the handler, so that method sees whatever
        // pagFile holds at that later moment.
        mixSource.resetState();
        mixSource.handler.post(this::notifyAnimInfo);
    }

    @Override
    public void onAnimationCancel(PAGImageView pagImageView) {
        Log.i("TCEffect.TEPG", mixSource + " onAnimationCancel pagImageView:" + pagImageView);
    }

    @Override
    public void onAnimationRepeat(PAGImageView pagImageView) {

    }

    private void notifyAnimInfo() {
        if (mixSource.playListener != null) {
            PAGComposition composition = mixSource.pagFile;
            if (composition != null) {
                int videoW = composition.width();
                int videoH = composition.height();
                // curDuration is in microseconds; for example 2,500,000 becomes a 2500 ms duration
                // in the info event.
                long duration = mixSource.curDuration / 1000;
                TCEffectAnimInfo.MixInfo mixInfo = mixSource.plugins.defaultPlugin.getMixInfo();
                TCEffectAnimInfo videoInfo = new TCEffectAnimInfo(2, duration, videoW, videoH, 0, mixInfo);
                Log.i("TCEffect.TEPG", mixSource + " [TCMP4] onAnimationStart callback animInfo : " + EffectUtils.AnimInfoBundles.describe(videoInfo));
                mixSource.playListener.onPlayEvent(mixSource, 200004, EffectUtils.AnimInfoBundles.toBundle(videoInfo));
            }

            // Event 2003 fires whenever a listener is set, whether or not the info event could be
            // built.
            mixSource.playListener.onPlayEvent(mixSource, 2003, null);
        }
    }
}
