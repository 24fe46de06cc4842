/*
 * Handed to value encoders so they can write a single primitive for the field the data encoder is
 * currently on. The encoder sets fieldDescriptor and skipDefault and clears written before each
 * call. A second write within the same call throws ah.b.
 */
package app.protobuf.encoding;

import java.io.IOException;

public final class ProtobufValueContext implements ah.g {

   public ah.c fieldDescriptor;
   public boolean written = false;
   public boolean skipDefault = false;
   public final ProtobufDataEncoder encoder;


   public ProtobufValueContext(ProtobufDataEncoder encoder) {
      this.encoder = encoder;
   }

   @Override
   public final ah.g b(String value) throws IOException {
      if(this.written) {
         throw new ah.b("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.written = true;
         // Strings go through encodeValue, so an empty string is dropped when skipDefault is set.
         this.encoder.encodeValue(this.fieldDescriptor, value, this.skipDefault);
         return this;
      }
   }

   @Override
   public final ah.g f(boolean value) throws IOException {
      if(this.written) {
         throw new ah.b("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.written = true;
         int intValue;
         if(value) {
            intValue = 1;
         } else {
            intValue = 0;
         }

         // Booleans are written as varint 1 or 0, and false is dropped when skipDefault is set.
         this.encoder.encodeIntField(this.fieldDescriptor, intValue, this.skipDefault);
         return this;
      }
   }
}
