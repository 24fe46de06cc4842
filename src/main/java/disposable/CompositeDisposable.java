/*
 * Holds Disposables in an OpenHashSet guarded by this object's monitor. The volatile disposed flag
 * is checked once without the lock as a fast path and again inside it. delete() takes an entry out
 * without disposing it, and remove() deletes then disposes it. dispose() flips the flag once,
 * detaches the set under the lock, and disposes the members outside it while collecting their
 * errors. After that, add() disposes whatever it is given and returns false.
 */
package disposable;

import rxutil.ExceptionHelper;
import rxutil.OpenHashSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rxexceptions.CompositeException;

import plugins.Plugins;

import rxcontainers.DisposableContainer;

/**
 * A Disposable container that can hold onto multiple other Disposables and offers O(1) add and removal complexity.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * The set is created lazily by the first successful add() and set to null by dispose().
     */
    public OpenHashSet<Disposable> disposables;

    /**
     * Being volatile lets the unlocked checks see a dispose() made on another thread.
     */
    public volatile boolean disposed;

    @Override
    public final boolean remove(Disposable d) {
        // Only a Disposable that was actually found and removed is disposed.
        if (delete(d)) {
            ((Disposable) d).dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean add(Disposable d) {
        // The flag is checked again under the lock, because dispose() may win the race in between.
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> set = disposables;
                    if (set == null) {
                        set = new OpenHashSet<>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // Adding to a disposed container disposes the argument right away, so nothing added late
        // is left undisposed.
        d.dispose();
        return false;
    }

    @Override
    public final boolean delete(Disposable d) {
        // A null argument throws NullPointerException before any other check.
        Objects.requireNonNull(d, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> set = disposables;
            if (set != null) {
                Object[] keys = set.keys;
                int mask = set.mask;
                // The search starts at the same slot OpenHashSet would use. For example, with mask
                // 15, a mixed hash of 37 starts at slot 37 & 15 = 5.
                int pos = OpenHashSet.mix(d.hashCode()) & mask;
                Object current = keys[pos];
                if (current != null) {
                    if (current.equals(d)) {
                        set.removeEntry(pos, keys, mask);
                        return true;
                    }
                    // linear probing until an empty slot or the entry is found
                    while (true) {
                        // Linear probing wraps through the mask, so with mask 15 the slot after 15
                        // is 0.
                        pos = (pos + 1) & mask;
                        current = keys[pos];
                        // A null slot ends the probe chain, which means d is not in the set.
                        if (current == null) {
                            return false;
                        }
                        if (current.equals(d)) {
                            set.removeEntry(pos, keys, mask);
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The set is detached under the lock, so members are disposed without holding it, and
            // later calls see disposed as true.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        if (set == null) {
            return;
        }

        List<Throwable> errors = null;

        Object[] array = set.keys;
        // The keys array contains empty null slots, which the instanceof check skips.
        for (Object o : array) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable) o).dispose();
                } catch (Throwable ex) {
                    // A failure in one member does not stop the others from being disposed.
                    Plugins.stateOf(ex);
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(ex);
                }
            }
        }

        if (errors != null) {
            // A single error is rethrown through ExceptionHelper.wrap. Several errors are thrown
            // together as a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrap((Throwable) errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
