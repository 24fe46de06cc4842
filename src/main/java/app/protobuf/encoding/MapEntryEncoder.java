/*
 * Encodes one map entry as a nested message, with the key in field 1 and the value in field 2,
 * using the shared descriptors of ProtobufDataEncoder. The single INSTANCE serves every entry.
 */
package app.protobuf.encoding;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ah.d {

   public static final MapEntryEncoder INSTANCE;


   static {
      MapEntryEncoder instance = new MapEntryEncoder();
      INSTANCE = instance;
   }

   @Override
   public final void a(Object value, Object contextObject) throws IOException {
      Map.Entry entry = (Map.Entry)value;
      ah.e_2 context = (ah.e_2)contextObject;
      context.a(ProtobufDataEncoder.KEY_DESCRIPTOR, entry.getKey());
      context.a(ProtobufDataEncoder.VALUE_DESCRIPTOR, entry.getValue());
   }
}
