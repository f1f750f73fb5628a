/*
 * Carries a list of named attributes, each with a base value and a collection of modifiers, to and
 * from a packet buffer. read and write use the same field order: a varint version, a plain int
 * attribute count, then for each attribute a name string of at most 64 characters, a double base
 * value, a varint modifier count and, per modifier, a UUID, a double amount and a byte operation.
 * The second constructor builds the list from live attribute instances. handle casts the visitor
 * to ClientPacketHandler and dispatches to its visit method.
 */
package app.ui;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import app.bridge2.ModifierNameHolder;
import app.util.GenUtil;

public class AttributeList implements PacketListener {
    private int version;
    /**
     * read only appends to this list and nothing clears it, so reading twice into one object
     * accumulates entries; getAttributes hands out this same list.
     */
    private final List<MinecraftAttribute> attributes = GenUtil.newList();

    public AttributeList() {
    }

    public AttributeList(int version, Collection<AttributeInstance> instances) {
        this.version = version;
        for (AttributeInstance instance : instances) {
            this.attributes.add(new AttributeList.MinecraftAttribute(instance.getAttribute().getName(), instance.getBaseValue(), instance.getModifiers()));
        }
    }

    /**
     * Reads the raw packet data from the data stream.
     */
    @Override
    public void read(PacketBuffer buf) throws IOException {
        this.version = buf.readVarInt();
        // The attribute count is a fixed-width int while the modifier count below is a varint, so
        // write must keep writeInt and writeVarInt in the same places; a negative count skips the
        // loop.
        int count = buf.readInt();

        for (int j = 0; j < count; ++j) {
            String name = buf.readString(64);
            double baseValue = buf.readDouble();
            List<AttributeModifier> list = GenUtil.newList();
            int modifierCount = buf.readVarInt();

            for (int l = 0; l < modifierCount; ++l) {
                UUID uuid = buf.readUUID();
                // The modifier name is not on the wire, so every decoded modifier gets the name
                // from ModifierNameHolder; arguments are evaluated left to right, so the amount
                // double is read before the operation byte, matching write.
                list.add(new AttributeModifier(uuid, ModifierNameHolder.getModifierName(), buf.readDouble(), buf.readByte()));
            }

            this.attributes.add(new AttributeList.MinecraftAttribute(name, baseValue, list));
        }
    }

    /**
     * Writes the raw packet data to the data stream.
     */
    @Override
    public void write(PacketBuffer buf) throws IOException {
        buf.writeVarInt(this.version);
        buf.writeInt(this.attributes.size());

        for (AttributeList.MinecraftAttribute attributeEntry : this.attributes) {
            buf.writeString(attributeEntry.getName());
            buf.writeDouble(attributeEntry.getBaseValue());
            buf.writeVarInt(attributeEntry.getModifiers().size());

            for (AttributeModifier modifier : attributeEntry.getModifiers()) {
                buf.writeUUID(modifier.getId());
                buf.writeDouble(modifier.getAmount());
                buf.writeByte(modifier.getOperation());
            }
        }
    }

    public void accept(ClientPacketHandler handler) {
        handler.visit(this);
    }

    public int getVersion() {
        return this.version;
    }

    public List<AttributeList.MinecraftAttribute> getAttributes() {
        return this.attributes;
    }

    @Override
    public void handle(TagVisitor handler) {
        // A visitor that is not a ClientPacketHandler makes this cast throw ClassCastException.
        this.accept((ClientPacketHandler) handler);
    }

    /**
     * Keeps the modifier collection reference it is given, so later changes to that collection
     * show through getModifiers.
     */
    public class MinecraftAttribute {
        private final String name;
        private final double baseValue;
        private final Collection<AttributeModifier> modifiers;

        public MinecraftAttribute(String name, double baseValue, Collection<AttributeModifier> modifiers) {
            this.name = name;
            this.baseValue = baseValue;
            this.modifiers = modifiers;
        }

        public String getName() {
            return this.name;
        }

        public double getBaseValue() {
            return this.baseValue;
        }

        public Collection<AttributeModifier> getModifiers() {
            return this.modifiers;
        }
    }
}
