package com.camerasideas.instashot.common;

import app.rx.functions.Consumer;
import app.util.Logger2;

/** Error consumers of the app's background chains. */
public final class ErrorHandlers {
    /** Logs the error; the chain has failed and nothing else is to be done. */
    public static final Consumer<Throwable> DEFAULT = error -> Logger2.error("ErrorHandlers", "background task failed", error);
}
