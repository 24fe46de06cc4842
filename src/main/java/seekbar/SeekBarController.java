package seekbar;

import android.view.View;

import refresh.Refreshable;

/** The enabled state of a timeline seek bar: a disabled bar takes no touches and shows dimmed. */
public class SeekBarController implements Refreshable {
    public final View view;
    public boolean enabled = true;

    public SeekBarController(View view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    public void invalidate() {
        view.invalidate();
    }
}
