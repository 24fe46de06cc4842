/*
 * Result consumer with one shared instance per kind, 0 and 1; accept takes any value without
 * acting on it.
 */
package app.loader2;

import app.util.ResultConsumer;

public final class FlagLogConsumer implements ResultConsumer {

    /**
     * Shared instance for kind 0, which takes the ToolsPresenter branch.
     */
    public static final FlagLogConsumer INSTANCE_0 = new FlagLogConsumer(0);
    public static final FlagLogConsumer INSTANCE_1 = new FlagLogConsumer(1);
    public final int kind;

    public FlagLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        // Both kinds only read a static field and ignore the result.
        if (kind == 0) {
            int index = ToolsPresenter.DEFAULT_INDEX;
        } else {
            int index = ItemPickerPresenter.DEFAULT_INDEX;
        }
    }
}
