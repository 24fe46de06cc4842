package app.nav;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camerasideas.instashot.R;

import app.store.StoreProFragment;

/** Opens the app's help and store screens. */
public final class Navigator {

    /** Shows the help entry whose title is the string resource named key. */
    public static void openHelp(Activity activity, String key, boolean expand) {
        int title = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
        new AlertDialog.Builder(activity).setTitle(title).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows the store over the current screen, on the tab the arguments name. */
    public static void openStore(Activity activity, Bundle args) {
        String name = StoreProFragment.class.getName();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(activity, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
