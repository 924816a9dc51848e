/*
 * Runnable posted to a renderer's thread that sets the default buffer size of that renderer's
 * glSurfaceTexture, and does nothing when that texture is null.
 */
package com.tencent.tcmediax.tceffectplayer.render;

public class SetBufferSizeTask implements Runnable {

    public final int width;
    public final int height;
    public final AbstractRender renderer;

    public SetBufferSizeTask(AbstractRender renderer, int width, int height) {
        this.renderer = renderer;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (renderer.glSurfaceTexture != null) {
            renderer.glSurfaceTexture.setDefaultBufferSize(this.width, this.height);
        }
    }
}
