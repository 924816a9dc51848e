/*
 * Maps a pixel rect inside a video frame to normalised texture coordinates.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;

public class TexCoords {

    /**
     * Fills and returns the caller's array of at least eight floats with (left, top), (left,
     * bottom), (right, top), (right, bottom) divided by the video size; x 480, width 480 in a
     * 960-wide frame gives 0.5 and 1.0.
     */
    public static float[] computeTexCoords(int videoWidth, int videoHeight, PlayConfig.FrameRect frameRect, float[] coords) {
        int left = frameRect.x;
        int top = frameRect.y;
        int right = frameRect.x + frameRect.width;
        int bottom = frameRect.y + frameRect.height;
        // v0
        coords[0] = left / (float) videoWidth;
        coords[1] = top / (float) videoHeight;
        // v1
        coords[2] = coords[0];
        coords[3] = bottom / (float) videoHeight;

        // v2
        coords[4] = right / (float) videoWidth;
        coords[5] = coords[1];

        // v3
        coords[6] = coords[4];
        coords[7] = coords[3];

        return coords;
    }

}
