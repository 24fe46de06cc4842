/*
 * Measures how many bytes an encoding would produce without keeping them.
 * ProtobufDataEncoder.encodeNested swaps it in for a dry run to learn a nested message's length.
 */
package app.protobuf.encoding;

import java.io.OutputStream;

// Discards written data and only counts the bytes.
public final class CountingOutputStream extends OutputStream {

   public long count = 0L;


   @Override
   public final void write(int b) {
      ++this.count;
   }

   @Override
   public final void write(byte[] bytes) {
      long length = (long)bytes.length;
      this.count += length;
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) {
      // Invalid ranges throw, as OutputStream.write requires, and the last test catches offset +
      // length wrapping negative.
      if(offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
         throw new IndexOutOfBoundsException();
      }

      this.count += (long)length;
   }
}
