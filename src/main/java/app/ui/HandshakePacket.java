/*
 * Holds the four fields of a handshake and reads or writes them in one fixed order: protocol as a
 * VarInt, host as a string of at most 255 characters, port as an unsigned short, and next state as
 * a VarInt id. write must stay in step with read.
 */
package app.ui;

import java.io.IOException;

public class HandshakePacket implements PacketListener {
  private int protocol;
  private String host;
  private int port;
  private ConnectionState nextState;

  public HandshakePacket() {}

  public HandshakePacket(int protocol, String host, int port, ConnectionState nextState) {
    this.protocol = protocol;
    this.host = host;
    this.port = port;
    this.nextState = nextState;
  }

  @Override
  public void read(PacketBuffer buffer) throws IOException {
    this.protocol = buffer.readVarInt();
    this.host = buffer.readString(255);
    this.port = buffer.readUnsignedShort();
    this.nextState = ConnectionState.byId(buffer.readVarInt());
  }

  @Override
  public void write(PacketBuffer buffer) throws IOException {
    buffer.writeVarInt(this.protocol);
    buffer.writeString(this.host);
    buffer.writeShort(this.port);
    buffer.writeVarInt(this.nextState.getId());
  }

  public void accept(PacketHandler2 handler) {
    handler.handle(this);
  }

  public ConnectionState getNextState() {
    return this.nextState;
  }

  public int getProtocol() {
    return this.protocol;
  }

  /**
   * The cast fails with ClassCastException unless handler is a PacketHandler2.
   */
  @Override
  public void handle(TagVisitor handler) {
    this.accept((PacketHandler2) handler);
  }
}
