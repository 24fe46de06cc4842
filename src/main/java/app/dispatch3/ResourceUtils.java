package app.dispatch3;

import android.content.Context;

import java.io.IOException;
import java.io.UncheckedIOException;

import base.StreamReader;

/** Reads the app's raw resources. */
public final class ResourceUtils {

    /** The raw resource's text; a read failure is thrown unchecked. */
    public static String readRaw(Context context, int id) {
        try {
            return StreamReader.readString(context.getResources().openRawResource(id));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
