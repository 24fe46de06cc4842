/*
 * Exercises the app's reactive operators on Robolectric's paused main looper. A background chain
 * hops back to the main thread, view clicks are throttled and their listener is removed on
 * dispose, a click subscription made off the main thread fails, CompositeDisposable disposes
 * members on removal and after its own dispose, and MainThreadDisposable moves onDispose onto the
 * main thread. Because the main looper runs queued work only when idled, tests idle it before
 * checking what was delivered.
 */
package app.rx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.disposable.MainThreadDisposable;
import app.handles.ActionHandle;
import app.rx.android.MainSchedulers;
import app.rx.android.ViewClickObservable;
import app.rx.functions.Actions;
import app.rx.operators.CreateObservable;
import app.rx.operators.DoFinallyStream;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import disposable.CompositeDisposable;
import disposable.Disposable;
import reactive.Observable;

@RunWith(RobolectricTestRunner.class)
public class RxOperatorsTest {

    /**
     * Polls up to 1000 times at 10 ms, idling the main looper each time so posted deliveries run,
     * until the list reaches the wanted size; it does not fail on timeout and leaves that to the
     * caller's assertions.
     */
    private static void idleMainUntil(List<?> filled, int size) throws InterruptedException {
        for (int i = 0; i < 1000 && filled.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void backgroundChainRunsOffTheMainThreadAndDeliversOnIt() throws Exception {
        List<Thread> threads = new ArrayList<>();
        List<String> events = new ArrayList<>();
        // DoFinallyStream wraps the whole chain, so its action runs after the value has been
        // delivered on the main thread, which gives the order loaded then finally.
        new DoFinallyStream<>(new FromCallableStream<>(() -> {
            threads.add(Thread.currentThread());
            return "loaded";
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread()),
                () -> events.add("finally"))
                .subscribe(value -> {
                    threads.add(Thread.currentThread());
                    events.add(value);
                }, Throwable::printStackTrace, Actions.EMPTY);

        idleMainUntil(events, 2);
        assertEquals(List.of("loaded", "finally"), events);
        // The callable ran on a worker thread (index 0) and the subscriber on the main looper's
        // thread (index 1).
        assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void throttledClicksDropASecondClickInsideTheWindow() {
        View button = new View(RuntimeEnvironment.getApplication());
        List<Object> clicks = new ArrayList<>();
        // A 10-second window is far longer than the test, so the second click, made right after
        // the first, is dropped.
        Disposable subscription = new ViewClickObservable(button).throttleFirst(10, TimeUnit.SECONDS)
                .subscribe(clicks::add);
        button.performClick();
        button.performClick();
        // The emitted item is the clicked view itself.
        assertEquals(List.of(button), clicks);

        subscription.dispose();
        // Disposing must remove the click listener from the view.
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void clicksSubscribedOffTheMainThreadFailWithTheThreadsName() throws Exception {
        View button = new View(RuntimeEnvironment.getApplication());
        List<Throwable> errors = new ArrayList<>();
        // Subscribed from a thread named worker so the error message can be checked for that name;
        // the error reaches the error callback rather than being thrown, and no listener is
        // attached.
        Thread worker = new Thread(() -> new ViewClickObservable(button).subscribe(click -> { }, errors::add), "worker");
        worker.start();
        worker.join();

        assertEquals("Expected to be called on the main thread but was worker", errors.get(0).getMessage());
        assertFalse(button.hasOnClickListeners());
    }

    @Test
    public void compositeDisposesItsMembersAndLateAdditionsAtOnce() {
        int[] disposed = new int[1];
        CompositeDisposable composite = new CompositeDisposable();
        List<Disposable> members = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Each ActionHandle increments the shared counter when it is disposed.
            Disposable d = new ActionHandle(() -> disposed[0]++);
            members.add(d);
            composite.add(d);
        }
        // remove disposes the member it takes out, so the count becomes 1.
        assertTrue(composite.remove(members.get(3)));
        assertEquals(1, disposed[0]);
        // delete takes a member out without disposing it: after dispose the count is 1 + 18 = 19,
        // not 20.
        assertTrue(composite.delete(members.get(7)));
        composite.dispose();
        assertEquals(19, disposed[0]);

        // Once the composite is disposed, anything added to it is disposed at once, bringing the
        // count to 20.
        composite.add(new ActionHandle(() -> disposed[0]++));
        assertEquals(20, disposed[0]);
    }

    @Test
    public void mainThreadDisposableRunsOnDisposeOnTheMainThread() throws Exception {
        List<Thread> ran = new ArrayList<>();
        MainThreadDisposable disposable = new MainThreadDisposable() {
            @Override
            public void onDispose() {
                ran.add(Thread.currentThread());
            }
        };
        // Disposed from a worker thread: onDispose is posted to the main looper instead of running
        // on the caller, so nothing has run by the time join returns.
        Thread worker = new Thread(disposable::dispose);
        worker.start();
        worker.join();
        assertTrue(ran.isEmpty());

        // Idling the main looper runs the posted onDispose exactly once, on the main thread.
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), ran);
    }
}
