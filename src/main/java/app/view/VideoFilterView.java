package app.view;

/** The video filter screen as its presenter sees it. */
public interface VideoFilterView {
    boolean isShowFragment(Class<?> cls);
}
