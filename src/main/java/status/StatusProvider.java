package status;

/** Where the load of a list stands. */
public interface StatusProvider {
    boolean isCompleted();

    boolean isInProgress();

    boolean isFailed();

    boolean isReady();
}
