/*
 * Turns a pixel region inside a screen of given size into four 2D vertex positions, mapping each
 * normalized coordinate through native functions loaded from the TCEffectPlayer library.
 */
package com.tencent.tcmediax.tceffectplayer.egl;

import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;

/**
 * 顶点计算工具类，用于计算顶点位置使用
 *
 */
public class VertexUtil {
    static {
        // The two native methods below are bound from this library, so a missing library fails
        // class initialization with UnsatisfiedLinkError.
        System.loadLibrary("TCEffectPlayer");
    }

    /**
     * 计算顶点位置
     *
     * @param screenWidth  屏幕宽度
     * @param screenHeight 屏幕高度
     * @param region       期望位置
     * @param vertexData   要写入顶点数据的数组
     * @return 顶点数据
     */
    public static float[] calculateVertices(int screenWidth, int screenHeight, PlayConfig.Region region, float[] vertexData) {
        //序列化四个端点，保证底层线性化正序
        vertexData[0] = _switchX((float) region.x / screenWidth);
        vertexData[1] = _switchY((float) region.y / screenHeight);

        // Corners are written left-top, left-bottom, right-top, right-bottom. For example, screen
        // 1000x500 with region x=100, y=50, w=200, h=100 gives fractions x 0.1 and 0.3, and y 0.1
        // and 0.3, before the native mapping.
        vertexData[2] = _switchX((float) region.x / screenWidth);
        vertexData[3] = _switchY(((float) region.y + region.height) / screenHeight);

        vertexData[4] = _switchX(((float) region.x + region.width) / screenWidth);
        vertexData[5] = _switchY((float) region.y / screenHeight);

        vertexData[6] = _switchX(((float) region.x + region.width) / screenWidth);
        vertexData[7] = _switchY(((float) region.y + region.height) / screenHeight);
        // The caller's array is filled in place and returned, so it needs at least eight elements.
        // A zero screen width or height gives Infinity or NaN before the native mapping.
        return vertexData;
    }

    private static native float _switchY(float i);

    private static native float _switchX(float i);
}
