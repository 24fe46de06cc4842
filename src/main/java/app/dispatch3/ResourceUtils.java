package app.dispatch3;

import android.content.Context;

import java.io.IOException;

import base.StreamReader;

/** Reads the app's raw resources. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** The raw resource's text. */
    public static String readRaw(Context context, int id) throws IOException {
        return StreamReader.readString(context.getResources().openRawResource(id));
    }
}
