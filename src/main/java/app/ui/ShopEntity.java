/*
 * Holds four lines of chat text for a block, each stored in NBT as JSON under a numbered key, plus
 * a trades object saved alongside. On load, each line is parsed and resolved through a command
 * sender placed at the block. When a player uses the block, a sender acting as that player runs
 * every line whose click event is a run-command action. An open flag and a target player are also
 * tracked, and closing clears the target.
 */
package app.ui;

import com.google.gson.JsonParseException;

import app.bridge2.ShopSenderName;
import app.bridge2.StringProvider;
import app.bridge2.TextKeys;
import app.server.GameServer;
import app.util.GenUtil;

public class ShopEntity extends TileEntity {
	/**
	 * Always four entries; writeNbt, readNbt and createUpdatePacket all rely on that length.
	 */
	public final Component2[] slots;
	public int selectedSlot;
	private boolean open;
	private EntityPlayer target;
	private final CommandContext2 trades;

	public ShopEntity() {
		this.slots = new Component2[]{new ChatComponent2(StringProvider.defaultSlotText()),new ChatComponent2(StringProvider.defaultSlotText()),new ChatComponent2(StringProvider.defaultSlotText()),new ChatComponent2(StringProvider.defaultSlotText())};
		// -1 lies outside the slot indexes 0 to 3.
		this.selectedSlot = -1;
		// A newly built entity is open; one loaded from NBT starts closed, since readNbt clears
		// the flag.
		this.open = true;
		this.trades = new CommandContext2();
	}

	@Override
	public void writeNbt(NbtCompound nbt) {
		super.writeNbt(nbt);
		for(int i = 0; i < 4; ++i) {
			String s = Component2.JsonNodeAdapter.toJson(this.slots[i]);
			// Keys run from the prefix plus 1 to the prefix plus 4, so slot 0 is stored under
			// suffix 1.
			nbt.putString(GenUtil.build(GenUtil.concatInt(new StringBuilder(TextKeys.slotKeyPrefix()),i + 1)),s);
		}

		this.trades.writeTo(nbt);
	}

	@Override
	public void readNbt(NbtCompound nbt) {
		this.open = false;
		super.readNbt(nbt);
		// Sender used only to resolve slot text during load. It reports the block centre as its
		// position, has no entity, discards messages and returns true for every permission check.
		CommandContext icommandsender = new CommandContext() {
			@Override
			public String getName() {
				return ShopSenderName.text();
			}

			@Override
			public Component2 getSource() {
				return new ChatComponent2(this.getName());
			}

			@Override
			public void sendMessage(Component2 component) {
			}

			@Override
			public boolean hasPermission(int permLevel,String commandName) {
				return true;
			}

			@Override
			public BlockPos getPosition() {
				return ShopEntity.this.pos;
			}

			@Override
			public Vec3 getPositionVec() {
				return new Vec3((double)ShopEntity.this.pos.getX() + 0.5D,(double)ShopEntity.this.pos.getY() + 0.5D,(double)ShopEntity.this.pos.getZ() + 0.5D);
			}

			@Override
			public World getWorld() {
				return ShopEntity.this.world;
			}

			@Override
			public Entity getEntity() {
				return null;
			}

			@Override
			public boolean isServerActive() {
				return false;
			}

			@Override
			public void setStat(CommandContext2.StatType stat,int amount) {
			}
		};

		for(int i = 0; i < 4; ++i) {
			String s = nbt.getString(GenUtil.build(GenUtil.concatInt(new StringBuilder(TextKeys.slotKeyPrefix()),i + 1)));

			try {
				Component2 l = Component2.JsonNodeAdapter.fromJson(s);

				try {
					this.slots[i] = ComponentResolver.resolve(icommandsender,l,(Entity)null);
				} catch(CommandException e) {
					this.slots[i] = l;
				}
			} catch(JsonParseException e) {
				this.slots[i] = new ChatComponent2(s);
			}
		}

		this.trades.readFrom(nbt);
	}

	@Override
	public PacketListener createUpdatePacket() {
		Component2[] ichatcomponent = new Component2[4];
		// The packet gets a copy of the array, so later slot changes do not alter what it holds.
		GenUtil.copyArray(this.slots, 0, ichatcomponent, 0, 4);
		return new ShopSlotsPacket(this.world, this.pos, ichatcomponent);
	}

	@Override
	public boolean hasInventory() {
		return true;
	}

	public boolean isOpen() {
		return this.open;
	}

	public void setOpen(boolean open) {
		this.open = open;
		// Closing drops the target player; opening leaves it as it was.
		if(!open) {
			this.target = null;
		}
	}

	public void setTarget(EntityPlayer target) {
		this.target = target;

	}

	public EntityPlayer getTarget() {
		return this.target;
	}

	public boolean openTradeMenu(final EntityPlayer player) {
		// Commands run as the player, positioned at the block centre, with permission for levels
		// up to 2; stat updates from them are recorded in this block's trades.
		CommandContext icommandsender = new CommandContext() {
			@Override
			public String getName() {
				return player.getName();
			}

			@Override
			public Component2 getSource() {
				return player.getTextComponent();
			}

			@Override
			public void sendMessage(Component2 component) {
			}

			@Override
			public boolean hasPermission(int permLevel,String commandName) {
				return permLevel <= 2;
			}

			@Override
			public BlockPos getPosition() {
				return ShopEntity.this.pos;
			}

			@Override
			public Vec3 getPositionVec() {
				return new Vec3((double)ShopEntity.this.pos.getX() + 0.5D,(double)ShopEntity.this.pos.getY() + 0.5D,(double)ShopEntity.this.pos.getZ() + 0.5D);
			}

			@Override
			public World getWorld() {
				return player.getWorld();
			}

			@Override
			public Entity getEntity() {
				return player;
			}

			@Override
			public boolean isServerActive() {
				return false;
			}

			@Override
			public void setStat(CommandContext2.StatType stat,int amount) {
				ShopEntity.this.trades.updateStat(this, stat, amount);
			}
		};

		// run the command of every slot whose click event is a command
		for(int i = 0; i < this.slots.length; ++i) {
			// Null slots and slots without a style or click event are skipped; other click actions
			// are ignored.
			TextStyle style = this.slots[i] == null ? null : this.slots[i].getInfo();
			if(style != null && style.getClickEvent() != null) {
				ClickEvent clickevent = style.getClickEvent();
				if(clickevent.getAction() == ClickEvent.Action.RUN_COMMAND) {
					GameServer.getServer().getWorldLoader().resolveId(icommandsender,clickevent.getValue());
				}
			}
		}

		// Returns true whether or not any command ran.
		return true;
	}

	public CommandContext2 getTrades() {
		return this.trades;
	}
}
