/*
 * Counts down on its text once a second on the main thread, posting the next step each time until
 * it clears the text and tells the listener.
 */
package com.camerasideas.instashot.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/** The record button's ring: it counts the seconds left down while recording. */
public class CircleBarView extends TextView {

    public interface OnCountDownListener {
        void onCountDownFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    public OnCountDownListener listener;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void stopCountDown() {
        // A null token removes every pending tick of this handler, ending the chain before the
        // listener runs.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * For 3 it shows 3, then 2 and 1 a second apart, and a second after 1 clears the text and
     * fires the listener; 0 or less shows once and finishes after one second.
     */
    public void startCountDown(int seconds) {
        setText(String.valueOf(seconds));
        handler.postDelayed(() -> {
            if (seconds > 1) {
                startCountDown(seconds - 1);
            } else {
                setText("");
                if (listener != null) {
                    listener.onCountDownFinished();
                }
            }
        }, 1000);
    }
}
