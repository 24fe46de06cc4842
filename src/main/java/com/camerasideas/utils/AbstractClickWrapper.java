package com.camerasideas.utils;

import android.os.Bundle;

/** What a dialog's confirm button does; the dialog leaves its values in {@link #extras} first. */
public abstract class AbstractClickWrapper {
    public static final Bundle extras = new Bundle();

    public abstract void onConfirm();

    /** Clicks the confirm button as the dialog would. */
    public void performClick() {
        onConfirm();
    }
}
