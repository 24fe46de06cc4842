package app.view;

import java.util.List;

/** The curve speed screen as its presenter drives it. */
public interface CurveSpeedView {
    void showPresets(List presets);
}
