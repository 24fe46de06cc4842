/*
 * A rename dialog: an EditText filled with the label argument, whose trimmed text OK passes to
 * rename. That method finds the drafts screen by its class-name tag, then the list fragment in its
 * draft_list_container, and asks the list's presenter to rename the draft at the position
 * argument, given a copy of the adapter's data.
 */
package app.ui.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;

import java.util.ArrayList;

import app.draft.ui.DraftListFragment;

/**
 * Asks a new name for the draft at Key.Draft_To_Rename_Position, showing its name
 * (Key.Draft_To_Rename_Label), of the drafts list the drafts screen shows (video or photo).
 */
public class DraftRenameFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        // With an id, the EditText saves its typed text when the dialog is recreated.
        input.setId(R.id.draft_name);
        input.setText(getArguments().getString("Key.Draft_To_Rename_Label"));
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.draft_rename).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> rename(input.getText().toString().trim()))
                .create();
    }

    private void rename(String name) {
        Fragment drafts = getActivity().getSupportFragmentManager().findFragmentByTag(DraftSelectionFragment.class.getName());
        // Expects the drafts screen under its class-name tag and the list fragment in its
        // container when OK is pressed.
        DraftListFragment<?, ?> list = (DraftListFragment<?, ?>) drafts.getChildFragmentManager().findFragmentById(R.id.draft_list_container);
        // A blank or all-space name is ignored, so the draft keeps its name.
        if (!name.isEmpty()) {
            list.mPresenter.renameDraft(new ArrayList(list.draftAdapter.getData()), getArguments().getInt("Key.Draft_To_Rename_Position"), name);
        }
    }
}
