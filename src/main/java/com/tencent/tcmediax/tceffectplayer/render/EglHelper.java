/*
 * Creates and tears down an EGL10 display, an RGBA8888 window surface and an OpenGL ES 2 context
 * over a SurfaceTexture, then presents frames. start makes the context current on the calling
 * thread, so start, swapBuffers and destory belong on that one thread. swapBuffers first checks
 * that all three EGL handles exist, the Surface is held and the surface reports a positive width.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.view.Surface;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglHelper {
    private static final String TAG_EGL = "TCEffect.Render.EGLUtil";

    public EGL10 egl = null;
    public EGLConfig eglConfig = null;
    public Surface windowSurface = null;
    public EGLDisplay eglDisplay = EGL10.EGL_NO_DISPLAY;
    public EGLSurface eglSurface = EGL10.EGL_NO_SURFACE;
    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;

    public void start(SurfaceTexture surfaceTexture) {
        Log.i(TAG_EGL, "start for surfaceTexture" + surfaceTexture);
        // Any throwable is only logged. Fields assigned before the failure keep their values, and
        // those still at their NO_ defaults make swapBuffers log and return.
        try {
            //创建Surface
            egl = (EGL10) EGLContext.getEGL();
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] eglVersion = new int[2];
            egl.eglInitialize(eglDisplay, eglVersion);
            eglConfig = chooseConfig();
            // The window Surface is kept so destory can release it after the EGL surface is gone.
            windowSurface = new Surface(surfaceTexture);
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, windowSurface, null);
            // EGL_CONTEXT_CLIENT_VERSION 2 requests an OpenGL ES 2.0 context that shares objects
            // with no other context.
            eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT,
                    new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
            if (eglSurface != null && eglSurface != EGL10.EGL_NO_SURFACE) {
                if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                    Log.e(TAG_EGL, "egl.eglMakeCurrent error");
                }
            } else {
                Log.e(TAG_EGL, "error:eglSurface" + eglSurface);
            }

        } catch (Throwable throwable) {
            Log.e(TAG_EGL, TextBuilder.createBuilder("error:").append(Log.getStackTrace(throwable)).toString());
        }
    }

    public final EGLConfig chooseConfig() {
        int[] configsNum = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        // Renderable type 4 asks for ES2-capable configs. Eight bits per channel including alpha
        // keeps transparency in the output, and neither depth nor stencil buffers are requested.
        int[] attribList = new int[] {
                EGL10.EGL_RENDERABLE_TYPE, 4,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 0,
                EGL10.EGL_STENCIL_SIZE, 0,
                EGL10.EGL_NONE};
        // Only one config is requested and the first match is used. If the call fails, null goes
        // back to start.
        if (egl.eglChooseConfig(eglDisplay, attribList, configs, configs.length, configsNum)) {
            return configs[0];
        } else {
            return null;
        }
    }

    public void destory() {
        // Unbinds first so the surface and context are no longer current when destroyed. Fields
        // are then reset so a later swapBuffers logs and returns.
        egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(eglDisplay, eglSurface);
        egl.eglDestroyContext(eglDisplay, eglContext);
        egl.eglTerminate(eglDisplay);
        eglSurface = EGL10.EGL_NO_SURFACE;
        eglDisplay = EGL10.EGL_NO_DISPLAY;
        eglContext = EGL10.EGL_NO_CONTEXT;
        eglConfig = null;
        if (windowSurface != null) {
            windowSurface.release();
            windowSurface = null;
        }
    }

    public void swapBuffers() {
        if (eglDisplay == EGL10.EGL_NO_DISPLAY
                || eglSurface == EGL10.EGL_NO_SURFACE
                || eglContext == EGL10.EGL_NO_CONTEXT) {
            Log.e(TAG_EGL, TextBuilder.createBuilder("swapBuffers failed: eglDisplay? ").append(eglDisplay == EGL10.EGL_NO_DISPLAY).append(",eglSurface? ").append(eglSurface == EGL10.EGL_NO_SURFACE).append(",eglContext? ").append(eglContext == EGL10.EGL_NO_CONTEXT).toString());
            return;
        }
        if (windowSurface == null) {
            Log.e(TAG_EGL, "swapBuffers surface == null");
            return;
        }

        int[] result = new int[1];
        // A failed query or a width of zero is treated as an unusable surface, and the swap is
        // skipped with an error log.
        boolean b = egl.eglQuerySurface(eglDisplay, eglSurface, EGL10.EGL_WIDTH, result);
        if (b && result[0] > 0) {
            egl.eglSwapBuffers(eglDisplay, eglSurface);
        } else {
            Log.e(TAG_EGL, "swapBuffers with invalid surface : " + b + "," + Arrays.toString(result));
        }
    }

}
