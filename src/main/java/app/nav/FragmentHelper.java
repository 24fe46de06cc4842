package app.nav;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** Finds, tells of and removes the app's fragments by class in an activity's fragment manager. */
public final class FragmentHelper {

    /** The added fragment of the class: one removed while its back-stack entry stays is not found. */
    public static Fragment findFragment(Activity activity, Class<?> cls) {
        if (!(activity instanceof FragmentActivity)) {
            return null;
        }
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(cls.getName());
        return fragment != null && fragment.isAdded() ? fragment : null;
    }

    /** Whether a fragment of the class is there and shown. */
    public static boolean isShowing(Activity activity, Class<?> cls) {
        Fragment fragment = findFragment(activity, cls);
        return fragment != null && fragment.isVisible();
    }

    /** Shrinks the fragment's view towards the point (x, y) of the screen, then removes it. */
    public static void removeAt(Activity activity, Class<?> cls, int x, int y) {
        Fragment fragment = findFragment(activity, cls);
        View view = fragment == null ? null : fragment.getView();
        if (view == null) {
            removeFragment(activity, cls);
            return;
        }
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        view.setPivotX(x - origin[0]);
        view.setPivotY(y - origin[1]);
        view.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(() -> removeFragment(activity, cls));
    }

    public static void removeFragment(Activity activity, Class<?> cls) {
        Fragment fragment = findFragment(activity, cls);
        if (fragment != null) {
            FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
            // Its back-stack entry is popped, with the entries of screens already closed above it,
            // but not under a screen still open: the store a panel opened just before closing stays.
            manager.beginTransaction().remove(fragment).runOnCommit(() -> {
                for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
                    String name = manager.getBackStackEntryAt(i).getName();
                    if (cls.getName().equals(name)) {
                        manager.popBackStackImmediate(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return;
                    }
                    Fragment above = name == null ? null : manager.findFragmentByTag(name);
                    if (name == null || above != null && above.isAdded()) {
                        return;
                    }
                }
            }).commitAllowingStateLoss();
        }
    }
}
