/*
 * Turns a click on a dialog's button into a call to the host's onConfirm. The host is given at
 * construction and must be non-null, since onClick calls it directly.
 */
package com.camerasideas.instashot;

import android.view.View;

import app.draft.NoticeDialogHost;

/** A dialog's action button: kind 8 confirms the host's notice. */
public final class ActionClickListener implements View.OnClickListener {
    public final NoticeDialogHost host;
    public final int kind;

    public ActionClickListener(NoticeDialogHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        host.onConfirm();
    }
}
