package mapper;

import android.database.Cursor;

/** Turns the current row of a cursor into an item. */
public abstract class CursorMapper {
    public abstract Object map(Cursor cursor);
}
