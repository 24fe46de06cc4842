// Stand-in for androidx.fragment's FragmentFactory (the AAR can't be had): makes a fragment from
// its class name through its public no-argument constructor.
package androidx.fragment.app;

public class FragmentFactory {

    public Fragment instantiate(ClassLoader classLoader, String className) {
        try {
            return Class.forName(className, false, classLoader).asSubclass(Fragment.class)
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new Fragment.InstantiationException("Unable to instantiate fragment " + className
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }
}
