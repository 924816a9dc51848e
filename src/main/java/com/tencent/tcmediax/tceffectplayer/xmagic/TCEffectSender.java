/*
 * Plays a queue of effect params one after another on its own HandlerThread, each for its playback
 * duration. playNextEffect sets busy, removes the param from the pending list, applies it to every
 * attached XmagicApi, and schedules message 1000 after the duration. When that message arrives,
 * the head of the list is played next. If the list is empty instead, a stop effect is applied and
 * busy is cleared. pendingEffects and busy are public so callers can queue params and see whether
 * a run is active.
 */
package com.tencent.tcmediax.tceffectplayer.xmagic;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectParam;
import com.tencent.tcmediax.tceffectplayer.effect.TCEffectManager;
import com.tencent.tcmediax.utils.Log;
import com.tencent.xmagic.XmagicApi;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 自动化发送特效参数，屏蔽通知后续特效的细节
 */
public class TCEffectSender {
    public Handler handler;
    public AtomicBoolean busy;
    public CopyOnWriteArrayList<TCEffectParam> pendingEffects;

    public TCEffectSender() {
        initHandler();
        busy = new AtomicBoolean(false);
        pendingEffects = new CopyOnWriteArrayList<>();
    }

    /**
     * 特效消息处理，需要注意这里的异步处理机制的问题
     */
    public final void initHandler() {
        // 1、创建HandlerThread实例对象
        HandlerThread thread = new HandlerThread("TCEffectSender_Thread");
        // 2、启动线程
        thread.start();
        // 3、将HandlerThread中的looper对象传递给Handler
        handler = new Handler(thread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1000://特效停止
                        // busy is cleared only after the queue is drained and the stop effect
                        // sent, so a new run is not started while earlier effects still play.
                        if (pendingEffects == null || pendingEffects.size() <= 0) {
                            Log.d("TCEffectSenderFacade", "mPendingEffects is empty!");
                            innerStopEffect();//停止特效
                            busy.set(false);//请确保任务队列全部播放完之后才消费下一次的特效播放调度
                            break;
                        }
                        // Always takes the head of the list, so params play in insertion order.
                        TCEffectParam param = pendingEffects.get(0);
                        AtomicReference<TCEffectParam> p = new AtomicReference<>(param);
                        playNextEffect(p);
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    public final boolean innerStopEffect() {
        Log.d("TCEffectSenderFacade", "innerStopEffect");
        if (!XmagicHelper.isXmagicSdkExist()) {
            return false;
        }
        TCEffectParam stopParam = new TCEffectParam();
        // The stop request is a param whose only assigned field is effectName "motion". Its other
        // fields keep their defaults.
        stopParam.effectName = "motion";
        return applyEffect(stopParam);
    }

    public final void playNextEffect(AtomicReference<TCEffectParam> p) {
        busy.set(true);
        //特效加载设置，然后发送一个后续的消息
        TCEffectParam param = p.get();
        // remove drops the first equal element, so a param queued twice still plays twice.
        pendingEffects.remove(param);
        Log.e("TCEffectSenderFacade", "setEffect: " + param);
        if (XmagicHelper.isXmagicSdkExist()) {
            applyEffect(param);
        }
        //特效设置完成之后，设置相应的延迟消息，然后在延迟消息中进行下一个
        int playDur = param.playbackDurationInMs;
        // Delay is in milliseconds, and zero or negative values run the next step at once. For
        // example, durations 2000 then 3000 trigger the stop 5000 ms after the first effect
        // starts.
        handler.sendEmptyMessageDelayed(1000, playDur);
    }

    public final boolean applyEffect(TCEffectParam param) {
        boolean ret = true;
        // The result is the AND over all attached XmagicApi objects, so it stays true when none
        // are attached.
        for (Object obj : TCEffectManager.getInstance().getXmagicObjectList()) {
            if (obj instanceof XmagicApi) {
                XmagicApi api = (XmagicApi) obj;
                ret &= api.setEffect(param.effectName, param.effectValue, param.resourcePath,
                        param.extraInfo);
            }
        }
        return ret;
    }
}
