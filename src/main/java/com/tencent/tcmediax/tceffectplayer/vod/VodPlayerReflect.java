/*
 * Drives a VOD player from an SDK that is looked up only at run time. The class names come from
 * the static sdkProvider, and the player is built through its Context constructor. Each wrapper
 * method finds its target by name with getMethod on every call and invokes it. Failures never
 * propagate: they are logged, and the method returns 0, false or nothing. Event and audio
 * callbacks are bridged with a dynamic proxy and with the provider's wrapper.
 */
package com.tencent.tcmediax.tceffectplayer.vod;

import android.content.Context;
import android.os.Bundle;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectAudioFrameData;
import com.tencent.tcmediax.tceffectplayer.player.ErrorLog;
import com.tencent.tcmediax.utils.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class VodPlayerReflect {
    public interface PlayEventListener {
        void onPlayEvent(Object receiver, int play_event, Bundle param);
    }

    public interface AudioFrameDataListener {
        void onAudioFrameData(final TCEffectAudioFrameData data);
    }

    /**
     * Chosen once in the static block below and shared by all instances; it is not reassigned
     * after class loading.
     */
    public static final VodSdkProvider sdkProvider;

    static {
        // 按优先级检测可用 SDK
        VodSdkProvider provider = new VodPlayerBridge(); // 默认

        // If the first probed class exists, the default VodPlayerBridge is kept. Otherwise
        // RtmpSdkProvider is used whether or not its player class loads; the inner check only
        // decides which message is logged.
        try {
            Class.forName("com.tommy.rtmp.IXVodPlayer");
            Log.i("TCEffect.SdkProvider", "Detected Tommy SDK");
        } catch (ClassNotFoundException e1) {
            provider = new RtmpSdkProvider();
            try {
                // This is the same name that RtmpSdkProvider.playerClassName returns.
                String className = RtmpSdkProvider.decodeBase64("Y29tLnRlbmNlbnQucnRtcC5UWFZvZFBsYXllcg==");
                Class.forName(className);
                Log.i("TCEffect.SdkProvider", "Detected Ten SDK");
            } catch (ClassNotFoundException e) {
                Log.w("TCEffect.SdkProvider", "No SDK detected");
            }
        }
        sdkProvider = provider;
    }
    /**
     * Stays null when the SDK class or its constructor could not be used; every wrapper checks it
     * before reflecting and returns early if it is null.
     */
    public Object playerInstance;


    /**
     * 获取当前使用的 SDK 提供者
     */
    public static VodSdkProvider getSdkProvider() {
        return sdkProvider;
    }


    /**
     * Any Throwable, including a missing class or an exception thrown by the constructor, is
     * logged and leaves playerInstance null.
     */
    public VodPlayerReflect(Context context) {
        try {
            Class<?> mVodPlayerCls = Class.forName(sdkProvider.playerClassName());
            playerInstance = mVodPlayerCls.getConstructor(Context.class).newInstance(context);
        } catch (Throwable e) {
            ErrorLog.logError(e, "TXVodPlayerReflect: ", e, "TCEffect.VodReflect");
        }
    }

    /**
     * Builds a java.lang.reflect.Proxy that implements the SDK's listener interface, so events can
     * be received with no direct type reference to that interface.
     */
    public static class ListenerProxy {
        public static Method hashCodeMethod;
        public static Method equalsMethod;
        public static Method toStringMethod;

        static {
            try {
                hashCodeMethod = Object.class.getDeclaredMethod("hashCode");
                equalsMethod = Object.class.getDeclaredMethod("equals", Object.class);
                toStringMethod = Object.class.getDeclaredMethod("toString");
            } catch (NoSuchMethodException ignored) {
            }
        }

        public Object proxyInstance;

        public ListenerProxy(final PlayEventListener listener) {
            try {
                Class<?> callbackCls = Class.forName(getSdkProvider().listenerClassName());
                InvocationHandler handler = (proxy, method, args) -> {
                    // Gives the proxy identity semantics; toString is the class name, '@', then
                    // the identity hash in hex.
                    if (method.equals(hashCodeMethod)) return System.identityHashCode(proxy);
                    else if (method.equals(equalsMethod)) return proxy == args[0];
                    else if (method.equals(toStringMethod)) {
                        return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                    }

                    // Only onPlayEvent with an Integer event code and a Bundle is forwarded. Every
                    // other call, and any call when the listener is null, returns null.
                    if ("onPlayEvent".equals(method.getName())
                            && args[1] instanceof Integer
                            && args[2] instanceof Bundle
                            && listener != null) {
                        listener.onPlayEvent(args[0], (Integer) args[1], (Bundle) args[2]);
                    }
                    return null;
                };
                // Uses the listener class's own loader so the proxy can implement that interface.
                // On failure proxyInstance stays null.
                proxyInstance = Proxy.newProxyInstance(callbackCls.getClassLoader(),
                        new Class<?>[]{callbackCls}, handler);
            } catch (Throwable e) {
                ErrorLog.logError(e, "ITXVodPlayListenerReflect: ", e, "TCEffect.VodReflect");
            }
        }
    }

    /**
     * Each wrapper below follows the same steps: a null check, getMethod by name with the exact
     * parameter type, invoke, and logging on any Throwable.
     */
    public void setRenderRotation(int rotation){
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setRenderRotation failed because no playerInstance");
                return;
            }
            // getMethod matches on the exact primitive type; int.class matches
            // setRenderRotation(int), whereas Integer.class would not.
            Method startVodMethod = playerInstance.getClass().getMethod("setRenderRotation", int.class);
            startVodMethod.invoke(playerInstance,rotation);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setRenderRotation: ", e, "TCEffect.VodReflect");
        }
    }

    public void setMute(boolean mute) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setMute failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("setMute", boolean.class);
            startVodMethod.invoke(playerInstance, mute);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setMute: ", e, "TCEffect.VodReflect");
        }
    }

    /**
     * Unboxes the reflective result; a null result throws inside the try and yields false.
     */
    public boolean isPlaying() {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "isPlaying failed because no playerInstance");
                return false;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("isPlaying");
            return (Boolean) startVodMethod.invoke(playerInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "isPlaying: ", e, "TCEffect.VodReflect");
            return false;
        }
    }

    public void pause() {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "pause failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("pause");
            startVodMethod.invoke(playerInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "pause: ", e, "TCEffect.VodReflect");
        }
    }

    public void resume() {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "resume failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("resume");
            startVodMethod.invoke(playerInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "resume: ", e, "TCEffect.VodReflect");
        }
    }

    /**
     * Passing null builds a fresh config with no extra info and applies it.
     */
    public void resetConfig() {
        this.setConfig(null);
    }

    /**
     * A new proxy is created on every call; a null listener still installs a proxy, which ignores
     * events. If the proxy could not be built, null is passed to the player.
     */
    public void setVodListener(PlayEventListener listener) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setVodListener failed because no playerInstance");
                return;
            }
            ListenerProxy vodListener = new ListenerProxy(listener);
            Class<?> callbackCls = Class.forName(sdkProvider.listenerClassName());
            Method startVodMethod = playerInstance.getClass().getMethod("setVodListener", callbackCls);
            startVodMethod.invoke(playerInstance, vodListener.proxyInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setVodListener: ", e, "TCEffect.VodReflect");
        }
    }

    /**
     * Only checks that the player class can be loaded; it creates no instance.
     */
    public static boolean isSdkAvailable() {
        try {
            Class.forName(sdkProvider.playerClassName());
            return true;
        } catch (Throwable e) {}
        return false;
    }

    public void setRate(float rate) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setRate failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("setRate", float.class);
            startVodMethod.invoke(playerInstance, rate);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setRate: ", e, "TCEffect.VodReflect");
        }
    }

    public void setRequestAudioFocus(boolean request) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setRequestAudioFocus failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("setRequestAudioFocus", boolean.class);
            startVodMethod.invoke(playerInstance, request);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setRequestAudioFocus: ", e, "TCEffect.VodReflect");
        }
    }

    public void stopPlay(boolean clearLastImg) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "stopPlay failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("stopPlay", boolean.class);
            startVodMethod.invoke(playerInstance, clearLastImg);
        } catch (Throwable e) {
            ErrorLog.logError(e, "stopPlay: ", e, "TCEffect.VodReflect");
        }
    }

    public void setConfig(TCEffectConfig config) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setConfig failed because no playerInstance");
                return;
            }
            // A new config object is created on every call, so settings from an earlier setConfig
            // are not carried over.
            Class<?> mVodConfigCls = Class.forName(sdkProvider.configClassName());
            Object configInstance = mVodConfigCls.getConstructor().newInstance();
            // The ext-info map is added only when the codec type is TX_LITEAV_SDK and the audio
            // frame callback is enabled; otherwise the default config is applied as is.
            if (config != null && config.getCodecType() == TCEffectConfig.CodecType.TX_LITEAV_SDK && config.isEnableAudioFrameCallback()) {
                Log.i("TCEffect.VodReflect", "setConfig with AudioFrameCallback switch on");
                // Double-brace initialization creates an anonymous HashMap subclass, which the
                // player's setExtInfo receives as a Map.
                HashMap<String, Object> extraParamsMap = new HashMap<String, Object>() {{
                    put("404", -1);
                    put("120", true);
                }};
                Method setExtInfoMethod = configInstance.getClass().getMethod("setExtInfo", Map.class);
                setExtInfoMethod.invoke(configInstance, extraParamsMap);
            } else {
                Log.i("TCEffect.VodReflect", "setConfig with AudioFrameCallback switch off");
            }
            // The lookup uses the exact config class named by the provider, so a provider that
            // does not match the loaded SDK fails here, and the failure is only logged.
            Method setConfigMethod = playerInstance.getClass().getMethod("setConfig", mVodConfigCls);
            setConfigMethod.invoke(playerInstance, configInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setConfig: ", e, "TCEffect.VodReflect");
        }
    }

    public void setLoop(boolean loop) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setLoop failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("setLoop", boolean.class);
            startVodMethod.invoke(playerInstance, loop);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setLoop: ", e, "TCEffect.VodReflect");
        }
    }

    public float getDuration() {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "getDuration failed because no playerInstance");
                return 0;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("getDuration");
            Object result = startVodMethod.invoke(playerInstance);
            // Any result other than a Float, including null, falls through to return 0.
            if (result instanceof Float) {
                return (Float) result;
            }
        } catch (Throwable e) {
            ErrorLog.logError(e, "getDuration: ", e, "TCEffect.VodReflect");
        }
        return 0;
    }

    public void setVodAudioFrameDataListener(AudioFrameDataListener audioFrameDataListener) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setVodAudioFrameDataListener failed because no playerInstance");
                return;
            }

            // 使用抽象接口简化音频数据监听器的处理
            Object listenerInstance = null;
            // The lambda adapts the provider's AudioFrameCallback to this class's listener. With a
            // null listener, null is passed to the player.
            if (audioFrameDataListener != null) {
                // 通过抽象层包装音频数据回调
                listenerInstance = sdkProvider.wrapAudioFrameCallback(audioFrameData ->
                    audioFrameDataListener.onAudioFrameData(audioFrameData)
                );
            }

            // The parameter type must be the nested audio listener class named by the provider, or
            // getMethod throws NoSuchMethodException.
            Class<?> audioFrameCls = Class.forName(sdkProvider.audioFrameListenerClassName());
            Method startVodMethod = playerInstance.getClass().getMethod("setVodAudioFrameDataListener", audioFrameCls);
            startVodMethod.invoke(playerInstance, listenerInstance);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setVodAudioFrameDataListener: ", e, "TCEffect.VodReflect");
        }
    }

    public void startVodPlay(String source) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "startVodPlay failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("startVodPlay", String.class);
            startVodMethod.invoke(playerInstance, source);
        } catch (Throwable e) {
            // Unlike the other wrappers, this logs through Log.e and includes the source string,
            // rather than going through ErrorLog.
            Log.e("TCEffect.VodReflect", "startVodPlay: " + source + ", " + "with exception:" + e);
        }
    }

    public void setSurface(Surface surface) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setSurface failed because no playerInstance");
                return;
            }
            Method startVodMethod = playerInstance.getClass().getMethod("setSurface", Surface.class);
            startVodMethod.invoke(playerInstance, surface);
        } catch (Throwable e) {
            ErrorLog.logError(e, "setSurface: ", e, "TCEffect.VodReflect");
        }
    }

    public void setRenderMode(int mode) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "setRenderMode failed because no playerInstance");
                return;
            }
            Method setRenderModeMethod = playerInstance.getClass().getMethod("setRenderMode", int.class);
            setRenderModeMethod.invoke(playerInstance, mode);
        } catch (Throwable e) {
            ErrorLog.logError(e, "", e, "TCEffect.VodReflect");
        }
    }

    public void enableHardwareDecode(boolean enabled) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "enableHardwareDecode failed because no playerInstance");
                return;
            }
            Method setMethod = playerInstance.getClass().getMethod("enableHardwareDecode", boolean.class);
            setMethod.invoke(playerInstance, enabled);
        } catch (Throwable e) {
            ErrorLog.logError(e, "enableHardwareDecode: ", e, "TCEffect.VodReflect");
        }
    }

    public void seek(float position) {
        try {
            if (playerInstance == null) {
                Log.e("TCEffect.VodReflect", "seek failed because no playerInstance");
                return;
            }
            Method seekMethod = playerInstance.getClass().getMethod("seek", float.class);
            seekMethod.invoke(playerInstance, position);
        } catch (Throwable e) {
            ErrorLog.logError(e, "seek: ", e, "TCEffect.VodReflect");
        }
    }
}
