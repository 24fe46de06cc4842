/*
 * Lists saved drafts as rows in a RecyclerView, each showing the draft's name, its size and a
 * button for the draft's menu. The constructor binds the adapter to the list it is given. The
 * static helpers are shared with the draft screens: askName asks for a new name, and getName
 * supplies the name shown on rows and prefilled in that dialog. A row's size is worked out in the
 * background, and only for video drafts.
 */
package app.draft.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.audio.callbacks.ValueConsumer;
import app.draft.BackgroundTask;
import app.draft.DraftFiles;
import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import app.project.EditProjectProfile;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;

/** Shows drafts as rows: name, size and a button for the draft's menu. */
public class DraftItemBinder extends BaseQuickAdapter<DraftInfo, BaseViewHolder> {

    /**
     * The list gets a vertical linear layout and this adapter, so callers only create the adapter
     * and fill its data.
     */
    public DraftItemBinder(RecyclerView list, int layout) {
        super(layout);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        bindToRecyclerView(list);
    }

    /** Asks for a draft's new name; an empty one is not taken. */
    public static void askName(Context context, String name, ResultConsumer<String> onName) {
        EditText input = new EditText(context);
        input.setText(name);
        new AlertDialog.Builder(context)
                .setTitle(R.string.draft_rename)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Surrounding spaces are dropped, so "  Trip " is passed on as "Trip". A name
                    // made only of spaces becomes empty and the dialog closes without calling
                    // onName.
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        onName.accept(text);
                    }
                })
                .show();
    }

    public static String getName(Context context, DraftInfo draft) {
        // A video draft keeps its name in name. Any other profile is read as a photo project, with
        // its name in title.
        String name = draft.config instanceof ImageDraft ? ((ImageDraft) draft.config).name
                : ((EditProjectProfile) draft.config).title;
        // A null or empty name falls back to the default draft name string, so every row gets a
        // label.
        return TextUtils.isEmpty(name) ? context.getString(R.string.draft_default_name) : name;
    }

    @Override
    protected void convert(BaseViewHolder holder, DraftInfo draft) {
        holder.setText(R.id.draft_name, getName(holder.itemView.getContext(), draft));
        TextView size = holder.getView(R.id.draft_size);
        // The size view is tagged with the draft's file path while its size is still being read in
        // the background.
        size.setTag(draft.path);
        if (draft.config instanceof ImageDraft) {
            // Only video drafts get their size read. The work runs off the main thread and its
            // result comes back on the main thread to ValueConsumer. A failure is only logged, and
            // the size text is left as it was.
            new FromCallableStream<Object>(new BackgroundTask(new DraftFiles(), draft, 4))
                    .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                    .subscribe(new ValueConsumer(this, draft, size, 1), e -> Logger2.error("DraftItemBinder", "draft size failed", e));
        }
        // Both menu buttons report to the adapter's child-click listener, which the draft screen
        // uses to open the draft's menu.
        holder.addOnClickListener(R.id.btn_draft_more, R.id.btn_image_draft_more);
    }

    public void updateSizeText(TextView textView, DraftInfo draft) {
        // Shows the byte count already stored in the profile's fileSize, in short form such as
        // "2.4 MB".
        textView.setText(Formatter.formatShortFileSize(textView.getContext(), draft.config.fileSize));
    }
}
