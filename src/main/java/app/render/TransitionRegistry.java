package app.render;

import java.util.Arrays;
import java.util.List;

import transition.BaseTransitionFilter;
import transition.PaperAnimFilter;
import transition.PaperFilter;
import transition.PaperOverlayFilter;
import transition.PaperTearTransition;
import transition.PaperTransitionFilter;
import transition.PaperTransitionFilter2;
import transition.PaperTransitionFilter3;

/**
 * # Transition list
 */
public final class TransitionRegistry {

    /**
     * Fixed-size list. contains() matches exact classes, so subclasses are not included.
     */
    public final static List<Class<? extends BaseTransitionFilter>> transitionClasses =
            Arrays.asList(
                    PaperAnimFilter.class,
                    PaperTransitionFilter2.class,
                    PaperFilter.class,
                    PaperOverlayFilter.class,
                    PaperTransitionFilter3.class,
                    PaperTearTransition.class,
                    PaperTransitionFilter.class
            );

    /**
     * Returns the same package name for every listed class, and null for any other class.
     */
    public static String getTransitionPackage(Class transitionClass) {
        String packageName = "com.camerasideas.instashot.transition.pager";
        return transitionClasses.contains(transitionClass) ? packageName : null;
    }

}
