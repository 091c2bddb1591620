/*
 * Encodes or decodes Base64 while bytes pass through to a wrapped stream, with bit 1 of the
 * options choosing encoding. Incoming bytes collect in a block buffer of 3 bytes when encoding or
 * 4 when decoding. Each full block is converted through Base64Encoder and written to the wrapped
 * stream at once. A partial block waits for flushBuffer, close or enablePassThrough, and
 * pass-through mode writes bytes unchanged until it is disabled.
 */
package app.core;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.anysign.Constants;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream {
   private boolean breakLines;
   private boolean encode;
   private int options;
   private int bufferPos;
   private int lineLength;
   private byte[] outBuffer;
   private byte[] buffer;
   private boolean passThrough;
   private int blockSize;
   private byte[] decodabet;


   @Override
   public void write(int b) throws IOException {
      if(this.passThrough) {
         this.out.write(b);
      } else {
         if(this.encode) {
            this.buffer[this.bufferPos++] = (byte)b;
            // Three input bytes become four characters, so lineLength grows by 4 per block. With
            // line breaks on, byte 10 is written once lineLength reaches 76, which is after 19
            // blocks, or 57 input bytes.
            if(this.bufferPos >= this.blockSize) {
               this.out.write(Base64Encoder.encode3to4(this.outBuffer, this.buffer, this.blockSize, this.options));
               this.lineLength += 4;
               if(this.breakLines && this.lineLength >= 76) {
                  this.out.write(10);
                  this.lineLength = 0;
               }

               this.bufferPos = 0;
            }
         } else if(this.decodabet[b & 127] > -5) {
            this.buffer[this.bufferPos++] = (byte)b;
            if(this.bufferPos >= this.blockSize) {
               int len = Base64Encoder.decode4to3(this.buffer, 0, this.outBuffer, 0, this.options);
               this.out.write(this.outBuffer, 0, len);
               this.bufferPos = 0;
            }
         } else if(this.decodabet[b & 127] != -5) {
            throw new IOException(Constants.c(""));
         }

      }
   }

   public Base64OutputStream(OutputStream outStream) {
      this(outStream, 1);
   }

   public Base64OutputStream(OutputStream outStream, int options) {
      super(outStream);
      // Bit 8 enables line breaks and bit 1 selects encoding. The one-argument constructor passes
      // 1, so it encodes without line breaks.
      this.breakLines = (options & 8) != 0;
      this.encode = (options & 1) != 0;
      this.blockSize = this.encode?3:4;
      this.buffer = new byte[this.blockSize];
      this.bufferPos = 0;
      this.lineLength = 0;
      this.passThrough = false;
      this.outBuffer = new byte[4];
      this.options = options;
      this.decodabet = Base64Encoder.getDecodabet(options);
   }

   public void flushBuffer() throws IOException {
      // Only an encoder can finish a partial block: it passes bufferPos as the byte count to
      // encode3to4. A decoder holding leftover bytes throws.
      if(this.bufferPos > 0) {
         if(!this.encode) {
            throw new IOException(XApplication.c(""));
         }

         this.out.write(Base64Encoder.encode3to4(this.outBuffer, this.buffer, this.bufferPos, this.options));
         this.bufferPos = 0;
      }

   }

   /**
    * The buffer is flushed before closing so the final partial block reaches the stream. Buffer
    * and out are then nulled, so the instance cannot be reused.
    */
   @Override
   public void close() throws IOException {
      this.flushBuffer();
      super.close();
      this.buffer = null;
      this.out = null;
   }

   @Override
   public void write(byte[] buffer, int offset, int length) throws IOException {
      if(this.passThrough) {
         this.out.write(buffer, offset, length);
      } else {
         for(int i = 0; i < length; ++i) {
            this.write(buffer[offset + i]);
         }

      }
   }

   public void disablePassThrough() {
      this.passThrough = false;
   }

   /**
    * The pending block is flushed first so its encoded output comes before any raw bytes.
    */
   public void enablePassThrough() throws IOException {
      this.flushBuffer();
      this.passThrough = true;
   }
}
