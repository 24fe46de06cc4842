/*
 * Shows the update prompt: after the layout is inflated, onViewCreated reads the update info from
 * UpdateManager, gives the update button a ClickDispatcher with code 4, and makes the later button
 * remove this fragment.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.actions.ClickDispatcher;
import app.nav.FragmentHelper;
import app.update.UpdateInfo;
import app.update.UpdateManager;

/** Tells of a newer version: update now, or later unless the update is required. */
public class UpdateFragment extends CommonFragment {
    public UpdateInfo updateInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_update, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read each time the view is built, so a recreated view shows the current info.
        updateInfo = UpdateManager.INSTANCE.getUpdateInfo();
        view.findViewById(R.id.btn_update).setOnClickListener(new ClickDispatcher(this, 4));
        View later = view.findViewById(R.id.btn_later);
        // Later is hidden only when info exists and closeOnUpdate is set; with null info it stays
        // visible.
        later.setVisibility(updateInfo != null && updateInfo.closeOnUpdate ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> FragmentHelper.removeFragment(mActivity, UpdateFragment.class));
    }
}
