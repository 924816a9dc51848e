/*
 * Base renderer that owns a dedicated HandlerThread with an EGL context bound to a given
 * SurfaceTexture, and runs its GL work by posting to that thread. init must come first: it starts
 * the thread, then posts EGL setup, the subclass onRenderReady hook, and the ready callback with
 * the input Surface. setFrameInfo fills the vertex and texture-coordinate buffers that subclasses
 * draw in onDrawContent. drawFrame latches a new image, applies pending viewport changes, draws,
 * lets the animation plugins render, and swaps. Plugin progress is a frame counter in the
 * PluginManager, reset at loop start and advanced after each drawn frame.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.lanlatix.frame.util.ContentClickListener;
import com.tencent.tcmediax.tceffectplayer.api.TCEffectConfig;
import com.tencent.tcmediax.tceffectplayer.config.PlayConfig;
import com.tencent.tcmediax.tceffectplayer.egl.VertexUtil;
import com.tencent.tcmediax.tceffectplayer.mixplugin.PluginManager;
import com.tencent.tcmediax.tceffectplayer.plugin.IAlphaAnimPlugin;
import com.tencent.tcmediax.tceffectplayer.player2.VertexAttribBuffer;
import com.tencent.tcmediax.tceffectplayer.utils.Blend;
import com.tencent.tcmediax.utils.Log;

/**
 * 渲染层模块
 */
public abstract class AbstractRender {
    public SurfaceTexture surfaceTexture;
    public SurfaceReadyListener surfaceCallback;
    public VertexAttribBuffer vertexData = new VertexAttribBuffer();
    public VertexAttribBuffer textureData = new VertexAttribBuffer();
    public VertexAttribBuffer alphaTextureData = new VertexAttribBuffer();
    public PlayConfig frameInfo;
    /**
     * getTextureId and release both index this array, so it must be assigned before either runs.
     */
    public int[] textureIds;
    public TCEffectConfig effectConfig;
    /**
     * When set, getSurface wraps it instead of the output texture, drawFrame updates it each
     * frame, and SetBufferSizeTask resizes it.
     */
    public SurfaceTexture glSurfaceTexture = null;
    public Surface surface = null;

    public EglHelper eglHelper;
    public HandlerThread renderThread;
    public Handler renderHandler;
    /**
     * Set by setSize on the caller's thread and consumed in drawFrame on the render thread, which
     * then resets the GL viewport once.
     */
    public boolean sizeDirty = false;
    public int width = 0;
    public int height = 0;
    public int reservedInt0 = 0;
    public int reservedInt1 = 0;
    public int reservedInt2 = 0;
    public int reservedInt3 = 0;
    public final float[] transformMatrix = new float[16];
    /**
     * Read once when the renderer is constructed.
     */
    public boolean blendEnabled = Blend.isBlendSrcAlphaEnabled();
    public PluginManager animPluginManager;

