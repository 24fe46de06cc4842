package app.ui;

/** Reported when saving the project's audio failed. */
public class SaveAudioEvent extends Exception {
}
