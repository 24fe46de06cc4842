/*
 * A presenter that only binds its MaterialView and adds no behaviour.
 */
package editor;

import app.presenter.BasePresenter;
import editorview.MaterialView;

public class MaterialEditor extends BasePresenter<MaterialView> {

    public MaterialEditor(MaterialView view) {
        super(view);
    }
}
