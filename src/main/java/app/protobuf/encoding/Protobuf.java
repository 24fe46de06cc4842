/*
 * Annotation type used as the key under which a field descriptor stores its protobuf settings.
 */
package app.protobuf.encoding;

public @interface Protobuf {

   enum IntEncoding {
      DEFAULT,
      SIGNED,
      FIXED
   }
}
