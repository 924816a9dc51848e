/*
 * Draws video frames that arrive through a SurfaceTexture bound to an external OES texture. Colour
 * is taken from one pixel rect of each frame and opacity from the red channel of another rect.
 * onRenderReady builds the shader program and the SurfaceTexture on the GL thread, and it must run
 * before onDrawContent. Each new frame reaches onFrameAvailable, which picks a frame index from
 * the timestamp and passes it to drawFrame. onDrawContent watches the texture matrix, and whenever
 * its scale or translation changes it rescales the rect pair in frameInfo and rewrites both
 * texture-coordinate buffers.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.Objects;

import javax.microedition.khronos.opengles.GL10;

/**
 * 为一张纹理拆分出两段使用, 然后分别与位置坐标和纹理坐标完成运算.
 */
public class DefaultRenderPipeline extends AbstractRender implements SurfaceTexture.OnFrameAvailableListener {

    /**
     * Location of the sampler uniform "texture", looked up in onRenderReady; it stays 0 until
     * then.
     */
    public int uniformLoc = 0;
    /**
     * Scale and translation seen at the last coordinate rebuild; null until the first draw, so the
     * first onDrawContent always computes the texture coordinates.
     */
    public Transform transform = null;

    // Unscaled source rects, and the scaled rects last written to frameInfo from them.
    private PlayConfig.FrameRect srcAlphaRect;
    private PlayConfig.FrameRect srcRgbRect;
    /**
     * Kept by reference: onDrawContent compares frameInfo's current rects against these with == to
     * tell its own scaled output apart from rects newly set elsewhere.
     */
    private PlayConfig.FrameRect scaledAlphaRect;
    private PlayConfig.FrameRect scaledRgbRect;

    /**
     * No GL objects are created here; onRenderReady creates the program, texture and
     * SurfaceTexture.
     */
    public DefaultRenderPipeline(SurfaceTexture parent, int w, int h, SurfaceReadyListener listener) {
        init(parent, w, h, listener);
        Log.d("TCEffect.Render.Alpha", "AlphaRender new instance : " + this);
    }

    /**
     * Rounds up, so a fractional edge or size grows to the next whole pixel: 249.2 gives 250 and
     * -0.5 gives 0.
     */
    public static int ceilToInt(float fNum) {
        return (int) Math.ceil(fNum);
    }

