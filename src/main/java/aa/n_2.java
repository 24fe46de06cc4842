package aa;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the home screen that was last set up. */
public final class n_2 {
    private static final n_2 INSTANCE = new n_2();
    public WeakReference<Activity> home;

    public static n_2 d() {
        return INSTANCE;
    }

    public void b(Activity activity) {
        home = new WeakReference<>(activity);
    }
}
