/*
 * Compiles GLSL sources and links them into a GL program, returning 0 for any failure after
 * logging the GL info log. Both methods need a current GL context on the calling thread.
 */
package com.tencent.tcmediax.tceffectplayer.render;

import android.opengl.GLES20;

import com.tencent.tcmediax.tceffectplayer.util.TextBuilder;
import com.tencent.tcmediax.utils.Log;

/**
 * opengl 着色器编译工具类
 */
public class ShaderUtil {
    private static final String TAG_SHADER = "TCEffect.Shader";
    /**
     * 创建着色器程序
     *
     * @param vertexSource   顶点着色器源码
     * @param fragmentSource 片段着色器源码
     * @return 程序句柄
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // Compile results are not checked here. A shader that failed comes back as 0 and shows up
        // as a failed link below.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.e(TAG_SHADER, TextBuilder.createBuilder("Error compiling program: ").append(GLES20.glGetProgramInfoLog(program)).toString());
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        // The shaders are deleted right after linking. Attached shaders are only flagged for
        // deletion and are freed with the program, and deleting 0 is ignored by GL.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        if (program == 0) {
            Log.e(TAG_SHADER, "Error creating program.");
        }

        return program;
    }

    /**
     * 编译着色器
     *
     * @param type       着色器类型
     * @param shaderCode 着色器代码
     * @return 着色器句柄
     */
    public static int compileShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A zero compile status means compilation failed. The shader is deleted and 0
            // returned, so callers see one failure value whether creation or compilation failed.
            if (compiled[0] == 0) {
                Log.e(TAG_SHADER, TextBuilder.createBuilder("Error compiling shader: ").append(GLES20.glGetShaderInfoLog(shader)).toString());
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        if (shader == 0) {
            Log.e(TAG_SHADER, "Error creating shader.");
        }

        return shader;
    }

}
