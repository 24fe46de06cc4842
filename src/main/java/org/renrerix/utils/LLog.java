package org.renrerix.utils;

import app.util.Logger2;

/** Error log of the template engine. */
public final class LLog {

    public static void e(String message) {
        Logger2.log(6, "LLog", message);
    }
}
