package app.draft;

/** What a notice dialog's action button confirms. */
public interface NoticeDialogHost {
    void onConfirm();
}
