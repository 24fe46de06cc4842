package app.ui;

import android.view.MotionEvent;
import android.view.View;

import app.util.ResultConsumer;

/** A compare button: TRUE goes to the consumer as it is pressed, FALSE as it is let go. */
public final class CompareTouchListener implements View.OnTouchListener {
    private final ResultConsumer<Boolean> consumer;

    public CompareTouchListener(ResultConsumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setPressed(action == MotionEvent.ACTION_DOWN);
            consumer.accept(action == MotionEvent.ACTION_DOWN);
        }
        return true;
    }
}
