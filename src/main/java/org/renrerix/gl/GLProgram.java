/*
 * Builds a GLES 2.0 program from vertex and fragment shader source and wraps its handle. The
 * constructor creates the program, compiles both shaders and links them, in that order. If
 * creation or linking fails, mProgram is left at 0, which useProgram and destory treat as no
 * program. Attribute and uniform locations are looked up once per name and cached in one shared
 * map. The GL calls act on the context current on the calling thread.
 */
package org.renrerix.gl;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

import org.renrerix.utils.LLog;

public class GLProgram {
    /**
     * Name-to-location cache filled by both attribute and uniform lookups; nothing removes entries
     * from it, destory included.
     */
    private HashMap<String, Integer> mAttributeLocationMap = new HashMap<>();
    private int mProgram;

    public GLProgram(String vsh, String fsh) {
        this.mProgram = 0;
        this.mProgram = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        // On creation failure no shader is compiled, and the constructor returns with mProgram at
        // 0.
        if (this.mProgram == 0) {
            LLog.e("Could not create program");
            return;
        }
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vsh);
        int fragShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fsh);
        // A 0 returned by loadShader for a failed compile is still handed to linkProgram. On a
        // failed link the program and both shaders are deleted; on success the shaders stay alive
        // and attached.
        if (!linkProgram(this.mProgram, vertexShader, fragShader)) {
            GLES20.glDeleteProgram(this.mProgram);
            this.mProgram = 0;
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragShader);
        }
    }

    /**
     * Returns the compiled shader handle, or 0 after logging the info log and deleting the shader.
     */
    private static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        checkGlError("glCreateShader type=" + shaderType);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            LLog.e("Could not compile shader " + shaderType + ":");
            LLog.e(GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            shader = 0;
        }
        return shader;
    }

    /**
     * Deletes nothing on failure; the constructor does the cleanup when this returns false.
     */
    private static boolean linkProgram(int program, int vertexShader, int fragmentShader) {
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader vShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader fShader");
        GLES20.glLinkProgram(program);
        checkGlError("glLinkProgram");
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Any status other than GL_TRUE logs the program info log and returns false.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            LLog.e("Could not link program: ");
            LLog.e(GLES20.glGetProgramInfoLog(program));
            return false;
        }
        return true;
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        // Four bytes per float in native order, so 8 coordinates take 32 bytes; the position is
        // rewound so readers start at the first value.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    public static void checkGlError(String op) {
        // glGetError returns and clears one error flag per call, so only that error is logged
        // here.
        int error = GLES20.glGetError();
        if (error != 0) {
            LLog.e(op + ": glError 0x" + Integer.toHexString(error));
        }
    }

    public boolean useProgram() {
        int i = this.mProgram;
        // 0 means creation or linking failed or destory already ran.
        if (i <= 0) {
            return false;
        }
        GLES20.glUseProgram(i);
        return true;
    }

    public void destory() {
        int i = this.mProgram;
        if (i <= 0) {
            return;
        }
        GLES20.glDeleteProgram(i);
        // Zeroing the handle makes later destory or finalize calls do nothing.
        this.mProgram = 0;
    }

    public int glGetAttribLocation(String name) {
        if (this.mAttributeLocationMap.containsKey(name)) {
            return this.mAttributeLocationMap.get(name).intValue();
        }
        // A name that is not active in the program gives -1, which is cached like any other
        // location.
        int location = GLES20.glGetAttribLocation(this.mProgram, name);
        this.mAttributeLocationMap.put(name, Integer.valueOf(location));
        return location;
    }

    public int glGetUniformLocation(String name) {
        if (this.mAttributeLocationMap.containsKey(name)) {
            return this.mAttributeLocationMap.get(name).intValue();
        }
        int location = GLES20.glGetUniformLocation(this.mProgram, name);
        this.mAttributeLocationMap.put(name, Integer.valueOf(location));
        return location;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Deletes the GL program when the object is collected.
        destory();
    }
}
