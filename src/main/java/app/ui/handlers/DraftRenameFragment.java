package app.ui.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;

import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;

/** Asks a new name for the draft at Key.Draft_To_Rename_Position, showing its name (Key.Draft_To_Rename_Label). */
public class DraftRenameFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText input = new EditText(getActivity());
        input.setId(R.id.draft_name);
        input.setText(getArguments().getString("Key.Draft_To_Rename_Label"));
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.draft_rename).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> rename(input.getText().toString().trim()))
                .create();
    }

    private void rename(String name) {
        Fragment drafts = getActivity().getSupportFragmentManager().findFragmentByTag(DraftSelectionFragment.class.getName());
        VideoDraftFragment list = (VideoDraftFragment) drafts.getChildFragmentManager().findFragmentByTag(VideoDraftFragment.class.getName());
        if (!name.isEmpty()) {
            list.mPresenter.renameDraft(new ArrayList(list.draftAdapter.getData()), getArguments().getInt("Key.Draft_To_Rename_Position"), name);
        }
    }
}
