/*
 * Immutable pair of a ByteBuffer and an int position exposed through ReadableBuffer. The
 * constructor used sets kind: the (position, buffer) order gives variant 1 and the (buffer,
 * position) order gives variant 2.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class BufferView implements ReadableBuffer {
   // which constructor built this view; decides the value of getVariant()
   public final int kind;
   public final int position;
   public final ByteBuffer buffer;

   public BufferView(int position, ByteBuffer buffer) {
      this.kind = 0;
      this.position = position;
      this.buffer = buffer;
   }

   @Override
   public final int getVariant() {
      // Any kind other than 0 reports variant 2.
      switch (this.kind) {
         case 0:
            return 1;
         default:
            return 2;
      }
   }

   @Override
   public final ByteBuffer getBuffer() {
      return this.buffer;
   }

   @Override
   public final int getPosition() {
      return this.position;
   }

   public BufferView(ByteBuffer buffer, int position) {
      super();
      this.kind = 1;
      this.buffer = buffer;
      this.position = position;
   }
}
