/*
 * Draws frames from a SurfaceTexture whose picture holds an alpha mask in its left half and colour
 * in its right half, producing one translucent output. setFrameInfo turns the public cropRect into
 * clip-space vertex positions and matching texture coordinates in the two attribute buffers.
 * onRenderReady creates the program, texture and SurfaceTexture and must run before onDrawContent.
 * Every frame reported to onFrameAvailable is drawn with index -1. onDrawContent hands the
 * SurfaceTexture's transform matrix to the vertex shader, which maps each coordinate into both
 * halves before applying the matrix.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.player2.VertexAttribBuffer;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import javax.microedition.khronos.opengles.GL10;

/**
 * 为一张纹理拆分出两段使用, 然后分别与位置坐标和纹理坐标完成运算.
 */
public class SplitRenderPipeline extends AbstractRender implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Full-texture coordinates in the same v0..v3 order as vertexBuffer, with origin at the bottom
     * left; setFrameInfo keeps them unchanged when cropRect covers the whole frame.
     */
    public static final float DEFAULT_TEX_COORDS[] = {
            0.0f, 0.0f,     // 0 bottom left
            1.0f, 0.0f,     // 1 bottom right
            0.0f, 1.0f,     // 2 top left
            1.0f, 1.0f      // 3 top right
    };


    /**
     * 视频资源中的裁剪区域, 值都在[0~1]这个区间内
     */
    public final RectF cropRect = new RectF(0, 0, 1, 1);

    /**
     * 视频的位置坐标,4个顶点.v0,v1...
     * 2 ---- 3
     * |      |
     * 0 ---- 1
     * 左下角为系统坐标系统原点，上和右为正
     */
    public final VertexAttribBuffer vertexBuffer = new VertexAttribBuffer();

    /**
     * cropRect中对应的纹理坐标区域, 和vertexBuffer成对出现.
     * 左下角为系统坐标系统原点，上和右为正
     */
    public final VertexAttribBuffer texCoordBuffer = new VertexAttribBuffer();


    /**
     * Location of uTexMatrix, which receives the SurfaceTexture transform on every draw; -1 if the
     * program lacks it.
     */
    public int uTexMatrixLoc;
    // Handle for the incoming vertex coordinates.
    public int aPositionLoc;
    //Handle for the incoming texture coordinates.
    public int aTextureCoordLoc;


    /**
     * No GL objects are created here; onRenderReady creates them.
     */
    public SplitRenderPipeline(SurfaceTexture parent, int w, int h, SurfaceReadyListener listener) {
        init(parent, w, h, listener);
        Log.d("TCEffect.Render.ASplit", "AlphaRender new instance : " + this);
    }

    @Override
    public void setFrameInfo(PlayConfig frameInfo) {
        // A null config is ignored, leaving frameInfo and both buffers as they were.
        if (frameInfo == null) {
            return;
        }
        this.frameInfo = frameInfo;

        {
            // cropRect has its origin at the top left in [0,1]; it maps to clip space [-1,1] with
            // y flipped, so left 0.25 gives -0.5 and top 0.1 gives 0.8, and the default cropRect
            // gives the full quad.
            final float left = -1.f + (this.cropRect.left * 2);
            final float right = -1.f + (this.cropRect.right * 2);
            final float top = 1.f - (this.cropRect.top * 2);
            final float bottom = 1.f - (this.cropRect.bottom * 2);

            final float vertexCoords[] = {
                    left, bottom,       // 0 left bottom: v0
                    right, bottom,      // 1 right bottom: v1
                    left, top,          // 2 left top : v2
                    right, top          // 3 right top: v3
            };


            // Rewinds so the four vertices overwrite the buffer from its start.
            this.vertexBuffer.vertexBuffer.position(0);
            this.vertexBuffer.vertexBuffer.put(vertexCoords);
        }

        {
            // 裁剪的坐标数据, 值都在[0~1]这个区间内
            final float left = cropRect.left;
            // right and bottom here are insets from the far edges, so all four values are zero for
            // the default cropRect and the default coordinates stay.
            final float right = 1 - cropRect.right;
            final float top = cropRect.top;
            final float bottom = 1 - cropRect.bottom;
            final float[] originTexCoords = DEFAULT_TEX_COORDS;
            final float[] cropTexCoords = new float[originTexCoords.length];
            final float[] result = new float[originTexCoords.length];
            System.arraycopy(originTexCoords, 0, cropTexCoords, 0, originTexCoords.length);
            System.arraycopy(originTexCoords, 0, result, 0, originTexCoords.length);

            // With cropRect (0.25, 0.1, 0.75, 0.9) the insets are 0.25, 0.1, 0.25, 0.1 and the
            // corners become (0.25, 0.1), (0.75, 0.1), (0.25, 0.9), (0.75, 0.9); values derived
            // from top go through 1 - top because texture y grows upward.
            if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                // 左下
                cropTexCoords[0] = left;
                cropTexCoords[1] = bottom;
                //右下
                cropTexCoords[2] = 1 - right;
                cropTexCoords[3] = bottom;
                //左上
                cropTexCoords[4] = left;
                cropTexCoords[5] = 1 - top;
                //右上
                cropTexCoords[6] = 1 - right;
                cropTexCoords[7] = 1 - top;
            }

            System.arraycopy(cropTexCoords, 0, result, 0, cropTexCoords.length);
            // Same rewind and overwrite as for the position buffer.
            this.texCoordBuffer.vertexBuffer.position(0);
            this.texCoordBuffer.vertexBuffer.put(result);
        }


    }

    @Override
    public void onDrawContent() {
        // glSurfaceTexture is used without a null check, so onRenderReady must already have
        // created it.
        GLES20.glUseProgram(reservedInt0);

        // Update the transform matrix
        glSurfaceTexture.getTransformMatrix(transformMatrix);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Set the surface texture
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);
        // Android's texture matrix is column-major, so no transpose is requested.
        GLES20.glUniformMatrix4fv(uTexMatrixLoc, 1, false, transformMatrix, 0);


        // Each buffer feeds the attribute location found in onRenderReady.
        vertexBuffer.bindAttribute(this.aPositionLoc);
        texCoordBuffer.bindAttribute(this.aTextureCoordLoc);

        // Source-over blending is enabled only around this draw and switched off afterwards.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // A triangle strip over v0..v3 fills the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        if (blendEnabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }


        // Unbinds the texture and program so this state does not carry into later GL calls.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glUseProgram(0);
    }


    @Override
    public void onRenderReady() {

        textureIds = new int[1];

        // x is halved before the matrix is applied: coord1 lands in the right half for colour and
        // coord2 in the left half for alpha, so x 0.25 becomes 0.625 and 0.125; y passes through
        // as is.
        String vertexShader = "" +
                "uniform mat4 uTexMatrix;\n" +
                "attribute vec4 aPosition;\n" +
                "attribute vec4 aTextureCoord;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "varying highp vec2 vTextureCoord2;\n" +
                "void main() {\n" +
                "    gl_Position = aPosition;\n" +
                "    highp vec4 coord1 = vec4(aTextureCoord.x*0.5 + 0.5, aTextureCoord.y, aTextureCoord.z, aTextureCoord.w);\n" +
                "    highp vec4 coord2 = vec4(aTextureCoord.x*0.5, aTextureCoord.y, aTextureCoord.z, aTextureCoord.w);\n" +
                "    vTextureCoord = (uTexMatrix * coord1).xy;\n" +
                "    vTextureCoord2 = (uTexMatrix * coord2).xy;\n" +
                "}\n";

        // Colour comes from the right-half sample and alpha from the red channel of the left-half
        // sample.
        String fragmentShader = "" +
                "#extension GL_OES_EGL_image_external : require\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "varying highp vec2 vTextureCoord2;\n" +
                "void main() {\n" +
                "    vec4 color1 = texture2D(sTexture, vTextureCoord);\n" +
                "    vec4 color2 = texture2D(sTexture, vTextureCoord2);\n" +
                "    gl_FragColor = vec4(color1.rgb, color2.r);\n" +
                "}\n";

        reservedInt0 = ShaderUtil.createProgram(vertexShader, fragmentShader);
        aPositionLoc = GLES20.glGetAttribLocation(reservedInt0, "aPosition");
        // glGetAttribLocation returns -1 for a name the linked program lacks; that case is only
        // logged, and drawing continues with that location.
        if (aPositionLoc < 0) {
            Log.e("TCEffect.Render.ASplit", this + "Unable to locate 'aPosition' in program");
        }

        aTextureCoordLoc = GLES20.glGetAttribLocation(reservedInt0, "aTextureCoord");
        if (aTextureCoordLoc < 0) {
            Log.e("TCEffect.Render.ASplit", this + "Unable to locate 'aTextureCoord' in program");
        }

        uTexMatrixLoc = GLES20.glGetUniformLocation(reservedInt0, "uTexMatrix");
        if (uTexMatrixLoc < 0) {
            Log.e("TCEffect.Render.ASplit", this + "Unable to locate 'uTexMatrix' in program");
        }
        // Generate texture
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);

        // Nearest filtering when minifying, linear when magnifying.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Coordinates outside [0,1] clamp to the edge instead of wrapping.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        // The SurfaceTexture writes into the texture from getTextureId() at the current size and
        // reports each frame to onFrameAvailable here.
        glSurfaceTexture = new SurfaceTexture(getTextureId());
        glSurfaceTexture.setDefaultBufferSize(width, height);
        glSurfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Every frame is drawn with index -1; no timestamp-based frame choice happens in this
        // class.
        this.drawFrame(-1);
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("AlphaSplitRender[")
                .append(Integer.toHexString(hashCode()))
                .append("]")
                .toString();
    }

}
