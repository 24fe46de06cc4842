/*
 * Supplies four shared Consumer instances chosen by kind. Kind 2 logs the delivered Throwable as a
 * font-adding error under the tag "VideoTextFontPresenter". Kind 0 casts the value to Throwable
 * and returns without logging. Kind 1 and kind 3 cast it to Disposable and return.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.VideoSaveClientFragment;

import app.loader2.VideoAIPresenter;

import disposable.Disposable;

import app.util.Logger2;

import app.rx.functions.Consumer;

public final class FontLoadConsumer implements Consumer {
    public final int kind;

    public static final FontLoadConsumer INSTANCE_0 = new FontLoadConsumer(0);
    public static final FontLoadConsumer INSTANCE_1 = new FontLoadConsumer(1);
    public static final FontLoadConsumer INSTANCE_2 = new FontLoadConsumer(2);
    public static final FontLoadConsumer INSTANCE_3 = new FontLoadConsumer(3);

    public FontLoadConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) value;
                int state = VideoSaveClientFragment.sState;
                return;
            }
            case 1: {
                Disposable handle = (Disposable) value;
                int state = VideoAIPresenter.sState;
                return;
            }
            case 2: {
                // This is the only kind that reports its error; a kind 0 Throwable passes through
                // without being logged.
                Logger2.error("VideoTextFontPresenter", "add font exception", (Throwable) value);
                return;
            }
        }

        // Kind 3, and any kind outside 0 to 2, ends here; the value must be a Disposable, or the
        // cast throws ClassCastException.
        Disposable handle = (Disposable) value;
    }
}
