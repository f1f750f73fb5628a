package app.ui;

/**
 * Which way a packet travels: to the server or to the client.
 */
public enum ProtocolDirection {
   SERVERBOUND,
   CLIENTBOUND;
}
