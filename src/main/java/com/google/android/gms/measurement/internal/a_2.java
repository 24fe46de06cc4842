package com.google.android.gms.measurement.internal;

/** The app's string helper: a text followed by a number. */
public final class a_2 {
    public static String b(String text, int number) {
        return text + number;
    }
}
