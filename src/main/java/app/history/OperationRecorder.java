/*
 * Keeps one shared list of operation codes in the order they are recorded.
 */
package app.history;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The edits made, in order, for undo. */
public final class OperationRecorder {
    private static OperationRecorder instance;
    public final List<Integer> operations = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls all get the same instance.
     */
    public static synchronized OperationRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new OperationRecorder();
        }
        return instance;
    }

    /**
     * A repeated code is kept as a separate entry.
     */
    public void record(int type) {
        operations.add(type);
    }
}
