package app.ui;

import com.mojang.authlib.GameProfile;

import java.net.SocketAddress;

import app.util.GenUtil;
import app.bridge2.RemarkHolder2;
import app.server.GameServer;

public class LoginHandler2 extends BaseLoginHandler {
	private NbtCompound combatTracker;

	public LoginHandler2(Worker config) {
		super(config);
		// A fixed view distance of 10 chunks.
		setViewDistance(10);
	}

	@Override
	protected void onSessionStart(PlayerSession playerSession) {
		// Only the session whose name exactly matches the server id gets a fresh tag, replacing
		// any earlier one.
		if (GenUtil.equalsValue(playerSession.getName(), getConfig().getServerId())) {
			combatTracker = new NbtCompound();
			playerSession.writeToNbt(combatTracker);
		}

		super.onSessionStart(playerSession);
	}

	@Override
	public String checkLogin(SocketAddress socketAddress, GameProfile gameProfile) {
		// The name match here ignores case, unlike the exact match in onSessionStart; a matching
		// name with an existing entry gets the remark instead of the normal check.
		return GenUtil.equalsIgnoreCase(GenUtil.getProfileName(gameProfile), getConfig().getServerId())
				&& getPlayerByName(GenUtil.getProfileName(gameProfile)) != null ? RemarkHolder2.readRemark() : super.checkLogin(socketAddress, gameProfile);
	}

	public Worker getConfig() {
		return (Worker)super.getGameServer();
	}

	@Override
	public NbtCompound getHostPlayerData() {
		return combatTracker;
	}

	@Override
	public GameServer getGameServer() {
		return getConfig();
	}
}
