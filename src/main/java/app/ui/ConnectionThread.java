package app.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;

import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * The sending side of a pipelined HTTP connection: opens the socket, then writes each queued
 * request in turn.
 */
public class ConnectionThread extends Thread {
   private final SocketConnection connection;

   public ConnectionThread(SocketConnection connection) {
      this.connection = connection;
   }

   @Override
   public void run() {
      Request request = null;
      try {
         this.connect();
         while (!GenUtil.interrupted()) {
            request = this.connection.takeNextPending();
            this.writeRequest(request.getTarget(), this.connection.getOutputStream());
            this.connection.onRequestActivity(request);
         }
      } catch (InterruptedException e) {
         return;
      } catch (Exception e) {
         this.connection.onRequestFailed(request, e);
      }
   }

   private void connect() throws IOException {
      Socket socket = new Socket(this.connection.getProxy());
      GenUtil.connectSocket(socket, new InetSocketAddress(this.connection.getHost(), this.connection.getPort()), 5000);
      this.connection.attachSocket(socket);
   }

   /** Writes the request line, the headers and the body, each line ended by CR LF. */
   private void writeRequest(HttpRequest request, OutputStream out) throws IOException {
      this.writeLine(out, GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(
            new StringBuilder(request.getMethod()), StringProvider.separator()), request.getPath()), StringProvider.separator()), request.getHttp())));
      Iterator<Map.Entry<String, String>> iterator = GenUtil.iterator(GenUtil.entrySetOf(request.getHeaders()));
      while (GenUtil.hasNext(iterator)) {
         Map.Entry<String, String> header = GenUtil.next(iterator);
         this.writeLine(out, GenUtil.builderToString(GenUtil.appendString(GenUtil.appendString(GenUtil.appendString(
               new StringBuilder(header.getKey()), StringProvider.headerDelimiter()), StringProvider.separator()), header.getValue())));
      }
      this.writeLine(out, "");
      GenUtil.outputWrite(out, request.getBody());
      GenUtil.flush(out);
   }

   private void writeLine(OutputStream out, String line) throws IOException {
      GenUtil.outputWrite(out, GenUtil.textBytes(line, app.bridge2.CharsetName.value()));
      GenUtil.outputWrite(out, 13);
      GenUtil.outputWrite(out, 10);
   }
}
