/*
 * Keeps an Item and an int rate for a block, saving the item by its registry name but sending it
 * to clients as a numeric item id.
 */
package app.ui;

import app.bridge2.StateKeyText;
import app.bridge2.StringProvider;
import app.bridge2.TextSourceHolderPapa;

public class BlockStateTile extends TileEntity {
    /**
     * State
     */
    private Item state;

    /**
     * Rate
     */
    private int rate;

    public BlockStateTile() {
        // NO-OP
    }

    public BlockStateTile(Item state, int rate) {
        this.state = state;
        this.rate = rate;
    }

    @Override
    public void writeNbt(NbtCompound nbt) {
        super.writeNbt(nbt);
        ResourceLocation key = Item.REGISTRY.getKey(this.state);
        // An item with no registry key is saved under the text from
        // StringProvider.missingKeyText() instead.
        nbt.putString(StateKeyText.readText(), key == null ? StringProvider.missingKeyText() : key.toString());
        nbt.putInt(TextSourceHolderPapa.readPapa(), this.rate);
    }

    @Override
    public void readNbt(NbtCompound nbt) {
        super.readNbt(nbt);
        // Tag type 8 is the string type read with getString; any other type is taken as a numeric
        // id, which is the form getUpdatePacket sends.
        if (nbt.hasTagType(StateKeyText.readText(), 8)) {
            this.state = Item.getByNameOrId(nbt.getString(StateKeyText.readText()));
        } else {
            this.state = Item.getItemById(nbt.getInt(StateKeyText.readText()));
        }
        this.rate = nbt.getInt(TextSourceHolderPapa.readPapa());
    }

    @Override
    public PacketListener getUpdatePacket() {
        NbtCompound nbt = new NbtCompound();
        this.writeNbt(nbt);
        // The name written by writeNbt is replaced by the numeric id under the same key before
        // sending.
        nbt.remove(StateKeyText.readText());
        nbt.putInt(StateKeyText.readText(), Item.getIdFromItem(this.state));
        return new BlockEntityUpdatePacket(this.pos, 5, nbt);
    }

    /**
     * Set the state and rate.
     */
    public void setStateAndRate(Item state, int rate) {
        this.state = state;
        this.rate = rate;
    }

    /**
     * Return {@link #state}.
     */
    public Item getState() {
        return this.state;
    }

    /**
     * Return {@link #rate}.
     */
    public int getRate() {
        return this.rate;
    }
}
