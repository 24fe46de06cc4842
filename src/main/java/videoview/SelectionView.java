package videoview;

import java.util.List;

import model.EffectItem;

/** The audio selection panel: the effects, and the picked clip's title, volume, speed and effect. */
public interface SelectionView {
    boolean isRemoving();

    void setItems(List items);

    void setTitle(String title);

    void setMaxProgress(int max);

    void setVolumeProgress(float progress);

    void setSpeedProgress(float progress);

    void selectEffect(EffectItem effect, boolean scroll);

    void setApplyAllEnabled(boolean enabled);
}
