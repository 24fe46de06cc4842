/*
 * Runtime implementation of the Protobuf annotation that holds only a field tag, with the integer
 * encoding fixed at DEFAULT. Descriptors store it under Protobuf.class, and the encoder reads its
 * tag to build each field key as tag << 3 | wire type.
 */
package app.protobuf.encoding;

import java.lang.annotation.Annotation;

public final class ProtobufConfig implements Protobuf {

   public final int tag;


   public ProtobufConfig(int tag) {
      this.tag = tag;
   }

   @Override
   public final Class<? extends Annotation> annotationType() {
      return Protobuf.class;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(other instanceof ProtobufConfig) {
            Protobuf protobuf = (Protobuf)other;
            // Only ProtobufConfig instances are cast and compared by tag; any other implementation
            // is not equal.
            if(this.tag == ((ProtobufConfig)protobuf).tag && Protobuf.IntEncoding.DEFAULT.equals(Protobuf.IntEncoding.DEFAULT)) {
               return true;
            }
         }

         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The encoding term is the same for every instance, so the hash depends on the tag alone and
      // equal tags give equal hashes, as equals requires.
      return (this.tag ^ 0xde0d66) + (Protobuf.IntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
   }

   @Override
   public final String toString() {
      return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + Protobuf.IntEncoding.DEFAULT + ")";
   }
}
