/*
 * Runs as a background thread that reads HTTP responses from a SocketConnection's input stream,
 * one per in-flight request, in the order the requests are taken. parseMessage reads the status
 * line, then headers up to the first empty line. It then reads the body by Content-Length, by
 * chunked transfer encoding if there is no Content-Length, or not at all. Each parsed response is
 * handed back to the connection together with its request. Interruption ends the thread. Any other
 * exception is reported through onRequestError, and the loop continues with the next request.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bridge2.CharsetName;
import app.bridge2.ChunkSizeDelimiter;
import app.bridge2.ChunkedEncoding;
import app.bridge2.ContentLengthHeader;
import app.bridge2.InvalidStatusLinePrefix;
import app.bridge2.ReaderThreadName;
import app.bridge2.StringProvider;
import app.bridge2.TransferEncodingHeader;
import app.util.GenUtil;

public class HttpRequestReader extends Thread {
   private SocketConnection queue;
   private static final Charset charset;
   private static final String contentLengthHeader;
   private static final char carriageReturn;
   private static final char lineFeed;

   public HttpRequestReader(SocketConnection queue) {
      super(ReaderThreadName.value());
      this.queue = null;
      this.queue = queue;
   }

   public void run() {
      while(!GenUtil.interrupted()) {
         Request req = null;

         try {
            // An InterruptedException here or later in the iteration returns from run. If this
            // call itself fails with another exception, req is still null when onRequestError
            // receives it.
            req = this.queue.takeNextInFlight();
            InputStream in = this.queue.getInputStream();
            HttpResponse2 response = this.parseMessage(in);
            this.queue.handleResponse(req, response);
         } catch (InterruptedException ex) {
            return;
         } catch (Exception ex) {
            this.queue.onRequestError(req, ex);
         }
      }

   }

   private HttpResponse2 parseMessage(InputStream in) throws IOException {
      String command = this.readLine(in);
      // Fewer than three tokens fails the whole response with an IOException that quotes the line.
      // A non-numeric status becomes 0.
      String[] responseLine = DisplayConfig.splitTokens(command, StringProvider.separator());
      if(responseLine.length < 3) {
         throw new IOException(GenUtil.asString(GenUtil.append(new StringBuilder(InvalidStatusLinePrefix.value()), command)));
      } else {
         String version = responseLine[0];
         int status = DisplayConfig.parseIntOr(responseLine[1], 0);
         String reason = responseLine[2];
         LinkedHashMap headers = new LinkedHashMap();

         String line;
         // Headers end at the first empty line. readLine also returns an empty string at end of
         // stream, which ends the loop as well.
         while((line = this.readLine(in)).length() > 0) {
            int colonIndex = GenUtil.indexOf(line, StringProvider.headerDelimiter());
            // Lines without a colon, or starting with one, are ignored. The name and value are
            // trimmed around the first colon.
            if(colonIndex > 0) {
               String name = GenUtil.trim(GenUtil.substring(line, 0, colonIndex));
               String value = GenUtil.trim(GenUtil.substringFrom(line, colonIndex + 1));
               GenUtil.put(headers, name, value);
            }
         }

         byte[] body = null;
         String contentLength = headerValue(headers, ContentLengthHeader.value());
         // Content-Length wins over Transfer-Encoding. A zero, negative or non-numeric length
         // leaves the body null.
         if(contentLength != null) {
            int length = DisplayConfig.parseIntOr(contentLength, -1);
            if(length > 0) {
               ByteArrayOutputStream out = new ByteArrayOutputStream();
               this.copyBytes(length, in, out);
               body = GenUtil.toByteArray(out);
            }
         } else {
            String transferEncoding = headerValue(headers, TransferEncodingHeader.value());
            if(DisplayConfig.sameOrEqual(transferEncoding, ChunkedEncoding.value())) {
               body = this.readChunked(in);
            }
         }

         return new HttpResponse2(status, command, headers, body);
      }
   }

   /**
    * Header names are matched without regard to case by a linear scan in insertion order. The
    * first match wins, and null is returned if there is none.
    */
   private static String headerValue(Map headers, String name) {
      for(Object key : GenUtil.keySet(headers)) {
         if(key instanceof String && GenUtil.equalsIgnoreCase((String)key, name)) {
            return (String)GenUtil.mapGet(headers, key);
         }
      }

      return null;
   }

   private byte[] readChunked(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();

      int chunkSize;
      do {
         String line = this.readLine(in);
         String[] size = DisplayConfig.splitTokens(line, ChunkSizeDelimiter.value());
         // Only the text before the delimiter is read, as hexadecimal. For example, "1a" means 26
         // bytes follow.
         chunkSize = GenUtil.parseInt(size[0], 16);
         if(chunkSize < 0) {
            throw new IOException("Invalid chunk size: " + line);
         }

         this.copyBytes(chunkSize, in, out);
         // Consumes the line break after each chunk's data. After the zero-size chunk it consumes
         // the line that ends the body, and the loop stops.
         this.readLine(in);
      } while(chunkSize != 0);

      return GenUtil.toByteArray(out);
   }

   /**
    * Copies exactly count bytes through a buffer of at most 8192 bytes, because one read may
    * return fewer bytes than asked. A stream that ends early throws EOFException. A count of 0
    * copies nothing.
    */
   private void copyBytes(int count, InputStream in, ByteArrayOutputStream out) throws IOException {
      byte[] buf = new byte[Math.min(count, 8192)];
      int remaining = count;
      while(remaining > 0) {
         int len = GenUtil.read(in, buf, 0, Math.min(buf.length, remaining));
         if(len < 0) {
            throw new EOFException();
         }

         out.write(buf, 0, len);
         remaining -= len;
      }

   }

   private void readFully(byte[] buf, InputStream in) throws IOException {
      int len;
      for(int off = 0; off < buf.length; off += len) {
         len = GenUtil.read(in, buf, off, buf.length - off);
         if(len < 0) {
            throw new EOFException();
         }
      }

   }

   /**
    * Reads one byte at a time until a CR immediately followed by LF, so a lone LF does not end a
    * line. At end of stream it returns whatever was read, possibly an empty string.
    */
   private String readLine(InputStream in) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      boolean hadCR = false;
      boolean done = false;
      int next = -1;

      while(!done) {
         next = GenUtil.readByte(in);
         if(next < 0) {
            break;
         }

         GenUtil.writeByte(out, next);
         if(hadCR && next == 10) {
            done = true;
         } else if(next == 13) {
            hadCR = true;
         } else {
            hadCR = false;
         }
      }

      byte[] bytes = GenUtil.toByteArray(out);
      String line = new String(bytes, charset);
      if(done) {
         // The CRLF pair is cut off only when the line actually ended with it. A line cut short by
         // end of stream keeps all its characters.
         line = GenUtil.substring(line, 0, GenUtil.length(line) - 2);
      }

      return line;
   }

   static {
      charset = GenUtil.charsetForName(CharsetName.value());
      contentLengthHeader = "Content-Length";
      carriageReturn = 13;
      lineFeed = 10;
   }
}
