/*
 * Handles one value according to mode, casting primary and secondary to match. Modes 0 and 2
 * handle a failure: the throwable goes to an optional consumer, the presenter's pending task
 * reference is cleared, and an error toast is shown. Mode 1 replaces a mask loader's items with
 * the received list and passes the list on. Any other mode reports TRUE for a started subscription
 * and logs.
 */
package app.loader2;

import java.util.List;
import java.util.Objects;
import app.presenter.BasePresenter;

import app.util.ResultConsumer;
import app.rx.functions.Consumer;
import app.ui.ToastUtils;
import app.util.Logger2;
import disposable.Disposable;

public final class MultiCallbackConsumer implements Consumer {
    public final Object primary;
    public final Object secondary;
    public final int mode;

    public MultiCallbackConsumer(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void accept(Object value) throws Exception {
        switch (mode) {
            case 2: {
                TaskPresenter obj = (TaskPresenter) primary;
                Consumer consumer = (Consumer) secondary;
                Throwable th = (Throwable) value;
                Objects.requireNonNull(obj);
                if (consumer != null) {
                    consumer.accept(th);
                }
                // The consumer runs before the reference to the failed task is dropped and the
                // toast is shown.
                obj.pendingTask = null;
                ToastUtils.show(((BasePresenter) obj).context, 2131821036, 0);
                break;
            }
            case 0: {
                JobPresenter obj = (JobPresenter) primary;
                Consumer consumer = (Consumer) secondary;
                Throwable th = (Throwable) value;
                Objects.requireNonNull(obj);
                if (consumer != null) {
                    consumer.accept(th);
                }
                // Mode 0 also sets state to -1 and clears currentTask through the BaseJobPresenter
                // type.
                obj.state = -1;
                ((BaseJobPresenter) obj).currentTask = null;
                ToastUtils.show(((BasePresenter) obj).context, 2131821036, 0);
                break;
            }
            case 1: {
                MaskItemLoader listLoader = (MaskItemLoader) primary;
                ResultConsumer consumer = (ResultConsumer) secondary;
                List list = (List) value;
                MaskItemLoader instance = MaskItemLoader.instance;
                Objects.requireNonNull(listLoader);
                // A null list keeps the old items, but the consumer is still called, with null.
                if (list != null) {
                    listLoader.items.clear();
                    listLoader.items.addAll(list);
                }
                if (consumer != null) {
                    consumer.accept(list);
                }
                break;
            }
            default: {
                MaskItemLoader maskLoader = (MaskItemLoader) primary;
                ResultConsumer consumer = (ResultConsumer) secondary;
                Disposable disposable = (Disposable) value;
                MaskItemLoader instance = MaskItemLoader.instance;
                Objects.requireNonNull(maskLoader);
                // The Disposable is not passed on; the consumer only learns that the work started.
                if (consumer != null) {
                    consumer.accept(Boolean.TRUE);
                }
                Logger2.log(6, "MaskItemLoader", "pre cache color start");
                break;
            }
        }
    }
}
