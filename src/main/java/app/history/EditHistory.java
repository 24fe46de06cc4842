package app.history;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.history.type.HistoryType;

/** The editor's undo history: the kinds of the edits made, oldest first. */
public final class EditHistory {
    private static EditHistory instance;

    public final List<HistoryType> records = new ArrayList<>();

    public static synchronized EditHistory getInstance(Context context) {
        if (instance == null) {
            instance = new EditHistory();
        }
        return instance;
    }

    public void record(HistoryType type) {
        records.add(type);
    }
}
