package model;

/** An effect of the library. */
public class EffectItem {
    public int id;
    public String name;
    public Info info;

    /** How the effect is drawn; type 5 effects tint their thumbnail while selected. */
    public static class Info {
        public int type;
    }
}
