package app.history.types;

/** The kinds of edit the history records. */
public final class OperationTypes {
    public static final int NOISE_REDUCE = 1;
}
