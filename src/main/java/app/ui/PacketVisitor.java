package app.ui;

/**
 * Visitor for additional packet types.
 */
public interface PacketVisitor extends TagVisitor {

    /**
     * The overload is picked at compile time from the argument's static type.
     */
    void visit(LongPacket packet);

    void visit(VoidPacket packet);
}