    @Override
    public void setSize(int width, int height) {
        // Zero or negative sizes are ignored so they never replace a valid size; otherwise
        // sizeDirty is raised together with the new values.
        if (width <= 0 || height <= 0) {
            return;
        }
        this.sizeDirty = true;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawContent() {
        // reservedInt0 holds the program linked in onRenderReady, so that method must have run
        // first.
        GLES20.glUseProgram(reservedInt0);

        // Update the transform matrix
        if (glSurfaceTexture != null) {
            glSurfaceTexture.getTransformMatrix(transformMatrix);
        }

        // 处理缩放平移等后创建的scale的值
        final float scaleX = Math.abs(transformMatrix[0]);
        final float scaleY = Math.abs(transformMatrix[5]);
        final float translateX = transformMatrix[12];
        final float translateY = transformMatrix[13];

        // Rebuilds only when any of the four values differs from the last snapshot; a translation
        // change triggers a rebuild, but only the scale is applied to the rects.
        if (transform == null ||
                Float.compare(transform.scaleX, scaleX) != 0 ||
                Float.compare(transform.scaleY, scaleY) != 0 ||
                Float.compare(transform.translateX, translateX) != 0 ||
                Float.compare(transform.translateY, translateY) != 0) {

            Transform old = transform;
            transform = new Transform(scaleX, scaleY, translateX, translateY);

            Log.i("TCEffect.Render.Alpha", "draw scale change from: " + old + " -> " + transform);
            final PlayConfig frameInfo = this.frameInfo;
            // 视频中的原始rect
            final PlayConfig.FrameRect alphaRect = frameInfo.alphaPointRect == scaledAlphaRect
                    ? srcAlphaRect : frameInfo.alphaPointRect;
            final PlayConfig.FrameRect rgbRect = frameInfo.rgbPointRect == scaledRgbRect
                    ? srcRgbRect : frameInfo.rgbPointRect;

            final RectF rectAlpha = new RectF(alphaRect.x, alphaRect.y, alphaRect.x + alphaRect.width, alphaRect.y + alphaRect.height);
            final RectF rectRgb = new RectF(rgbRect.x, rgbRect.y, rgbRect.x + rgbRect.width, rgbRect.y + rgbRect.height);
            // postScale scales about the origin, so both position and size are multiplied: x=100,
            // width=300 at scale 0.5 maps to left 50, width 150.
            final Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            matrix.mapRect(rectRgb);
            matrix.mapRect(rectAlpha);

            // Left, top, width and height are each rounded up on their own, so the stored right or
            // bottom edge can land past the exact scaled edge.
            frameInfo.alphaPointRect = new PlayConfig.FrameRect(ceilToInt(rectAlpha.left),
                    ceilToInt(rectAlpha.top), ceilToInt(rectAlpha.width()), ceilToInt(rectAlpha.height()));
            frameInfo.rgbPointRect = new PlayConfig.FrameRect(ceilToInt(rectRgb.left),
                    ceilToInt(rectRgb.top), ceilToInt(rectRgb.width()), ceilToInt(rectRgb.height()));
            // Records the sources and the newly created scaled objects so the == checks above
            // recognise them on the next change.
            srcAlphaRect = alphaRect;
            srcRgbRect = rgbRect;
            scaledAlphaRect = frameInfo.alphaPointRect;
            scaledRgbRect = frameInfo.rgbPointRect;

            Log.i("TCEffect.Render.Alpha", "draw alphaPointRect old :" + alphaRect);
            Log.i("TCEffect.Render.Alpha", "draw alphaPointRect new :" + frameInfo.alphaPointRect);
            Log.i("TCEffect.Render.Alpha", "draw rgbPointRect   old :" + rgbRect);
            Log.i("TCEffect.Render.Alpha", "draw rgbPointRect   new :" + frameInfo.rgbPointRect);

            // computeTexCoords fills and returns the given array, so alpha coordinates end up in
            // textureData's array and rgb coordinates in alphaTextureData's.
            final float[] updatedAlphaTexCoords = TexCoords.computeTexCoords(
                    frameInfo.videoWidth, frameInfo.videoHeight, frameInfo.alphaPointRect, textureData.data);

            final float[] updatedRgbTexCoords = TexCoords.computeTexCoords(
                    frameInfo.videoWidth, frameInfo.videoHeight, frameInfo.rgbPointRect, alphaTextureData.data);

            // Each buffer is rewound before put so the eight floats overwrite it from the start.
            textureData.vertexBuffer.position(0);
            textureData.vertexBuffer.put(updatedAlphaTexCoords);
            alphaTextureData.vertexBuffer.position(0);
            alphaTextureData.vertexBuffer.put(updatedRgbTexCoords);
        }

        // Binds the quad's positions to vPosition.
        VertexUtil.bindPosition(reservedInt1);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        // Set the surface texture
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);

        // The sampler reads texture unit 0, the unit activated above.
        GLES20.glUniform1i(uniformLoc, 0);

        // reservedInt3 is vTexCoordinateAlpha and reservedInt2 is vTexCoordinateRgb, so
        // textureData drives alpha sampling and alphaTextureData drives colour sampling.
        textureData.bindAttribute(reservedInt3);
        alphaTextureData.bindAttribute(reservedInt2);

        // Source-over blending lets the frame's alpha reveal what lies beneath; it is switched off
        // after the draw so later GL work is unaffected.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // Four vertices drawn as a triangle strip cover the quad.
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

        // A single external texture receives every frame.
        textureIds = new int[1];

        String vertexShader = "" +
                "attribute vec4 vPosition;\n" +
                "attribute vec4 vTexCoordinateAlpha;\n" +
                "attribute vec4 vTexCoordinateRgb;\n" +
                "varying vec2 v_TexCoordinateAlpha;\n" +
                "varying vec2 v_TexCoordinateRgb;\n" +
                "\n" +
                "void main() {\n" +
                "    v_TexCoordinateAlpha = vec2(vTexCoordinateAlpha.x, vTexCoordinateAlpha.y);\n" +
                "    v_TexCoordinateRgb = vec2(vTexCoordinateRgb.x, vTexCoordinateRgb.y);\n" +
                "    gl_Position = vPosition;\n" +
                "}";

        // Both samples come from the same texture: rgb from the rgb region and alpha from the red
        // channel of the alpha region.
        String fragmentShader = "" +
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "uniform samplerExternalOES texture;\n" +
                "varying vec2 v_TexCoordinateAlpha;\n" +
                "varying vec2 v_TexCoordinateRgb;\n" +
                "\n" +
                "void main () {\n" +
                "    vec4 alphaColor = texture2D(texture, v_TexCoordinateAlpha);\n" +
                "    vec4 rgbColor = texture2D(texture, v_TexCoordinateRgb);\n" +
                "    gl_FragColor = vec4(rgbColor.r, rgbColor.g, rgbColor.b, alphaColor.r);\n" +
                "}";

        // The program and attribute locations are cached in the reservedInt fields that
        // onDrawContent binds.
        reservedInt0 = ShaderUtil.createProgram(vertexShader, fragmentShader);
        uniformLoc = GLES20.glGetUniformLocation(reservedInt0, "texture");
        reservedInt1 = GLES20.glGetAttribLocation(reservedInt0, "vPosition");

        // vertex for alpha
        reservedInt3 = GLES20.glGetAttribLocation(reservedInt0, "vTexCoordinateAlpha");

        // vertex for rgb
        reservedInt2 = GLES20.glGetAttribLocation(reservedInt0, "vTexCoordinateRgb");

        // Generate texture
        GLES20.glGenTextures(textureIds.length, textureIds, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureIds[0]);

        // Nearest filtering when minifying, linear when magnifying.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);

        // Coordinates outside [0,1] clamp to the edge rather than wrapping around.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        // The SurfaceTexture writes into the texture from getTextureId(), sized to the current
        // width and height, and reports each frame to this object's onFrameAvailable.
        glSurfaceTexture = new SurfaceTexture(getTextureId());
        glSurfaceTexture.setDefaultBufferSize(width, height);
        glSurfaceTexture.setOnFrameAvailableListener(this);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

        // Fields are read once into locals so the checks and the calculation use the same objects.
        final TCEffectConfig config = this.effectConfig;
        final PlayConfig frameInfo = this.frameInfo;
        // -1 is passed unchanged unless the codec is TX_LITEAV_SDK and frameInfo has a positive
        // fps.
        int preferFrameIndex = -1;
        if (config != null &&
                config.getCodecType() == TCEffectConfig.CodecType.TX_LITEAV_SDK &&
                frameInfo != null &&
                frameInfo.fps > 0) {
            // 单位 1 ns
            final long frameIntervalNs = (long) (1E06 / frameInfo.fps) * 1000L;
            // 当前应该绘制的帧序号
            preferFrameIndex = (int) (surfaceTexture.getTimestamp() / frameIntervalNs);
            // Logging happens only when the raw index is 1, before the increment below.
            if(preferFrameIndex  == 1) {
                Log.i("TCEffect.Render.Alpha", TextBuilder.createBuilder("onFrameAvailable surfaceTexture:")
                        .append(surfaceTexture.getTimestamp()).append(",preferFrameIndex:")
                        .append(preferFrameIndex).append(", interval：").append(frameIntervalNs)
                        .append(" : ").append(Thread.currentThread()).toString());
            }
            // The index is moved one past the frame the timestamp falls in: 100,000,000 ns at
            // 33,333,000 ns per frame gives 3, then 4, capped at totalFrames - 1.
            preferFrameIndex++;
            // 边界检查, 不超过最后一帧
            preferFrameIndex = Math.min(preferFrameIndex, frameInfo.totalFrames - 1);
        }
        DefaultRenderPipeline.this.drawFrame(preferFrameIndex);
    }

    @Override
    public String toString() {
        return TextBuilder.createBuilder("AlphaRender[")
                .append(Integer.toHexString(hashCode()))
                .append("]")
                .toString();
    }

    /**
     * Immutable snapshot of the texture matrix values; onDrawContent compares its fields one by
     * one with Float.compare.
     */
    public static class Transform {
        public final float scaleX;
        public final float scaleY;
        public final float translateX;
        public final float translateY;

        public Transform(float sx, float sy, float x, float y) {
            this.scaleX = sx;
            this.scaleY = sy;
            this.translateX = x;
            this.translateY = y;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.scaleX, this.scaleY, this.translateX, this.translateY);
        }

        @Override
        public String toString() {
            return "Transform{" +
                    "scaleX=" + scaleX +
                    ", scaleY=" + scaleY +
                    ", translateX=" + translateX +
                    ", translateY=" + translateY +
                    '}';
        }
    }
}
