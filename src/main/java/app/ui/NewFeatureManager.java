package app.ui;

import android.content.Context;

import app.task2.ResourceHelper;

/** Remembers which new features the user has been shown. */
public final class NewFeatureManager {
    private static final NewFeatureManager INSTANCE = new NewFeatureManager();

    public static NewFeatureManager getInstance() {
        return INSTANCE;
    }

    public void markShown(Context context, String feature) {
        ResourceHelper.putBoolean(context, feature, false);
    }
}
