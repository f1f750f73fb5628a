package app.ui;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;

import app.bridge2.LanSettingText;
import app.util.GenUtil;

/**
 * The network interface LAN games are announced and scanned on: the one the system property
 * {@link LanSettingText#interfaceProperty()} names (e.g. the loopback interface, to keep runs and
 * tests on this machine), else the system's default multicast interface.
 */
final class LanInterface {
	private LanInterface() {
	}

	/** The interface the setting names, or null when it names none. */
	private static NetworkInterface configured() throws IOException {
		final String name = GenUtil.getSystemProperty(LanSettingText.interfaceProperty());
		return name == null ? null : GenUtil.getNetworkInterface(name);
	}

	/** Makes the announcing socket send its multicast datagrams out of the configured interface. */
	static void apply(DatagramSocket socket) throws IOException {
		final NetworkInterface lan = configured();
		if (lan != null) {
			GenUtil.setMulticastInterface(socket, lan);
		}
	}

	/** Joins the group on the configured interface, else on the default one. */
	static void join(MulticastSocket socket, InetAddress group) throws IOException {
		final NetworkInterface lan = configured();
		if (lan != null) {
			GenUtil.joinGroup(socket, group, lan);
		} else {
			GenUtil.joinGroup(socket, group);
		}
	}
}
