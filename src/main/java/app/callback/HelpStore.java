package app.callback;

import java.util.ArrayList;
import java.util.List;

/** The help entries, read once from the app's help list. */
public class HelpStore {
    public final List items = new ArrayList();
}
