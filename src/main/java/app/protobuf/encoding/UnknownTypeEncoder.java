/*
 * Encoder of last resort that always fails. It throws ah.b naming the value's canonical class, so
 * an unregistered type stops encoding instead of being written.
 */
package app.protobuf.encoding;

public final class UnknownTypeEncoder implements ah.d {

   public static final UnknownTypeEncoder INSTANCE;


   static {
      UnknownTypeEncoder instance = new UnknownTypeEncoder();
      INSTANCE = instance;
   }

   @Override
   public final void a(Object value, Object context) {
      StringBuilder message = new StringBuilder("Couldn't find encoder for type ");
      message.append(value.getClass().getCanonicalName());
      throw new ah.b(message.toString());
   }
}
