package app.ui.handlers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;

import java.util.ArrayList;

import app.nav.FragmentHelper;

/** Asks a draft's new name; the position and current name come in its arguments. */
public class DraftRenameFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int position = getArguments().getInt("Key.Draft_To_Rename_Position");
        EditText input = new EditText(getActivity());
        input.setText(getArguments().getString("Key.Draft_To_Rename_Label"));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.draft_rename)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    ImageDraftFragment drafts = (ImageDraftFragment) FragmentHelper.findFragment(getActivity(), ImageDraftFragment.class);
                    if (!name.isEmpty() && drafts != null) {
                        drafts.mPresenter.renameDraft(new ArrayList(drafts.draftAdapter.getData()), position, name);
                    }
                })
                .create();
    }
}
