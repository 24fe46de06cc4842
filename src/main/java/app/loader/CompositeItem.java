package app.loader;

/** An overlay made of parts (the letters of a text) that appear one after another as it animates. */
public class CompositeItem extends OverlayItem {
    public final int partCount;
    public int visibleParts;

    public CompositeItem(int partCount) {
        this.partCount = partCount;
        this.visibleParts = partCount;
    }

    public void onAnimationValueChanged() {
        visibleParts = Math.round(Math.max(0f, Math.min(1f, animationValue)) * partCount);
    }
}
