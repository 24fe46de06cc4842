package data;

import model.EffectItem;

/** An effect on a clip: which effect, and the state it is drawn with. */
public class EffectCore {
    public EffectItem item;
    public final State state = new State();

    /** The effect's drawing state; a snapshot is a copy that it can be restored to. */
    public static class State {
        public float value = 0.5f;

        public State snapshot() {
            State copy = new State();
            copy.value = value;
            return copy;
        }

        public void restore(State snapshot) {
            value = snapshot.value;
        }
    }

    public State getState() {
        return state;
    }

    /** Makes the model, another EffectCore, draw this effect in this state. */
    public void apply(Object model) {
        EffectCore target = (EffectCore) model;
        target.item = item;
        target.state.restore(state.snapshot());
    }
}
