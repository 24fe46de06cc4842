/*
 * Supplies four shared ResultConsumer instances chosen by kind. Each one casts the delivered value
 * to the type its kind expects and reads a static state field, then returns. Kinds 0 and 2 expect
 * a Boolean, while kind 1 and every other kind expect a List.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.PipBlendFragment;

import java.util.List;

import app.util.ResultConsumer;

import app.loader2.BackgroundPresenter;
import app.loader2.VideoEffectPresenter;
import app.loader2.VideoAIPresenter;

public final class BlendConsumer implements ResultConsumer {
    public final int kind;

    /**
     * The shared instances carry no mutable state, so one object per kind can be reused by every
     * caller.
     */
    public static final BlendConsumer INSTANCE_0 = new BlendConsumer(0);
    public static final BlendConsumer INSTANCE_1 = new BlendConsumer(1);
    public static final BlendConsumer INSTANCE_2 = new BlendConsumer(2);
    public static final BlendConsumer INSTANCE_3 = new BlendConsumer(3);

    public BlendConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                Boolean result = (Boolean) value;
                int state = PipBlendFragment.sState;
                return;
            }
            case 1: {
                List list = (List) value;
                int state = VideoAIPresenter.sState;
                return;
            }
            case 2: {
                Boolean result = (Boolean) value;
                int state = BackgroundPresenter.sState;
                return;
            }
        }

        // Kind 3, and any kind outside 0 to 2, reaches this point; the value must then be a List,
        // or the cast throws ClassCastException.
        List list = (List) value;
        int state = VideoEffectPresenter.sState;
    }
}
