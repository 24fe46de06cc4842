package hint;

import android.content.Context;
import android.widget.Toast;

/** Shows the editor's short hints. */
public final class HintManager {
    private static HintManager sInstance;
    private final Context context;

    private HintManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HintManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HintManager(context);
        }
        return sInstance;
    }

    /** Shows the hint whose text is the string hint. */
    public void show(int hint) {
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
    }
}
