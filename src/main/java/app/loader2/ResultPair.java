package app.loader2;

/** Two results made together. */
public class ResultPair {
    public Object first;
    public Object second;
}
