package videoview;

import java.util.List;

/** The album styles screen as its presenter drives it. */
public interface SettingsView {
    boolean isRemoving();

    void setForYouStyles(List items, String title);

    void setStyleGroups(List items);

    void setLoadResult(Boolean loaded);
}
