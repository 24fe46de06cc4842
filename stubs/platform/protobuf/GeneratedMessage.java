// Stand-in for a protobuf-lite generated message (the monitor SDK's messages are not here).
package platform.protobuf;

/** A message built through its builder, which copies it before changing it once it was built. */
public abstract class GeneratedMessage<M extends GeneratedMessage<M>> implements Cloneable {

    @SuppressWarnings("unchecked")
    M copy() {
        try {
            return (M) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public static class Builder<M extends GeneratedMessage<M>> {
        public M instance;
        boolean built;

        protected Builder(M instance) {
            this.instance = instance;
        }

        public void copyOnWrite() {
            if (built) {
                instance = instance.copy();
                built = false;
            }
        }

        public M build() {
            built = true;
            return instance;
        }
    }
}
