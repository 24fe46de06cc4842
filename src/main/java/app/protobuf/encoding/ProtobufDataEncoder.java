/*
 * Writes objects in protobuf wire format to a replaceable output stream. encodeValue dispatches on
 * the runtime type: strings, bytes, numbers and booleans are written directly, collections repeat
 * the field, and maps become nested key/value entries. Other objects go to a registered object
 * encoder, to a value encoder through the shared valueContext, to an enum number, or to the
 * fallback encoder. encodeNested runs a nested encoder twice, first into a counting stream to get
 * the length and then for real, so encoders must write the same bytes on both calls.
 */
package app.protobuf.encoding;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoder implements ah.e_2 {

   public static final Charset UTF8 = Charset.forName("UTF-8");
   public static final ah.c KEY_DESCRIPTOR;
   public static final ah.c VALUE_DESCRIPTOR;
   public static final MapEntryEncoder MAP_ENTRY_ENCODER;
   /**
    * All value-encoder calls on this encoder share one context, whose fields are reset before each
    * use.
    */
   public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
   public OutputStream output;
   public final Map<Class<?>, ah.d<?>> objectEncoders;
   public final Map<Class<?>, ah.f<?>> valueEncoders;
   public final ah.d<Object> fallbackEncoder;


   static {
      // Tags 1 and 2 give the key and value fields of each map entry written through
      // MAP_ENTRY_ENCODER.
      ProtobufConfig keyConfig = new ProtobufConfig(1);
      HashMap keyProperties = new HashMap();
      keyProperties.put(Protobuf.class, keyConfig);
      KEY_DESCRIPTOR = new ah.c("key", Collections.unmodifiableMap(new HashMap(keyProperties)), null);
      ProtobufConfig valueConfig = new ProtobufConfig(2);
      HashMap valueProperties = new HashMap();
      valueProperties.put(Protobuf.class, valueConfig);
      VALUE_DESCRIPTOR = new ah.c("value", Collections.unmodifiableMap(new HashMap(valueProperties)), null);
      MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
   }

   public ProtobufDataEncoder(OutputStream output, Map<Class<?>, ah.d<?>> objectEncoders, Map<Class<?>, ah.f<?>> valueEncoders, ah.d<Object> fallbackEncoder) {
      this.output = output;
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
   }

   /**
    * Protobuf fixed-width double and float fields are little-endian, hence the byte order.
    */
   public static ByteBuffer allocateLittleEndian(int capacity) {
      return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
   }

   /**
    * Throws ah.b when the descriptor has no Protobuf entry in its property map.
    */
   public static Protobuf getProtobufConfig(ah.c descriptor) {
      Protobuf config = (Protobuf)descriptor.b.get(Protobuf.class);
      if(config != null) {
         return config;
      } else {
         throw new ah.b("Field has no @Protobuf config");
      }
   }

   public static int getTag(ah.c descriptor) {
      Protobuf config = (Protobuf)descriptor.b.get(Protobuf.class);
      if(config == null) {
         throw new ah.b("Field has no @Protobuf config");
      } else {
         return ((ProtobufConfig)config).tag;
      }
   }

   @Override
   public final ah.e_2 a(ah.c descriptor, Object value) throws IOException {
      // This entry point skips defaults: null, empty strings and byte arrays, zero numbers and
      // false are not written.
      return this.encodeValue(descriptor, value, true);
   }

   public final ah.e_2 encodeValue(ah.c descriptor, Object value, boolean skipDefault) throws IOException {
      // Null is never written, whatever skipDefault says.
      if(value == null) {
         return this;
      } else if(value instanceof CharSequence) {
         CharSequence sequence = (CharSequence)value;
         if(skipDefault && sequence.length() == 0) {
            return this;
         }

         // Wire type 2 (length-delimited) key. For tag 3 it is 3 << 3 | 2 = 26, followed by the
         // UTF-8 byte count and then the bytes.
         this.writeVarint32(getTag(descriptor) << 3 | 2);
         byte[] bytes = sequence.toString().getBytes(UTF8);
         this.writeVarint32(bytes.length);
         this.output.write(bytes);
         return this;
      } else if(value instanceof Collection) {
         for(Object item : (Collection)value) {
            // Each element becomes its own occurrence of the same field. skipDefault is false
            // here, so empty strings and zeros inside a collection are kept.
            this.encodeValue(descriptor, item, false);
         }

         return this;
      } else if(value instanceof Map) {
         for(Map.Entry entry : (Set<Map.Entry>)((Map)value).entrySet()) {
            // Each entry becomes one nested message for the same field. skipDefault false keeps an
            // entry even when its key and value encode to nothing.
            this.encodeNested(MAP_ENTRY_ENCODER, descriptor, entry, false);
         }

         return this;
      } else if(value instanceof Double) {
         double doubleValue = ((Double)value).doubleValue();
         // Wire type 1 is 64-bit fixed. When defaults are skipped, 0.0 is dropped, and so is -0.0
         // because it compares equal to 0.0.
         if(!skipDefault || doubleValue != 0.0D) {
            this.writeVarint32(getTag(descriptor) << 3 | 1);
            this.output.write(allocateLittleEndian(8).putDouble(doubleValue).array());
         }

         return this;
      } else if(value instanceof Float) {
         float floatValue = ((Float)value).floatValue();
         if(!skipDefault || floatValue != 0.0F) {
            // Wire type 5 is 32-bit fixed.
            this.writeVarint32(getTag(descriptor) << 3 | 5);
            this.output.write(allocateLittleEndian(4).putFloat(floatValue).array());
         }

         return this;
      } else if(value instanceof Number) {
         // Any other Number, such as Integer, Long, Short or Byte, is widened to long and written
         // as a varint.
         this.encodeLongField(descriptor, ((Number)value).longValue(), skipDefault);
         return this;
      } else if(value instanceof Boolean) {
         int intValue;
         if(((Boolean)value).booleanValue()) {
            intValue = 1;
         } else {
            intValue = 0;
         }

         this.encodeIntField(descriptor, intValue, skipDefault);
         return this;
      } else if(value instanceof byte[]) {
         byte[] bytes = (byte[])value;
         if(skipDefault && bytes.length == 0) {
            return this;
         }

         this.writeVarint32(getTag(descriptor) << 3 | 2);
         this.writeVarint32(bytes.length);
         this.output.write(bytes);
         return this;
      } else {
         // Lookup uses the exact runtime class, so a subclass of a registered type does not match.
         ah.d objectEncoder = this.objectEncoders.get(value.getClass());
         if(objectEncoder != null) {
            this.encodeNested(objectEncoder, descriptor, value, skipDefault);
            return this;
         }

         ah.f valueEncoder = this.valueEncoders.get(value.getClass());
         if(valueEncoder != null) {
            ProtobufValueContext context = this.valueContext;
            // Clearing written lets the value encoder write exactly one value for this field.
            context.written = false;
            context.fieldDescriptor = descriptor;
            context.skipDefault = skipDefault;
            valueEncoder.a(value, context);
            return this;
         } else if(value instanceof ProtoEnum) {
            // Enum values always skip zero, whatever skipDefault the caller passed.
            this.encodeIntField(descriptor, ((ProtoEnum)value).getNumber(), true);
            return this;
         } else if(value instanceof Enum) {
            this.encodeIntField(descriptor, ((Enum)value).ordinal(), true);
            return this;
         } else {
            // Reached for unregistered types. With UnknownTypeEncoder as the fallback, this throws
            // ah.b naming the class.
            this.encodeNested(this.fallbackEncoder, descriptor, value, skipDefault);
            return this;
         }
      }
   }

   @Override
   public final ah.e_2 c(ah.c descriptor, long value) throws IOException {
      this.encodeLongField(descriptor, value, true);
      return this;
   }

   @Override
   public final ah.e_2 d(ah.c descriptor, int value) throws IOException {
      this.encodeIntField(descriptor, value, true);
      return this;
   }

   @Override
   public final ah.e_2 e(ah.c descriptor, boolean value) throws IOException {
      int intValue;
      if(value) {
         intValue = 1;
      } else {
         intValue = 0;
      }

      this.encodeIntField(descriptor, intValue, true);
      return this;
   }

   public final ProtobufDataEncoder encodeIntField(ah.c descriptor, int value, boolean skipDefault) throws IOException {
      if(skipDefault && value == 0) {
         return this;
      } else {
         // The wire type 0 (varint) key is tag << 3 with the low bits zero. Negative ints pass
         // through writeVarint32 as unsigned, so -1 takes five bytes.
         this.writeVarint32(((ProtobufConfig)getProtobufConfig(descriptor)).tag << 3);
         this.writeVarint32(value);
         return this;
      }
   }

   public final ProtobufDataEncoder encodeLongField(ah.c descriptor, long value, boolean skipDefault) throws IOException {
      if(skipDefault && value == 0L) {
         return this;
      } else {
         this.writeVarint32(((ProtobufConfig)getProtobufConfig(descriptor)).tag << 3);
         // The value is written with writeVarint64, so 300 becomes the bytes 0xAC 0x02.
         this.writeVarint64(value);
         return this;
      }
   }

   // Encodes once into a counting stream to learn the length, then writes the length-delimited payload.
   public final <T> ProtobufDataEncoder encodeNested(ah.d<T> encoder, ah.c descriptor, T value, boolean skipDefault) throws IOException {
      long length;
      try (CountingOutputStream counter = new CountingOutputStream()) {
         // The real stream is restored in finally, so an exception during the dry run still leaves
         // output pointing at it.
         OutputStream original = this.output;
         this.output = counter;

         try {
            encoder.a(value, this);
         } finally {
            this.output = original;
         }

         length = counter.count;
      }

      // With skipDefault, a nested message that encodes to zero bytes is left out entirely, key
      // included.
      if(skipDefault && length == 0L) {
         return this;
      }

      this.writeVarint32(getTag(descriptor) << 3 | 2);
      // The length is written as a varint, then the encoder runs a second time against the real
      // stream.
      this.writeVarint64(length);
      encoder.a(value, this);
      return this;
   }

   public final void writeVarint32(int value) throws IOException {
      // Emits seven bits per byte, low group first, and sets the high bit while more bits remain.
      // The unsigned shift ends the loop for negative values too. For example, 150 gives 0x96
      // 0x01.
      while((value & -128) != 0) {
         this.output.write(value & 127 | 128);
         value >>>= 7;
      }

      this.output.write(value & 127);
   }

   public final void writeVarint64(long value) throws IOException {
      // Same scheme over 64 bits, so a negative long always takes ten bytes.
      while((-128L & value) != 0L) {
         this.output.write((int)value & 127 | 128);
         value >>>= 7;
      }

      this.output.write((int)value & 127);
   }
}
