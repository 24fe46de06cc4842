/*
 * A consumer whose mode decides how the incoming value is used. Mode 0 treats it as audio info,
 * loads the stored path into the player and reports true to an optional callback. Any other mode
 * treats it as a computed draft size and refreshes the size label of the bound TextView. owner,
 * extra and sink hold mode-specific objects that accept() casts back, and throwables are rethrown
 * unchanged.
 */
package app.audio.callbacks;

import android.text.TextUtils;
import android.widget.TextView;

import app.audio.info.AudioInfo;
import com.camerasideas.instashot.player.AudioPlayer;
import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;
import app.draft.ui.DraftItemBinder;

public final class ValueConsumer implements app.rx.functions.Consumer {

   public final int mode;
   public final Object owner;
   public final Object extra;
   public final Object sink;

   public ValueConsumer(Object owner, Object extra, Object sink, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.extra = extra;
      this.sink = sink;
   }

   @Override
   public final void accept(Object value) {
      try {
         switch (this.mode) {
         case 0:
            AudioPlayer player = (AudioPlayer)this.owner;
            String path = (String)this.extra;
            app.rx.functions.Consumer callback = (app.rx.functions.Consumer)this.sink;
            AudioInfo info = (AudioInfo)value;
            // The item is loaded from 0 to the reported duration at factor 1.0. A null info skips
            // loading, yet the callback below is still told true.
            if(info != null) {
               player.setPlayerItem(path, 0L, (long)info.getDuration(), 1.0F, null, 1.0F, null, null);
            }

            if(callback != null) {
               callback.accept(Boolean.TRUE);
            }

            return;
         default:
            DraftItemBinder binder = (DraftItemBinder)this.owner;
            DraftInfo draft = (DraftInfo)this.extra;
            TextView textView = (TextView)this.sink;
            Long size = (Long)value;
            // Unboxing needs a non-null Long, so a null value throws here.
            long sizeValue = size.longValue();
            // Only positive sizes are stored, so a result of 0 or less leaves the cached fileSize
            // untouched.
            if(textView != null && draft != null && sizeValue > 0L) {
               ((DraftProfile)draft.config).fileSize = sizeValue;
               // The view's tag holds the path it is currently bound to. If the tag names another
               // draft, the size is cached but the label is left alone.
               if(textView.getTag() != null && textView.getTag() instanceof String && TextUtils.equals((CharSequence)textView.getTag(), draft.path)) {
                  binder.updateSizeText(textView, draft);
                  // A start-side drawable is shown only when the size is at least 524288000.
                  // Smaller sizes clear it by passing 0.
                  textView.setCompoundDrawablesWithIntrinsicBounds(((DraftProfile)draft.config).fileSize >= 524288000L?2131232639:0, 0, 0, 0);
               }
            }

            return;
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
