package tools;

/** Layout arithmetic. */
public final class MathUtils {

    /**
     * The width left for count items in total after the gaps between them and, for each edge counted
     * (0, 1), a gap at both outer edges.
     */
    public static int contentWidth(int count, int edges, int gap, int total) {
        return total - gap * (count - 1 + 2 * edges);
    }
}
