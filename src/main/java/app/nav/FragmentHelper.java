package app.nav;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Finds and removes the app's fragments by class in an activity's fragment manager. */
public final class FragmentHelper {

    public static Fragment findFragment(Activity activity, Class<?> cls) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(cls.getName());
    }

    public static void removeFragment(Activity activity, Class<?> cls) {
        Fragment fragment = findFragment(activity, cls);
        if (fragment != null) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            manager.popBackStack(cls.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
