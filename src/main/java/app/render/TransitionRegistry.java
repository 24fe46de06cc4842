/*
 * Two fixed registries of transition filters. transitions lists 33 factories, and create() makes a
 * new filter from the factory at the given position, on every call. transitionClasses marks seven
 * of those filter classes, the same classes as the last seven factories, as belonging to one
 * package name, which getTransitionPackage() reports.
 */
package app.render;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import transition.BaseTransitionFilter;
import transition.BasicFilter;
import transition.BlackFlashFilter;
import transition.BlurFlashFilter;
import transition.CyclingPointFilter;
import transition.DirectionalFilter;
import transition.DirectionalWipeFilter;
import transition.FadeTransitionFilter;
import transition.FilmFrameFilter;
import transition.FilmNoiseTransitionFilter;
import transition.FilmStripTransitionFilter;
import transition.ModalTransitionFilter;
import transition.NativeShaderFilter;
import transition.NativeShaderFilter2;
import transition.PaperAnimFilter;
import transition.PaperFilter;
import transition.PaperOverlayFilter;
import transition.PaperTearTransition;
import transition.PaperTransitionFilter;
import transition.PaperTransitionFilter2;
import transition.PaperTransitionFilter3;
import transition.PassthroughFilter;
import transition.PlainFilter;
import transition.ProgressMixFilter;
import transition.RotateTransitionFilter;
import transition.ScanFilter;
import transition.ShapeFilter;
import transition.SimpleFilter;
import transition.SlideTransitionFilter;
import transition.SpinZoomTransitionFilter;
import transition.StripeFilter;
import transition.StyleFilter;
import transition.TypedCountFilter;
import transition.ZoomFadeTransition;

/**
 * # Transition list
 */
public final class TransitionRegistry {

    /**
     * These are the same seven classes, in the same order, as the last seven entries of
     * transitions, at positions 26 to 32.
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

    public static String getTransitionPackage(Class transitionClass) {
        // contains() compares Class objects exactly, so a subclass of a listed class, any other
        // class, or null all give null.
        String packageName = "com.camerasideas.instashot.transition.pager";
        return transitionClasses.contains(transitionClass) ? packageName : null;
    }

    /** Makes one transition of the panel's list for a clip boundary. */
    public interface Factory {
        /**
         * Each call should return a new filter; the lambdas in the list pass 0 for the extra
         * constructor arguments.
         */
        BaseTransitionFilter create(Context context);
    }

    /** The transitions the video editor offers, in the order its transition panel lists them. */
    public final static List<Factory> transitions = Arrays.asList(
            BasicFilter::new,
            PlainFilter::new,
            SimpleFilter::new,
            PassthroughFilter::new,
            NativeShaderFilter::new,
            NativeShaderFilter2::new,
            CyclingPointFilter::new,
            FilmFrameFilter::new,
            context -> new DirectionalFilter(context, 0),
            context -> new DirectionalWipeFilter(context, 0),
            context -> new ModalTransitionFilter(context, 0, 0),
            context -> new ScanFilter(context, 0, 0),
            context -> new ShapeFilter(context, 0),
            context -> new StripeFilter(context, 0),
            context -> new StyleFilter(context, 0),
            context -> new TypedCountFilter(context, 0),
            FadeTransitionFilter::new,
            SlideTransitionFilter::new,
            ProgressMixFilter::new,
            ZoomFadeTransition::new,
            BlackFlashFilter::new,
            BlurFlashFilter::new,
            FilmNoiseTransitionFilter::new,
            FilmStripTransitionFilter::new,
            RotateTransitionFilter::new,
            SpinZoomTransitionFilter::new,
            PaperAnimFilter::new,
            PaperTransitionFilter2::new,
            PaperFilter::new,
            PaperOverlayFilter::new,
            PaperTransitionFilter3::new,
            PaperTearTransition::new,
            PaperTransitionFilter::new
    );

    /** The transition at that place of the list, new. */
    public static BaseTransitionFilter create(Context context, int index) {
        // Valid indexes are 0 to 32. Any other index makes List.get throw
        // IndexOutOfBoundsException.
        return transitions.get(index).create(context);
    }
}
