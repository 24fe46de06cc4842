package view;

/** The import step between the picker and the editor. */
public interface VideoImportView {
    /** The picked media is in the project; the editor can show it. */
    void onImported();

    void showImportFailed();

    /** Shows the device's media again, with what was just picked. */
    void refreshList();
}
