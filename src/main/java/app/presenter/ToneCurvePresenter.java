package app.presenter;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.fragment.image.ImageToneCurveFragment;

import app.draft.ImageEditor;
import app.filter.model.CurvesToolValue;
import app.filter.model.CurvesValue;

/**
 * Presenter of the photo tone-curve screen: sets the levels of the photo's curves; while the
 * compare button is held the photo shows without them.
 */
public class ToneCurvePresenter extends BasePresenter<ImageToneCurveFragment> {
    /** True while the photo shows without its curves, as the compare button is held. */
    public boolean showOriginal;
    public final ImageEditor editor;
    /** The curve the levels set: 0 luminance, 1 red, 2 green, 3 blue. */
    public int channel;
    /** The photo's curves, kept aside while compare is held. */
    public final CurvesToolValue savedCurves = new CurvesToolValue();

    public ToneCurvePresenter(ImageToneCurveFragment view) {
        super(view);
        editor = ((ImageEditActivity) view.getActivity()).mPresenter;
    }

    public void setShowOriginal(boolean show) {
        if (showOriginal != show) {
            CurvesToolValue curves = editor.photo.filterProperty.getCurvesTool();
            if (show) {
                savedCurves.copyFrom(curves);
                curves.reset();
            } else {
                curves.copyFrom(savedCurves);
            }
            editor.render();
        }
        showOriginal = show;
    }

    /** The photo's curve of the channel picked. */
    public CurvesValue getCurve() {
        CurvesToolValue curves = editor.photo.filterProperty.getCurvesTool();
        return new CurvesValue[]{curves.luminanceCurve, curves.redCurve, curves.greenCurve, curves.blueCurve}[channel];
    }

    /** Sets the output level (0 to 1) of the curve's point: 0 blacks, 1 shadows, 2 midtones, 3 highlights, 4 whites. */
    public void setLevel(int point, float level) {
        CurvesValue curve = getCurve();
        switch (point) {
            case 0: curve.blacksLevel = level; break;
            case 1: curve.shadowsLevel = level; break;
            case 2: curve.midtonesLevel = level; break;
            case 3: curve.highlightsLevel = level; break;
            default: curve.whitesLevel = level; break;
        }
        editor.render();
    }
}
