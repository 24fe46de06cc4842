package editor;

import app.presenter.BasePresenter;
import editorview.MaterialView;

/** Presenter of the material editor. */
public class MaterialEditor extends BasePresenter<MaterialView> {

    public MaterialEditor(MaterialView view) {
        super(view);
    }
}
