package model;

import java.util.ArrayList;

/** A group of the effect library, shown as one tab; type tells video effects from AI effects. */
public class EffectGroup {
    public int id;
    public int type;
    public String name;
    public ArrayList<EffectItem> items;
}
