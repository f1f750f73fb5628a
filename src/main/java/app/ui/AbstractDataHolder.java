/*
 * Base for objects that run a stored command line through the server and keep the success count
 * and a timestamped copy of the last message sent to them. invoke passes the stored line to
 * resolveId on the object from server.getWorldLoader(), with this holder as sender, so that
 * dispatcher calls back into sendMessage and setStat while it runs. sendMessage records output
 * only while active on a non-remote world, then calls the subclass's onChanged. writeData and
 * readData round-trip the same fields plus the CommandContext2 attributes.
 */
package app.ui;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import app.bridge2.WriterBridge;
import app.bridge2.HeadingBridge;
import app.bridge2.ResultTagKey;
import app.bridge2.OutputRuleKey;
import app.bridge2.TitleTagKey;
import app.bridge2.CrashDescription;
import app.bridge2.OutputTagKey;
import app.bridge2.CommandTagKey;
import app.bridge2.TimestampPattern;
import app.bridge2.CrashCategoryName;
import app.bridge2.ActiveTagKey;
import app.server.GameServer;
import app.bridge2.StringProvider;
import app.util.GenUtil;

/**
 * Holds a command line, its last result, a title, an active flag and the last output. writeData
 * and readData persist them to a NbtCompound.
 */
public abstract class AbstractDataHolder implements CommandContext {
	/**
	 * A single formatter built from TimestampPattern is shared by all instances to stamp each
	 * recorded message.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(TimestampPattern.value());
	/**
	 * Count returned by the last dispatch; reset sets it to 0, and so does invoke when no
	 * qualifying server is present.
	 */
	private int result;
	private boolean active = true;
	/**
	 * Last recorded output: null until a message is recorded or read back, and cleared at the
	 * start of each dispatch in invoke.
	 */
	private Component2 component = null;
	private String name = StringProvider.defaultCommand();
	private String title = HeadingBridge.defaultTitle();
	private final CommandContext2 attributes = new CommandContext2();

	public int getResult() {
		return result;
	}

	public Component2 getComponent() {
		return this.component;
	}

	public void writeData(final NbtCompound data) {
		data.putString(CommandTagKey.value(), name);
		data.putInt(ResultTagKey.value(), result);
		data.putString(TitleTagKey.value(), title);
		data.putBoolean(ActiveTagKey.value(), active);
		// Output is saved only when present and the holder is active, so an inactive holder saves
		// no output key and later loads without output.
		if ((component != null) && active) {
			data.putString(OutputTagKey.value(), Component2.JsonNodeAdapter.toJson(component));
		}
		attributes.writeTo(data);
	}

	/**
	 * Title and active are overwritten only when the tag holds them with the type codes checked (8
	 * and 1), so a tag without them keeps the defaults. Output is loaded only if active is true
	 * after that step, which is why active is read first.
	 */
	public void readData(final NbtCompound tag) {
		name = tag.getString(CommandTagKey.value());
		result = tag.getInt(ResultTagKey.value());
		if (tag.hasTagType(TitleTagKey.value(), 8)) {
			title = tag.getString(TitleTagKey.value());
		}
		if (tag.hasTagType(ActiveTagKey.value(), 1)) {
			active = tag.getBoolean(ActiveTagKey.value());
		}
		if (tag.hasTagType(OutputTagKey.value(), 8) && this.active) {
			this.component = Component2.JsonNodeAdapter.fromJson(tag.getString(OutputTagKey.value()));
		}

		attributes.readFrom(tag);
	}

	/**
	 * Allows any permission level of 2 or below and refuses higher levels, whatever command name s
	 * holds.
	 */
	@Override
	public boolean hasPermission(final int i, final String s) {
		if (i <= 2) {
			return true;
		}
		return false;
	}

	public void reset(final String string) {
		this.name = string;
		this.result = 0;
	}

	public String getName3() {
		return name;
	}

	public void invoke(final World world) {
		if (world.isRemote) {
			this.result = 0;
		}

		final var server = GameServer.getServer();

		// The line is dispatched only when the server exists, is dedicated and has monster
		// spawning on; otherwise result becomes 0 and nothing runs.
		if ((server != null) && server.isDedicated() && server.isSpawnMonsters()) {
			final var commandDispatcher = server.getWorldLoader();
			try {
				// Clearing the output first means a dispatch that sends no message leaves no stale
				// output behind.
				this.component = null;
				this.result = commandDispatcher.resolveId(this, this.name);
			} catch (final Throwable throwable) {
				final var crashReport = CrashReport.fromThrowable(throwable, CrashDescription.value());
				final var crashReportCategory = crashReport.addCategory(CrashCategoryName.value());
				crashReportCategory.addDetail(CommandTagKey.value(), new Callable() {
					public String detail() throws Exception {
						return AbstractDataHolder.this.getName3();
					}

					@Override
					public Object call() throws Exception {
						return detail();
					}
				});
				crashReportCategory.addDetail(WriterBridge.writerText(), new Callable() {
					public String detail() throws Exception {
						return AbstractDataHolder.this.getName();
					}

					@Override
					public Object call() throws Exception {
						return detail();
					}
				});
				throw new ReportedException(crashReport);
			}
		} else {
			this.result = 0;
		}
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public Component2 getSource() {
		return new ChatComponent2(getName());
	}

	public void setTitle(final String string) {
		this.title = string;
	}

	@Override
	public void sendMessage(final Component2 iChatComponent) {
		// Each accepted message replaces the previous output: the timestamp text becomes the
		// parent and the message its child, after which onChanged notifies the subclass.
		if (this.active && (getWorld() != null) && !getWorld().isRemote) {
			this.component = new ChatComponent2(
					GenUtil.asString(GenUtil.append(GenUtil.append(new StringBuilder(StringProvider.timestampPrefix()),
							GenUtil.format(dateFormat, new Date())), StringProvider.timestampSuffix())))
									.addChild(iChatComponent);
			this.onChanged();
		}
	}

	@Override
	public boolean isServerActive() {
		// Returns false only on a dedicated server whose first world has the OutputRuleKey rule
		// off; with no server or a non-dedicated one it returns true.
		final var server = GameServer.getServer();
		if ((server != null) && server.isDedicated()
				&& !server.worlds[0].getTimeSource().getBoolean(OutputRuleKey.value())) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void setStat(final CommandContext2.StatType stat, final int i) {
		this.attributes.updateStat(this, stat, i);
	}

	public abstract void onChanged();

	public abstract int getType();

	public abstract void writeToBuffer(ByteBuf buf);

	public void setComponent(final Component2 function) {
		this.component = function;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public boolean isActive() {
		return active;
	}

	public boolean attachTo(final EntityPlayer player) {
		// Only creative-mode players get true; the editor opens only on the remote side, so the
		// other side just reports success.
		if (player.capabilities.isCreativeMode) {
			if (player.getWorld().isRemote) {
				player.openEditor(this);
			}
			return true;
		} else {
			return false;
		}
	}

	public CommandContext2 getAttributes() {
		return attributes;
	}
}
