/*
 * Result callback that casts its result to Boolean and then ignores it.
 */
package texture;

import app.util.ResultConsumer;

public final class BooleanResultListener implements ResultConsumer {

    @Override
    public final void accept(Object result) {
        Boolean value = (Boolean) result;
    }
}
