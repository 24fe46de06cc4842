/*
 * Adds the font manager fragment to the activity's full-screen container and back stack, using its
 * class name as both tag and back-stack name.
 */
package app.store;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;

/** Opens the store's screens. */
public final class StoreRouter {

    /** Shows the fonts kept from the store. */
    public static void open(Activity activity) {
        // The cast needs a FragmentActivity; commitAllowingStateLoss lets the commit go through
        // even after the activity has saved its state.
        String name = FontManagerFragment.class.getName();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(activity, name), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
