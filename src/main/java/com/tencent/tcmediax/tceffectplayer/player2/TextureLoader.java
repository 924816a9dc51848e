/*
 * Uploads a bitmap into a new GL texture with mipmaps and returns its id. It returns 0 when no id
 * could be generated or the bitmap is null or recycled, deleting the new id in those cases. GL
 * calls need a current context on the calling thread.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

public class TextureLoader {

    /**
     * 创建纹理
     */
    public static int createTexture(Bitmap bmp) {
        int[] textIds = new int[1];
        GLES20.glGenTextures(1, textIds, 0);
        if (textIds[0] == 0) {
            return 0;
        }
        if (bmp == null) {
            GLES20.glDeleteTextures(1, textIds, 0);
            return 0;
        }
        if (bmp.isRecycled()) {
            Log.e("TCEffect.TextureLoad", "bitmap isRecycled");
            GLES20.glDeleteTextures(1, textIds, 0);
            return 0;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textIds[0]);
        // A mipmap minifying filter makes the texture incomplete until mipmaps exist, which is why
        // glGenerateMipmap follows the upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);

        GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

        // Unbinding leaves the texture unit's 2D binding at 0 for later code.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textIds[0];
    }

}
