package app.view.image;

/** The photo picture-in-picture filter screen as its presenter sees it. */
public interface IPipFilterView {
    boolean isShowFragment(Class<?> cls);
}
