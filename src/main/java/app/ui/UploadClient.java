package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import app.bridge2.PostRequestMethod;
import app.util.GenUtil;

/**
 * Sends bytes to a web address by HTTP POST with the given request headers, and waits for the
 * reply.
 */
public class UploadClient {
   public static void upload(String url, Map<String, String> headers, byte[] data) throws IOException {
      HttpURLConnection connection = (HttpURLConnection)GenUtil.openConnection(new URL(url));

      try {
         GenUtil.setRequestMethod(connection, PostRequestMethod.text());
         Iterator<Map.Entry<String, String>> iterator = GenUtil.iterator(GenUtil.entrySet(headers));

         while (GenUtil.hasNext(iterator)) {
            Map.Entry<String, String> header = GenUtil.next(iterator);
            GenUtil.setRequestProperty(connection, GenUtil.getKey(header), GenUtil.getValue(header));
         }

         GenUtil.setDoOutput(connection, true);
         OutputStream out = GenUtil.getOutputStream(connection);
         GenUtil.writeOutput(out, data);
         GenUtil.closeOutput(out);
         InputStream in = GenUtil.getInputStream(connection);
         GenUtil.close(in);
      } finally {
         GenUtil.disconnect(connection);
      }
   }
}
