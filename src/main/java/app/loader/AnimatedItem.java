package app.loader;

/** An editable item with an animation; animationValue runs from 0 to 1 as the animation plays. */
public class AnimatedItem extends EditableItem {
    public float animationValue = 1f;
}
