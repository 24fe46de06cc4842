/*
 * Saves and restores the OpenGL ES blend state on a stack kept per thread. saveState() reads the
 * blend enable flag, the source and destination factors and the equations, pushes them, and then
 * turns blending on. restoreState() pops the latest entry and applies it again. Calls must pair in
 * last-in-first-out order on the same thread, and restoreAll() unwinds whatever is left.
 */
package app.render;

import static android.opengl.GLES20.*;

import java.util.Stack;

import app.util.Logger2;

public final class GlBlendState {
    /**
     * Saved blend state
     */
    public static final class BlendState {
        /**
         * These hold the GL enum values read by glGetIntegerv.
         */
        public int srcRgb;
        public int srcAlpha;
        public int dstRgb;
        public int dstAlpha;
        public int equationRgb;
        public int equationAlpha;
        public boolean blendEnabled;
    }

    // Per-thread stack of saved blend states
    public static final ThreadLocal<Stack<BlendState>> stateStack = new ThreadLocal<>();

    /**
     * Restore all blend states from stack
     */
    public static void restoreAll() {
        Stack<BlendState> stacks = stateStack.get();
        if (null != stacks) {
            // Each restoreState() pops one entry, so the loop ends once the stack is empty.
            while (!stacks.isEmpty()) {
                restoreState();
            }
        }
    }

    public static Stack<BlendState> getStack() {
        Stack<BlendState> stacks = stateStack.get();
        if (null == stacks) {
            // A stack is created lazily the first time a thread uses it.
            Logger2.log(6, "GLBlendUtils", "State created, thread=" + Thread.currentThread().getName());
            stacks = new Stack<>();
            stateStack.set(stacks);
        }
        return stacks;
    }

    /**
     * Restore saved OpenGL ES blend states
     */
    public static void restoreState() {
        Stack<BlendState> stacks = getStack();
        BlendState state = null;
        try {
            // Popping an empty Stack throws EmptyStackException. Catching it leaves state null,
            // which makes an unpaired restore do nothing.
            state = stacks.pop();
        } catch (Exception e) {
        }

        if (null == state) {
            return;
        }

        glBlendEquationSeparate(state.equationRgb, state.equationAlpha);
        // glBlendFuncSeparate takes its arguments in the order srcRGB, dstRGB, srcAlpha, dstAlpha,
        // not in the order of the fields.
        glBlendFuncSeparate(state.srcRgb, state.dstRgb, state.srcAlpha, state.dstAlpha);
        // saveState() turned blending on if it was off, so here it is only switched back off; if
        // it was on at save time, it is left on.
        if (!state.blendEnabled) {
            glDisable(GL_BLEND);
        }
    }

    /**
     * Save current OpenGL ES blend states
     */
    public static void saveState() {
        BlendState state = new BlendState();
        state.blendEnabled = glIsEnabled(GL_BLEND);

        // One scratch slot is reused for each glGetIntegerv query.
        int[] intValues = new int[1];
        glGetIntegerv(GL_BLEND_SRC_ALPHA, intValues, 0);
        state.srcAlpha = intValues[0];

        glGetIntegerv(GL_BLEND_SRC_RGB, intValues, 0);
        state.srcRgb = intValues[0];

        glGetIntegerv(GL_BLEND_DST_ALPHA, intValues, 0);
        state.dstAlpha = intValues[0];

        glGetIntegerv(GL_BLEND_DST_RGB, intValues, 0);
        state.dstRgb = intValues[0];

        glGetIntegerv(GL_BLEND_EQUATION_RGB, intValues, 0);
        state.equationRgb = intValues[0];

        glGetIntegerv(GL_BLEND_EQUATION_ALPHA, intValues, 0);
        state.equationAlpha = intValues[0];

        getStack().push(state);

        // The state is pushed before blending is enabled, so the saved flag keeps the value it had
        // before the call.
        if (!state.blendEnabled) {
            glEnable(GL_BLEND);
        }
    }
}
