package data;

/** What checking a picked item found. */
public class SelectionResult {
}
