package app.ui;

import java.io.IOException;

/**
 * A packet of the protocol: reads and writes its fields, and hands itself to the handler of the
 * connection that received it.
 */
public interface PacketListener {
   void read(PacketBuffer buf) throws IOException;

   void write(PacketBuffer buf) throws IOException;

   void handle(TagVisitor handler);
}
