/*
 * Runs a stateful Cipher over Netty buffers in stream order. encode returns a new heap buffer
 * holding the cipher's output, while decode appends its output to a buffer the caller supplies.
 * Both copy the readable input into one reusable array, and decode also stages its output in a
 * second reusable array, so one instance must not serve two calls at once.
 */
package app.ui;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

import app.util.GenUtil;

public class CipherCodec {
  private final Cipher cipher;
  private byte[] inputBuffer = new byte[0];
  private byte[] outputBuffer = new byte[0];

  protected CipherCodec(Cipher cipher) {
    this.cipher = cipher;
  }

  /**
   * Grows the shared array only when it is too small, so the array may be longer than size.
   * Callers must pass size to the cipher, not the array length.
   */
  private byte[] readBytes(ByteBuf buffer) {
    int size = GenUtil.readableBytes(buffer);
    if (this.inputBuffer.length < size) {
      this.inputBuffer = new byte[size];
    }
    GenUtil.readBytesInto(buffer, this.inputBuffer, 0, size);
    return this.inputBuffer;
  }

  protected ByteBuf encode(ChannelHandlerContext context, ByteBuf encrypted) throws ShortBufferException {
    int size = GenUtil.readableBytes(encrypted);
    byte[] input = this.readBytes(encrypted);
    ByteBuf output =
        GenUtil.heapBuffer(GenUtil.contextAllocator(context), this.cipher.getOutputSize(size));
    // Cipher.update writes straight into the backing array at its offset; getOutputSize made it
    // large enough, and the writer index is set to the count actually produced.
    GenUtil.setWriterIndex(output, this.cipher.update(input, 0, size, GenUtil.bufferArray(output), GenUtil.arrayOffset(output)));
    return output;
  }

  protected void decode(ByteBuf encrypted, ByteBuf decrypted) throws ShortBufferException {
    int size = GenUtil.readableBytes(encrypted);
    byte[] input = this.readBytes(encrypted);
    int outputSize = this.cipher.getOutputSize(size);
    if (this.outputBuffer.length < outputSize) {
      this.outputBuffer = new byte[outputSize];
    }
    GenUtil.writeBytesFrom(decrypted, this.outputBuffer, 0, this.cipher.update(input, 0, size, this.outputBuffer));
  }
}
