/*
 * Keeps one app-wide loader that reads the home posters from a raw JSON list on a background
 * worker and hands them over on the main thread. getPosters returns a copy of what has been loaded
 * so far. It starts a read only when nothing is loaded and no read is running. onLoaded appends
 * the result, clears the loading flag and tells each registered listener. A failed read also
 * clears the flag, so a later call starts the read again.
 */
package app.tasks;

import android.content.Context;

import com.camerasideas.instashot.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import base.StreamReader;

/** The home screen's posters, read once in the background from the app's poster list. */
public final class PosterLoader {
    private static PosterLoader sInstance;

    /** One poster: its title and the id name of the home entry it opens. */
    public static final class Poster {
        public String title;
        public String entry;
    }

    public interface Listener {
        void onPostersLoaded(List<Poster> posters);
    }

    private final Context context;
    private final List<Poster> posters = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    /**
     * True from the start of a read until it succeeds or fails, so repeated calls while a read
     * runs start no second read.
     */
    private boolean loading;

    private PosterLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PosterLoader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PosterLoader(context);
        }
        return sInstance;
    }

    /** The posters read so far; the first call starts the read. */
    public List<Poster> getPosters() {
        // An empty list with no read running means nothing is loaded yet or the last read failed.
        // If the resource holds an empty array, each call reads it again.
        if (posters.isEmpty() && !loading) {
            loading = true;
            new FromCallableStream<>(this::read).subscribeOn(WorkerSchedulers.BACKGROUND)
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(this::onLoaded, e -> {
                        // Clearing the flag lets the next getPosters call retry the read.
                        loading = false;
                        Logger2.error("PosterLoader", "load posters failed", (Throwable) e);
                    });
        }
        // Returns a copy, so callers never change the stored list. The first call gets an empty
        // list while the read runs.
        return new ArrayList<>(posters);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private List<Poster> read() throws Exception {
        // Every element needs both "title" and "entry" as strings; getString throws on a missing
        // one, and that fails the whole read.
        JSONArray array = new JSONArray(StreamReader.readString(context.getResources().openRawResource(R.raw.home_posters)));
        List<Poster> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Poster poster = new Poster();
            poster.title = object.getString("title");
            poster.entry = object.getString("entry");
            list.add(poster);
        }
        return list;
    }

    private void onLoaded(List<Poster> list) {
        loading = false;
        posters.addAll(list);
        // The loop walks a copy, so a listener may add or remove listeners while it is being told.
        // Each listener gets its own copy of the posters.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPostersLoaded(new ArrayList<>(posters));
        }
    }
}
