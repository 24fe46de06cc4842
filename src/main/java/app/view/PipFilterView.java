package app.view;

/** The picture-in-picture filter screen as its presenter sees it. */
public interface PipFilterView {
    boolean isShowFragment(Class<?> cls);
}
