/*
 * Compiles a shader program from the vertex and fragment sources that subclasses supply, looks up
 * its attribute and uniform locations, and draws a full-screen quad that samples up to two
 * textures into a given framebuffer. Callers set the output size through onOutputSizeChanged, then
 * set the textures, progress and other public values, and call draw on the thread that owns the GL
 * context. Uniform writes queued through queueFloat are held under a lock in pendingTasks until
 * the next draw runs them, after the program is bound. onDestroy deletes the program and makes
 * later draw calls return at once.
 */
package transition;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.util.Log;
import android.util.Size;

import java.io.File;
import java.nio.Buffer;
import java.util.LinkedList;

import util.AppDelegate;
import util.FileUtils;
import util.StorageUtils;
import gl.GlClear;
import app.gpu.filter.FrameBufferFactory;
import util.MatrixUtils;
import app.render.QuadBuffers;
import core.AppHost;
import texture.TextureInfo;

/**
 * getFragmentShader and getVertexShader are called from this constructor before any subclass
 * constructor body runs, so they cannot read subclass fields.
 */
public abstract class BaseTransitionFilter {
    public int texture1Id;
    public Context context;
    public float duration;
    public boolean lowDevice;
    public float[] mvpMatrix;
    /**
     * Guarded by its own monitor: queueFloat appends and runPendingTasks drains under the same
     * lock, so tasks run in the order they were added.
     */
    public final LinkedList<Runnable> pendingTasks;
    public float progress;
    public int program;
    public float ratio;
    public float start;
    public int texture2Id;
    public int width;
    public int height;
    public int positionLocation;
    public int mvpLocation;
    public int texCoordLocation;
    public int texture1Location;
    public int texture2Location;
    public int progressLocation;
    public int ratioLocation;
    public int durationLocation;
    public int startLocation;
    public int lowDeviceLocation;
    public int inputSizeLocation;
    /**
     * Set true at the end of the constructor and false by onDestroy; draw does nothing while it is
     * false.
     */
    public boolean initialized;
    public PointF outputSize;

    public BaseTransitionFilter(Context context) {
        // When the host delegate is set, it is cast to AppDelegate to reach its context and a
        // .screenCapture directory is made under the storage root; with no delegate this step is
        // skipped.
        AppHost.Delegate session = AppHost.getInstance().delegate;
        if (session != null) {
            FileUtils.mkdirs(StorageUtils.getRootDir(((AppDelegate) session).context) + File.separator + ".screenCapture");
        }
        this.mvpMatrix = new float[16];
        this.texture1Id = -1;
        this.texture2Id = -1;
        this.progress = 0.0f;
        this.lowDevice = false;
        this.context = context;
        this.pendingTasks = new LinkedList<>();
        // Program creation and the location lookups are GL calls, so the constructor must run on a
        // thread with a current GL context.
        FrameBufferFactory.checkError("loadProgram2");
        this.program = FrameBufferFactory.createProgram(getVertexShader(), getFragmentShader());
        FrameBufferFactory.checkError("loadProgram");
        // Both lookups return -1 for names the linked shader lacks or never uses; applyUniforms
        // relies on that to skip optional uniforms a subclass shader does not declare.
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.mvpLocation = GLES20.glGetUniformLocation(this.program, "uMVPMatrix");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        FrameBufferFactory.checkError("glGetAttribLocation");
        this.texture1Location = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.texture2Location = GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
        this.progressLocation = GLES20.glGetUniformLocation(this.program, "progress");
        this.ratioLocation = GLES20.glGetUniformLocation(this.program, "ratio");
        this.durationLocation = GLES20.glGetUniformLocation(this.program, "duration");
        this.startLocation = GLES20.glGetUniformLocation(this.program, "start");
        this.lowDeviceLocation = GLES20.glGetUniformLocation(this.program, "lowDevice");
        this.inputSizeLocation = GLES20.glGetUniformLocation(this.program, "inputSize");
        this.initialized = true;
        // The array made above is replaced by the shared identity matrix, so the default draw
        // applies no transform to the quad.
        this.mvpMatrix = MatrixUtils.IDENTITY;
        Log.d("GPUBaseTransitionFilter", "onCreate: " + getClass().getSimpleName());
    }

    /**
     * Compares the output aspect with the given size, allowing a difference of 0.05; null gives
     * false. For 1920x1080 output, 1280x720 differs by 0 (false), while 1080x1920 differs by about
     * 1.22 (true).
     */
    public final boolean isAspectMismatch(Size size) {
        float aspect = ((float) this.width) / ((float) this.height);
        return size != null && Math.abs(aspect - (((float) size.getWidth()) / ((float) size.getHeight()))) > 0.05f;
    }

