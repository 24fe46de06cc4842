package app.nav;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.video.HelpWrapperFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerFragment;

import app.store.StoreProFragment;
import app.util.BundleBuilder;

/** Opens the app's help and store screens. */
public final class Navigator {

    /** Shows the help, opened at the entry whose title is the string resource named key. */
    public static void openHelp(Activity activity, String key, boolean expand) {
        int title = activity.getResources().getIdentifier(key, "string", activity.getPackageName());
        Bundle args = BundleBuilder.create().putString("Key.Help.To.Title", title == 0 ? key : activity.getString(title)).bundle;
        show(activity, HelpWrapperFragment.class.getName(), args);
    }

    /** Shows the store over the current screen, on the tab the arguments name (0, the stickers, by default). */
    public static void openStore(Activity activity, Bundle args) {
        boolean stickers = args == null || args.getInt("Key.Store.Tab.Position") == 0;
        show(activity, (stickers ? StoreStickerFragment.class : StoreProFragment.class).getName(), args);
    }

    /** Whether the language code is that language, country aside: zh_TW and zh are both zh. */
    public static boolean matchesLanguage(String code, String language) {
        return code != null && (code.equals(language) || code.startsWith(language + "_") || code.startsWith(language + "-"));
    }

    private static void show(Activity activity, String name, Bundle args) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.full_screen_fragment_container, Fragment.instantiate(activity, name, args), name)
                .addToBackStack(name)
                .commitAllowingStateLoss();
    }
}
