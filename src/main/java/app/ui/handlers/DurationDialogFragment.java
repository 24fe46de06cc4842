package app.ui.handlers;

import androidx.fragment.app.DialogFragment;

/** The dialog that asks for a picture-in-picture image's duration. */
public class DurationDialogFragment extends DialogFragment {
}
