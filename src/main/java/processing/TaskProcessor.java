package processing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** Runs its queued tasks in order; finish clears the queue, run or not. The groups map task groups to their task ids. */
public class TaskProcessor {
    public static final HashMap<Integer, HashSet<Integer>> sGroupMap = new HashMap<>();
    public final List<Runnable> tasks = new ArrayList<>();

    public void process() {
        for (Runnable task : new ArrayList<>(tasks)) {
            task.run();
        }
    }

    public void finish() {
        tasks.clear();
    }
}
