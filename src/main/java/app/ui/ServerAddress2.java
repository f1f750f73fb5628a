/*
 * Holds a host name and port, filled by parse from the host and port that HostAndPort.fromString
 * splits out of one address string.
 */
package app.ui;

public class ServerAddress2 {
   private final String host;
   private final int port;


   protected ServerAddress2(String hostName, int portNumber) {
      this.host = hostName;
      this.port = portNumber;
   }

   public String getHost() {
      return this.host;
   }

   public int getPort() {
      return this.port;
   }

   public static ServerAddress2 parse(String address) {
      HostAndPort serveraddress = HostAndPort.fromString(address);
      return new ServerAddress2(serveraddress.getHost(), serveraddress.getPort());
   }
}
