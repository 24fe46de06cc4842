/*
 * Accepts a Boolean result and acts on nothing, so the single INSTANCE can be shared.
 */
package app.loader2;

import app.util.ResultConsumer;

public final class NoopBooleanConsumer2 implements ResultConsumer {
   public static final NoopBooleanConsumer2 INSTANCE = new NoopBooleanConsumer2();

   @Override
   public final void accept(Object obj) {
      Boolean bool = (Boolean)obj;
      int type = EditPresenter.TYPE;
   }
}
