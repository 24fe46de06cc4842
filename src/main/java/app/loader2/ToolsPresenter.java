package app.loader2;

/** The tool panels' shared values. */
public final class ToolsPresenter {
    public static int DEFAULT_INDEX;
}