    /**
     * 初始化渲染模块
     */
    public void init(SurfaceTexture surfaceTexture, int width, int height, SurfaceReadyListener callback) {
        this.surfaceTexture = surfaceTexture;
        this.height = height;
        this.width = width;

        // The thread name includes this object's toString, so each renderer's thread is
        // distinguishable in logs.
        this.renderThread = new HandlerThread("render-" + this);
        this.renderThread.start();
        this.renderHandler = new Handler(renderThread.getLooper());
        Log.d("TCEffect.Render.Abs", this + " AbsRender init surfaceTexture:" + surfaceTexture + ", mRenderHandle : " + renderHandler + ", blend:" + blendEnabled);

        this.surfaceCallback = callback;
        // EGL setup runs on the render thread because start makes the context current on the
        // thread that calls it. Later GL calls are posted to the same handler for that reason.
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("TCEffect.Render.Abs", AbstractRender.this + " render thread start run start "
                        + " for mSurfaceTexture:" + surfaceTexture
                        + " in:" + Thread.currentThread().getName());
                eglHelper = new EglHelper();
                eglHelper.start(surfaceTexture);
                onRenderReady();
                // The listener is read here on the render thread. release clears it on that same
                // thread.
                if (surfaceCallback != null) {
                    surfaceCallback.onSurfaceReady(getSurface());
                }
                Log.d("TCEffect.Render.Abs", AbstractRender.this + " render thread start run finish"
                        + " for mSurfaceTexture:" + surfaceTexture
                        + " in:" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * 设置渲染区域的大小
     *
     * @param width  新的宽度
     * @param height 新的高度
     */
    public void setSize(final int width, final int height) {
        // Non-positive sizes are ignored, so the previous size and viewport stay in effect.
        if (width > 0 && height > 0) {
            sizeDirty = true;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * 获得 TextureID
     *
     * @return TextureID
     */
    public int getTextureId() {
        return textureIds[0];
    }

    /**
     * 获得输入的Surface，输入Surface对应纹理上的输入画面
     */
    public Surface getSurface() {
        Log.d("TCEffect.Render.Abs", this + " getSurface mSurface:" + surface + ", glTexture:" + glSurfaceTexture + ", mSurfaceTexture:" + surfaceTexture);
        // The first Surface made is cached. Later calls return it, even if glSurfaceTexture is
        // assigned afterwards, until release clears it.
        if (surface != null) {
            return surface;
        }
        if (glSurfaceTexture == null) {
            surface = new Surface(surfaceTexture);
        } else {
            surface = new Surface(glSurfaceTexture);
        }
        return surface;
    }

    /**
     * 子类实现，渲染环境创建完成后回调
     *
     */
    public abstract void onRenderReady();

    /**
     * 子类实现，渲染内容绘制
     */
    public abstract void onDrawContent();

    /**
     * 循环开始回调
     */
    public void onLoopStart() {
        // Resets the plugin frame counter so draws with index -1 start again from zero on each
        // loop. This write happens on the caller's thread, not posted.
        if (animPluginManager == null) {
            return;
        }
        android.util.Log.i("TCEffect.AnimPM", "onLoopStart");
        // for loop play
        animPluginManager.currentIndex = 0;
    }

    /**
     * 循环结束回调
     */
    public void onLoopEnd() {
        PluginManager pluginManager = animPluginManager;
        if (pluginManager == null) {
            return;
        }
        // The reload runs on the render thread so plugins work with the context current. The local
        // copy keeps the lambda from seeing a later null field.
        renderHandler.post(() -> pluginManager.reloadPlugins());
    }

    /**
     * Needs animPluginManager to be set. It resets the frame counter, then calls onRenderCreate on
     * each plugin in list order.
     */
    private void dispatchRenderCreate() {
        PluginManager pluginManager = animPluginManager;
        android.util.Log.i("TCEffect.AnimPM", "onRenderCreate");
        pluginManager.currentIndex = 0;
        for (IAlphaAnimPlugin plugin : pluginManager.plugins) {
            plugin.onRenderCreate();
        }
    }

    /**
     * 在渲染线程上通知插件渲染环境已创建
     */
    public static void notifyRenderCreate(AbstractRender render) {
        // Runs the dispatch directly on the calling thread with no post, so the caller must
        // already be on the render thread for plugins to use GL.
        render.dispatchRenderCreate();
    }

    public void onSurfaceTextureUpdated() {
        if (animPluginManager == null) {
            return;
        }
        // The task is queued on the render thread, behind any draws already posted.
        renderHandler.post(new ContentClickListener(this, 1));
    }

    /**
     * 释放资源
     */
    public void release() {
        // The input Surface and textures are freed while the EGL context is still current, and
        // only then is EGL destroyed. Remaining queued messages are then dropped and the looper
        // told to quit, so work posted afterwards does not run.
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    surface.release();
                }
                surface = null;
                surfaceCallback = null;
                GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
                if (glSurfaceTexture != null) {
                    glSurfaceTexture.release();
                    glSurfaceTexture = null;
                }
                eglHelper.destory();
                renderHandler.removeCallbacksAndMessages(null);
                renderThread.quitSafely();
            }
        });
    }

