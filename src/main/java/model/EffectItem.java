package model;

/** An effect of the library. */
public class EffectItem {
    public int id;
    public String name;
    /** The effect filter that draws it, by the name the effect filter factory knows it under. */
    public String className;
    public Info info;

    /** How the effect is drawn; type 5 effects tint their thumbnail while selected. */
    public static class Info {
        public int type;
    }
}
