/*
 * Runs on its own thread to fetch the latest version string from a remote URL and, when it is
 * newer than the current one, records it through DisplayConfig.setLoadedFileName. When reporting
 * is enabled, the request also carries headers describing the client: game version, a token that
 * also serves as the current version, CPU count, and GL version and renderer. Every failure is
 * logged as the exception's class name and message rather than thrown.
 */
package app.ui;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.bridge2.DeltaBridge;
import app.bridge2.BravoBridge;
import app.bridge2.DetailHolder;
import app.bridge2.FoxtrotBridge;
import app.bridge2.HotelBridge;
import app.bridge2.IndiaBridge;
import app.bridge2.PatternHolder;
import app.bridge2.PayloadHolder;
import app.bridge2.SeparatorHolder;
import app.bridge2.SignatureHolder;
import app.bridge2.StringProvider;
import app.bridge2.TokenHolder3;
import app.bridge2.VersionHolder2;
import app.bridge2.ZetaBridge;
import app.util.GenUtil;

public class VersionChecker extends Thread {

  @Override
  public void run() {
    HttpURLConnection connection = null;
    try {
      DisplayConfig.logInfo(HotelBridge.resolve());
      URL url = new URL(DeltaBridge.resolve());
      connection = (HttpURLConnection) GenUtil.openConnection(url);
      // Headers are added only when reporting is on; without it the request carries no client
      // details.
      if ((DisplayConfig.getOptions()).reportingEnabled) {
        GenUtil.setRequestProperty(connection, BravoBridge.resolve(), StringProvider.bravoHeaderValue());
        GenUtil.setRequestProperty(connection, FoxtrotBridge.resolve(),
                GenUtil.toString(GenUtil.append(new StringBuilder(), (StringProvider.getGameVersion()))));
        GenUtil.setRequestProperty(connection, IndiaBridge.resolve(), StringProvider.indiaHeaderValue());
        GenUtil.setRequestProperty(connection, ZetaBridge.resolve(), TokenHolder3.getToken());
        GenUtil.setRequestProperty(connection, VersionHolder2.getVersion(),
                (GenUtil.toString(GenUtil.append(new StringBuilder(), (GenUtil.formatValue(StringProvider.versionHeaderSource()))))));
        GenUtil.setRequestProperty(connection, SeparatorHolder.getSeparator(),
                GenUtil.toString(GenUtil.appendInt(new StringBuilder(), (DisplayConfig.getCpuCountValue()))));
        GenUtil.setRequestProperty(connection, PatternHolder.getPattern(),
                GenUtil.toString(GenUtil.append(new StringBuilder(), DisplayConfig.glVersion)));
        GenUtil.setRequestProperty(connection, DetailHolder.getDetail(), GenUtil.toString(GenUtil.append(new StringBuilder(), DisplayConfig.glRenderer)));
      }

      // Output is enabled and caching disabled before connect, because HttpURLConnection rejects
      // these settings once connected.
      GenUtil.setDoOutput(connection, true);
      GenUtil.setUseCaches(connection, false);
      GenUtil.connect(connection);

      try {
        InputStream in = GenUtil.getInputStream(connection);
        String response = DisplayConfig.readStreamText(in);
        GenUtil.close(in);
        // The response is split on a delimiter and only the first piece, trimmed, is treated as
        // the remote version; an empty split ends the check quietly.
        String[] parts = DisplayConfig.splitTokens(response, PayloadHolder.getPayload());
        if (parts.length < 1) {
          return;
        }

        String version = GenUtil.trim(parts[0]);
        DisplayConfig.logInfo(GenUtil.toString(GenUtil.append(new StringBuilder(SignatureHolder.getSignature()), version)));
        // only a version newer than the current one is passed on
        if (DisplayConfig.compareVersions(version, TokenHolder3.getToken()) <= 0) {
          return;
        }

        DisplayConfig.setLoadedFileName(version);
      } finally {
        // Disconnection also runs after the early returns above, releasing the connection in every
        // path through this block.
        if (connection != null) {
          GenUtil.disconnect(connection);
        }
      }
    } catch (Exception e) {
      DisplayConfig.logInfo(GenUtil.toString(GenUtil.append(GenUtil.append(new StringBuilder(GenUtil.fromClassName(
              GenUtil.getName(GenUtil.getClass(e)))), (StringProvider.exceptionSeparator())), GenUtil.getMessage(e))));
    }
  }
}
