/*
 * Holds three untyped values and gives them a different meaning in each interface method it
 * implements. a forwards them to a static method, execute applies a media item update, and
 * onViewReady installs a festival preview view. Each method casts the fields to the types it
 * needs, so a holder must be built with the objects for the method that will actually be called. A
 * mismatch fails with ClassCastException.
 */
package app.festival;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.camerasideas.instashot.store.festival.FestivalAdapter;
import com.camerasideas.instashot.store.festival.FestivalProAdapter;
import com.camerasideas.instashot.widget.VideoView;
import com.my.target.common.models.ImageData;
import com.my.target.d2_2;

import java.lang.ref.WeakReference;

import app.edit.TaskExecutor;
import app.hub.ListenerHub;
import app.transport.ItemRequest;
import app.transport.MediaItem2;
import lifecycle.ActivityState;
import util.StorageUtils;

public final class FestivalTaskHolder implements
  ListenerHub.Operation,
  ListenerHub.ViewCallback,
  d2_2.a_2 {
  public final Object target;
  public final Object data;
  public final Object extra;

  public FestivalTaskHolder(Object target, Object data, Object extra) {
    this.target = target;
    this.data = data;
    this.extra = extra;
  }

  /**
   * Casts target, data and extra to WeakReference, ImageData and d2_2.a_2, then passes them with
   * the success flag unchanged to the static d2_2.a.
   */
  @Override
  public void a(boolean success) {
    d2_2.a(
      (WeakReference) target,
      (ImageData) data,
      (d2_2.a_2) extra,
      success);
  }

  /**
   * Treats target as the executor, data as the item and extra as the request.
   */
  @Override
  public Object execute() {
    TaskExecutor task = (TaskExecutor) target;
    MediaItem2 mediaItem = (MediaItem2) data;
    ItemRequest request = (ItemRequest) extra;

    // The store is updated before listeners are notified, so they read the new state.
    task.store.update(mediaItem, request);
    // The second argument 1 is passed to notifyChanged unchanged; it returns null because the
    // operation has no result.
    task.notifier.notifyChanged(mediaItem, 1);
    return null;
  }

  public void onViewReady(View view) {
    FestivalProAdapter adapter = (FestivalProAdapter) target;
    ViewGroup parent = (ViewGroup) data;
    FestivalImageTask imageTask = (FestivalImageTask) extra;

    // Skips all work if the adapter's context is already destroyed, so no view is added to a dead
    // activity.
    if (!ActivityState.isDestroyed(((FestivalAdapter) adapter).context)) {
      adapter.contentView = view;
      // Inserts at index 0 so the preview sits beneath the parent's other children.
      parent.addView(adapter.contentView, 0);
      adapter.updateContentView();
      // Re-checked after updateContentView, which may have cleared contentView.
      if (adapter.contentView != null) {
        var imageLoader = FestivalImageLoader.getInstance(((FestivalAdapter) adapter).context);
        // Resolves the task's preview path through the image loader and converts it to a Uri. That
        // Uri feeds either image loading or video playback below.
        String thumbnailPath = imageLoader.getResourcePath(imageTask, imageTask.previewPath);
        Uri thumbnailUri = StorageUtils.toUri(thumbnailPath);

        View v = adapter.contentView;
        if (v instanceof ImageView) {
          ((FestivalAdapter) adapter).loadImage((ImageView) v, thumbnailUri, null);
        } else if (v instanceof VideoView) {
          VideoView videoView = (VideoView) v;
          // Looping is enabled before the Uri is set.
          videoView.setLooping(true);
          videoView.setVideoUri(thumbnailUri);
        }
      }
    }
  }
}
