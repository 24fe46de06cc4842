package com.camerasideas.instashot;

import android.content.DialogInterface;

import com.camerasideas.instashot.fragment.image.ImageDraftFragment;

import app.disklru.ConsumerTask;

/** The answers of the photo drafts' dialogs; kind 2 is "delete all" confirmed, which runs the batch delete. */
public final class DraftLoadCallback implements DialogInterface.OnClickListener {
    public final ImageDraftFragment fragment;
    public final int kind;

    public DraftLoadCallback(ImageDraftFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            new ConsumerTask(fragment, 2).accept(dialog);
        }
    }
}
