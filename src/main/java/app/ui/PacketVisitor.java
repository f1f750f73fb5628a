package app.ui;

/**
 * Visitor for additional packet types.
 */
public interface PacketVisitor extends TagVisitor {

    void visit(CustomPacketData packet);

    void visit(VoidPacketData packet);
}
