/*
 * Static GLES helpers for direct float buffers, 2D and external OES textures, shader compilation
 * and program linking, error logging, and an OpenGL ES 3.0 check used before unbinding a sampler.
 * The shader and program builders signal failure by returning 0 after logging the GL info log.
 * Both texture creators leave the new texture bound to its target on return. Every GL call needs a
 * context current on the calling thread.
 */
package org.renrerix.gl;


import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import org.renrerix.utils.LLog;

@TargetApi(15)
public class GLUtils {
    /**
     * Same layout as GLProgram.createFloatBuffer: a direct, native-order buffer of 4 bytes per
     * float, rewound to position 0.
     */
    public static FloatBuffer createFloatBuffer(float[] coords) {
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        ((Buffer) fb).position(0);
        return fb;
    }

    /**
     * Returns an external OES texture still bound. External textures allow only clamp-to-edge
     * wrapping, and both filters are linear.
     */
    public static int createOESTexture() {
        int[] textureid = new int[1];
        // Generates one texture name into index 0 of the array.
        GLES20.glGenTextures(1, textureid, 0);
        checkGlError("glGenTextures");
        int glTexture = textureid[0];
        // Binding comes first because glTexParameteri acts on whichever texture is bound to the
        // target.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, glTexture);
        checkGlError("glBindTexture " + glTexture);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return glTexture;
    }

    public static int createTexture() {
        int[] textureid = new int[1];
        GLES20.glGenTextures(1, textureid, 0);
        checkGlError("glGenTextures");
        int glTexture = textureid[0];
        // No image storage is allocated here, so the texture is bound but empty.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glTexture);
        checkGlError("glBindTexture " + glTexture);
        // Unlike the OES texture, minification is nearest and magnification linear. Neither
        // filter uses mipmaps, so one level is enough.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return glTexture;
    }

    public static int createProgram(String vsh, String fsh) {
        int fragmentShader;
        // The fragment shader is compiled only if the vertex shader succeeded. GL ignores deleting
        // a 0 vertex shader, and a failed fragment compile still deletes the vertex shader.
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vsh);
        if (vertexShader == 0 || (fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fsh)) == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }
        int program = GLES20.glCreateProgram();
        checkGlError("glCreateProgram");
        if (program == 0) {
            LLog.e("Could not create program");
        }
        GLES20.glAttachShader(program, vertexShader);
        checkGlError("glAttachShader");
        GLES20.glAttachShader(program, fragmentShader);
        checkGlError("glAttachShader");
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // On link failure the program is deleted and 0 returned; the shaders are deleted in
        // neither path.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            LLog.e("Could not link program: ");
            LLog.e(GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /**
     * Public form of the compile step; it returns 0 on failure instead of a handle.
     */
    public static int loadShader(int shaderType, String source) {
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
            return 0;
        }
        return shader;
    }

    /**
     * GL reports -1 for a name that is not an active attribute or uniform, so any negative
     * location throws with the given label.
     */
    public static void checkLocation(int location, String label) {
        if (location < 0) {
            throw new RuntimeException("Unable to locate '" + label + "' in program");
        }
    }

    public static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != 0) {
            // The name is fully qualified because this class shares its simple name with
            // android.opengl.GLUtils.
            LLog.e(op + ": glError " + android.opengl.GLUtils.getEGLErrorString(error));
        }
    }

    public static boolean isSupportSampler(Context context) {
        // A missing ActivityManager counts as no support.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 196608 is 0x30000, i.e. OpenGL ES 3.0
        return am != null && am.getDeviceConfigurationInfo().reqGlEsVersion >= 196608;
    }

    public static void disableSampler(Context context) {
        if (isSupportSampler(context)) {
            // Binding sampler 0 to texture unit 0 makes that unit use the bound texture's own
            // parameters again; the GLES30 call is made only on devices reporting ES 3.0.
            GLES30.glBindSampler(0, 0);
        }
    }
}