    /**
     * Runs on the caller's thread and writes the shared buffers directly. A null frame keeps the
     * previous frame info and buffers.
     */
    public void setFrameInfo(PlayConfig frame) {
        if (frame == null) {
            return;
        }
        frameInfo = frame;
        // The output quad always covers the whole frame, because the region is the frame's own
        // full size at origin zero.
        float[] vertices = VertexUtil.calculateVertices(frame.width, frame.height,
                new PlayConfig.Region(0, 0, frame.width, frame.height), vertexData.vertices);
        // Rewinding to position zero makes each put overwrite the buffer from the start instead of
        // appending after the last write.
        vertexData.vertexBuffer.position(0);
        vertexData.vertexBuffer.put(vertices);
        // Color and alpha texture coordinates are computed from frame.rect and frame.alphaRect
        // within the same video size, so one decoded frame feeds both samplers.
        float[] matrix = MatrixUtil.calculateMatrix(frame.videoWidth,
                frame.videoHeight, frame.rect, textureData.vertices);
        float[] alphaMatrix = MatrixUtil.calculateMatrix(frame.videoWidth,
                frame.videoHeight, frame.alphaRect, alphaTextureData.vertices);

        textureData.vertexBuffer.position(0);
        textureData.vertexBuffer.put(matrix);

        alphaTextureData.vertexBuffer.position(0);
        alphaTextureData.vertexBuffer.put(alphaMatrix);
    }

    /**
     * 清除当前帧所有渲染内容
     */
    public void clearFrame() {
        // Clears to fully transparent black and swaps, so the display shows an empty frame until
        // the next drawFrame.
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                GLES20.glClearColor(0, 0, 0, 0);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                eglHelper.swapBuffers();
            }
        });
    }

    /**
     * 渲染当前帧
     *
     * @param frameIndex 当前帧索引，-1 时使用插件管理器内部的索引
     */
    public void drawFrame(final int frameIndex) {
        renderHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (glSurfaceTexture != null) {
                        // Latches the newest image from the input stream into its texture. This
                        // must happen on the thread holding the GL context, before drawing.
                        glSurfaceTexture.updateTexImage();
                    }

                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    // The viewport is reset only when setSize flagged a change. For example,
                    // setSize(720, 1280) makes the next draw call glViewport(0, 0, 720, 1280)
                    // exactly once.
                    if (sizeDirty && width > 0 && height > 0) {
                        sizeDirty = false;
                        GLES20.glViewport(0, 0, width, height);
                    }
                    onDrawContent();
                    PluginManager pluginManager = animPluginManager;
                    if (pluginManager != null) {
                        for (IAlphaAnimPlugin plugin : pluginManager.plugins) {
                            // With frameIndex -1, each plugin gets the internal counter, so three
                            // draws after onLoopStart pass 0, 1, 2. An explicit index is passed
                            // through as is, yet the counter still advances.
                            plugin.onRendering(frameIndex == -1 ? pluginManager.currentIndex : frameIndex);
                        }
                        //提前做手脚，为下一次渲染准备index
                        pluginManager.currentIndex++;
                    }
                    eglHelper.swapBuffers();
                } catch (Throwable throwable) {
                    // Any throwable in this draw skips the swap and sends the input Surface
                    // through the ready callback again.
                    if (surfaceCallback != null) {
                        surfaceCallback.onSurfaceReady(getSurface());
                    }
                }
            }
        });
    }

    /**
     * 更改输入SurfaceTexture的大小
     *
     * @param width  新的宽度
     * @param height 新的高度
     */
    public void updateBufferSize(int width, int height) {
        // The resize is queued behind pending draws. It only touches glSurfaceTexture and does
        // nothing when none is set.
        renderHandler.post(new SetBufferSizeTask(this, width, height));
    }

    public interface SurfaceReadyListener {
        /**
         * 回调函数，当 Surface 准备好后触发
         *
         * @param surface 输出Surface
         */
        void onSurfaceReady(Surface surface);
    }
}
