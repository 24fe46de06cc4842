package model;

import java.util.ArrayList;
import java.util.List;

/** A timed model with its world and its fleets; copyModel turns it into a TargetModel. */
public class SourceModel implements Cloneable {
    public long timestamp;
    public long expiresAt;
    public long length;
    public long arrivalTime;
    public long totalTime;
    public long startTime;
    public SourceModel worldModel;
    public int index;
    public final List<Object> fleets = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public List<Object> getFleets() {
        return fleets;
    }

    public SourceModel copy() {
        try {
            return (SourceModel) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
