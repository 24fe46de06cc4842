package com.applovin.impl.adview;

import app.util.Logger2;

/** The app's log helper: appends a text to a started message and logs it. */
public final class x_2 {
    public static void j(StringBuilder builder, String text, int priority, String tag) {
        builder.append(text);
        Logger2.log(priority, tag, builder.toString());
    }
}