    /**
     * Same test as isAspectMismatch, reading the dimensions from a TextureInfo.
     */
    public final boolean isTextureAspectMismatch(TextureInfo textureInfo) {
        float aspect = ((float) this.width) / ((float) this.height);
        return textureInfo != null && Math.abs(aspect - (((float) textureInfo.getWidth()) / ((float) textureInfo.getHeight()))) > 0.05f;
    }

    /**
     * Runs each queued task on the calling thread, first in first out, until the queue is empty;
     * draw calls it after glUseProgram so queued uniform writes land on this program.
     */
    public final void runPendingTasks() {
        synchronized (this.pendingTasks) {
            while (!this.pendingTasks.isEmpty()) {
                this.pendingTasks.removeFirst().run();
            }
        }
    }

    // Uploads the optional uniforms that the current shader declares.
    public void applyUniforms() {
        if (this.ratioLocation >= 0) {
            GLES20.glUniform1f(this.ratioLocation, this.ratio);
        }
        if (this.durationLocation >= 0) {
            GLES20.glUniform1f(this.durationLocation, this.duration);
        }
        if (this.startLocation >= 0) {
            GLES20.glUniform1f(this.startLocation, this.start);
        }
        if (this.lowDeviceLocation >= 0) {
            GLES20.glUniform1i(this.lowDeviceLocation, this.lowDevice ? 1 : 0);
        }
        // outputSize is set only by onOutputSizeChanged, so that call must come before draw for
        // any shader that declares inputSize.
        if (this.inputSizeLocation >= 0) {
            GLES20.glUniform2f(this.inputSizeLocation, this.outputSize.x, this.outputSize.y);
        }
    }

    public void draw(int frameBuffer) {
        if (!this.initialized) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        // Clears the whole output area to opaque black before the quad is drawn.
        GlClear.clear(0, 0, this.width, this.height, 0.0f, 0.0f, 0.0f, 1.0f, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(this.program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);
        ((Buffer) QuadBuffers.quadVertices).position(0);
        // Both buffers are rewound first because glVertexAttribPointer with a client buffer reads
        // from its current position; each vertex is two floats.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        ((Buffer) QuadBuffers.textureVertices).position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // -1 marks an unset input, and its unit and sampler are left as they are. Units 3 and 4
        // match the sampler values set.
        if (this.texture1Id != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture1Id);
            GLES20.glUniform1i(this.texture1Location, 3);
        }
        if (this.texture2Id != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture2Id);
            GLES20.glUniform1i(this.texture2Location, 4);
        }
        // Uploaded on every draw; a shader without a progress uniform has location -1, which GL
        // ignores.
        GLES20.glUniform1f(this.progressLocation, this.progress);
        applyUniforms();
        // Four vertices as a triangle strip cover the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Framebuffer 0 is left bound so later GL work does not keep drawing into the caller's
        // target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public abstract String getFragmentShader();

    /**
     * Both varyings receive the first texture coordinate, and each position is multiplied by the
     * MVP matrix.
     */
    public String getVertexShader() {
        return "uniform mat4 uMVPMatrix;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nattribute vec2 inputTextureCoordinate2;\n \n varying highp vec2 textureCoordinate;\n varying highp vec2 textureCoordinate2;\n \n void main()\n {\n     gl_Position = uMVPMatrix*position;\n     textureCoordinate = inputTextureCoordinate.xy;\n     textureCoordinate2 = inputTextureCoordinate.xy;\n }\n";
    }

    public void onDestroy() {
        Log.d("GPUBaseTransitionFilter", "onDestroy: " + getClass().getSimpleName());
        FrameBufferFactory.checkError("glDrawArrays");
        int programHandle = this.program;
        // Setting program to -1 after deletion keeps a second onDestroy from deleting it again.
        if (programHandle >= 0) {
            GLES20.glDeleteProgram(programHandle);
            this.program = -1;
        }
        FrameBufferFactory.checkError("glDrawArrays");
        this.initialized = false;
    }

    public void onOutputSizeChanged(int width, int height) {
        this.height = height;
        this.width = width;
        // ratio is width over height, e.g. 1080x1920 gives 0.5625; a height of 0 gives infinity or
        // NaN.
        this.ratio = (1.0f * ((float) width)) / ((float) height);
        this.outputSize = new PointF((float) width, (float) height);
    }

    // Sets a float uniform on the GL thread before the next draw.
    public final void queueFloat(int location, float value) {
        // location must be a uniform of this filter's program, since the task runs while that
        // program is in use during draw.
        Runnable floatTask = () -> GLES20.glUniform1f(location, value);
        synchronized (this.pendingTasks) {
            this.pendingTasks.addLast(floatTask);
        }
    }

    /**
     * Only stores the value; it reaches the shader at the next draw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
