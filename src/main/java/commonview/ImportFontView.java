package commonview;

/** The "import font" screen as its presenter drives it. */
public interface ImportFontView {
    void removeFragment(Class<?> cls);
}
