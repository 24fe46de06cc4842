// Stand-in for a piece of an outside library named only by its obfuscated name: a holder whose
// task is run through c().
package be;

public class j {
    public final Task i;

    public j(Task i) {
        this.i = i;
    }

    public interface Task {
        void c();
    }
}
