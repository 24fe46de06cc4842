/*
 * Encodes a top-level object. It builds a fresh ProtobufDataEncoder over the given stream with the
 * stored encoder maps and runs the object encoder registered for the value's exact class. A
 * top-level value without a registered object encoder throws ah.b, because the fallback encoder is
 * used only for fields.
 */
package app.protobuf.encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public final class ProtobufEncoderEngine {

   public final Map<Class<?>, ah.d<?>> objectEncoders;
   public final Map<Class<?>, ah.f<?>> valueEncoders;
   public final ah.d<Object> fallbackEncoder;


   public ProtobufEncoderEngine(Map<Class<?>, ah.d<?>> objectEncoders, Map<Class<?>, ah.f<?>> valueEncoders, ah.d<Object> fallbackEncoder) {
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   public final void encode(Object value, OutputStream stream) throws IOException {
      ProtobufDataEncoder dataEncoder = new ProtobufDataEncoder(stream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
      // A null value throws NullPointerException at getClass.
      ah.d encoder = this.objectEncoders.get(value.getClass());
      if(encoder != null) {
         encoder.a(value, dataEncoder);
      } else {
         StringBuilder message = new StringBuilder("No encoder for ");
         message.append(value.getClass());
         throw new ah.b(message.toString());
      }
   }
}
