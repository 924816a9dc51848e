/*
 * Bridges the effect player to the XmagicApi objects registered in TCEffectManager. It calls a
 * declared method named xxtfg through reflection, installs a light-game listener through an
 * adapter, forwards events to a listener, and checks whether the XmagicApi class can be loaded.
 * The list-based methods read TCEffectManager.getXmagicObjectList, which is empty when the class
 * is absent, so those calls then return false.
 */
package com.tencent.tcmediax.tceffectplayer.xmagic;

import lightgame.LightGameListenerAdapter;

import com.tencent.tcmediax.tceffectplayer.api.ITCEffectLightGameListener;
import com.tencent.tcmediax.tceffectplayer.api.data.TCEffectParam;
import com.tencent.tcmediax.tceffectplayer.effect.TCEffectManager;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;
import com.tencent.xmagic.XmagicApi;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模块内部使用的反射调用XMagicApi类
 */
public class XmagicHelper {

    /**
     * 通过反射调用 XmagicApi 的内部方法处理特效资源
     *
     * @param effect       特效参数
     * @return 调用结果
     */
    public static boolean invokeXxtfg(TCEffectParam effect) {
        CopyOnWriteArrayList<Object> xMagicObjList = TCEffectManager.getInstance().getXmagicObjectList();
        if (null == xMagicObjList || xMagicObjList.isEmpty()) {
            return false;
        }
        for (Object obj : xMagicObjList) {
            if (obj instanceof XmagicApi) {
                try {
                    XmagicApi api = (XmagicApi) obj;
                    // The method is looked up by name and (String, Map) signature on XmagicApi
                    // itself. If it is absent, the exception is logged and the next object is
                    // tried.
                    Method setInitStrMethod = XmagicApi.class.getDeclaredMethod(
                            "xxtfg", String.class, Map.class);
                    setInitStrMethod.setAccessible(true);
                    Map<String, String> extraInfo = effect.extraInfo;
                    if (extraInfo == null) {
                        extraInfo = new HashMap<>();
                    }
                    // When the caller supplied extraInfo, the marker is written into that same
                    // map, so the param keeps it afterwards. A null map is replaced by a local one
                    // that is not stored back.
                    extraInfo.put("fromxxtfg", "1");
                    boolean result = (boolean) setInitStrMethod.invoke(api,
                            effect.resourcePath,
                            extraInfo);
                    Log.i("TCEXmagicReflectHelper", "doXxtfg resourcePath: " + effect.resourcePath + " ,result: " + result);
                    // Returns the result of the first XmagicApi whose call does not throw, so
                    // later objects are not called.
                    return result;
                } catch (Exception e) {
                    Log.e("TCEXmagicReflectHelper", TextBuilder.createBuilder("doXxtfg error: ").append(Log.getStackTrace(e)).toString());
                }
            }
        }
        return false;
    }

    /**
     * 设置轻游戏事件的监听器
     *
     * @param listener 游戏事件回调
     */
    public static boolean applyLightGameListener(ITCEffectLightGameListener listener) {
        CopyOnWriteArrayList<Object> xMagicObjList = TCEffectManager.getInstance().getXmagicObjectList();
        if (null != xMagicObjList && !xMagicObjList.isEmpty()) {
            for (Object obj : xMagicObjList) {
                if (!(obj instanceof XmagicApi)) {
                    continue;
                }
                try {
                    XmagicApi api = (XmagicApi) obj;
                    if (listener == null) {
                        api.setLightGameListener(null);
                    } else {
                        api.setLightGameListener(new LightGameListenerAdapter(listener));
                    }
                    // Only the first XmagicApi that accepts the call gets the listener. Passing
                    // null clears the listener on that object.
                    return true;
                } catch (Exception e) {
                    Log.e("TCEXmagicReflectHelper",
                            TextBuilder.createBuilder("setLightGameListener error: ").append(Log.getStackTrace(e)).toString());
                }
            }
        }
        return false;
    }

    /**
     * 触发轻游戏事件
     *
     * @param listener 事件监听器
     * @param eventId  事件id
     * @param eventMsg 事件数据
     */
    public static void dispatchLightGameEvent(ITCEffectLightGameListener listener, int eventId
            , String eventMsg) {
        // A null listener drops the event without any log.
        if (null != listener) {
            listener.onEvent(eventId, eventMsg);
        }
    }

    /**
     * 判断Xmagic SDK是否存在
     */
    public static boolean isXmagicSdkExist() {
        // The class lookup, and the error log when it is missing, happen on every call.
        // TCEffectManager and TCEffectSender call this on each operation.
        try {
            Class.forName("com.tencent.xmagic.XmagicApi");
            return true;
        } catch (ClassNotFoundException e) {
            Log.e("TCEXmagicReflectHelper", "isXmagicSDKExist: false");
        }
        return false;
    }

}
