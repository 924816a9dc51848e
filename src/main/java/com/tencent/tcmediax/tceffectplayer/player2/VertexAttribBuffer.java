/*
 * Holds four 2D vertices in a direct, native-order FloatBuffer and points a GL vertex attribute at
 * it.
 */
package com.tencent.tcmediax.tceffectplayer.player2;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexAttribBuffer {
    public float[] vertices = new float[8];
    public FloatBuffer vertexBuffer;

    {
        // Filled once at construction from the all-zero array; this class never copies later
        // changes of vertices into the buffer.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);
    }

    public void bindAttribute(int aVertexCoord) {
        // put left the position at the end, so it is reset to make GL read from the first float.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(aVertexCoord, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(aVertexCoord);
    }
}
