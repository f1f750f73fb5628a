/*
 * Listens on multicast port 4445 for messages in MulticastBroadcaster's format and keeps a list of
 * the peers found. MulticastListener runs as a daemon thread and hands each packet's text and
 * sender address to a PeerRegistry. The registry's synchronized methods let another thread read
 * the list, and poll and clear the changed flag, while the listener adds to it.
 */
package app.ui;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MulticastDiscovery {
	private static final AtomicInteger threadCount = new AtomicInteger(0);
	private static final Logger logger = GenUtil.getLogger();

	public static class PeerEntry {
		private String name, address;
		/**
		 * Set at creation and by refresh when the same peer is heard again.
		 */
		private long lastSeen;

		public PeerEntry(String name, String address) {
			this.name = name;
			this.address = address;
			this.lastSeen = GameClient.getSystemTime();
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public void refresh() {
			lastSeen = GameClient.getSystemTime();
		}
	}

	public static class MulticastListener extends Thread {
		private final PeerRegistry registry;
		private final InetAddress group;
		private final MulticastSocket socket;

		public MulticastListener(final PeerRegistry registry) throws IOException {
			super(GenUtil.asString(GenUtil.appendInt(new StringBuilder(StringProvider.listenerThreadPrefix()),
					GenUtil.incrementCounter(MulticastDiscovery.threadCount))));
			this.registry = registry;
			setDaemon(true);
			socket = new MulticastSocket(4445);
			group = GenUtil.getByName(StringProvider.multicastGroup());
			// The 5000 ms timeout makes receive return regularly so that the loop can notice an
			// interrupt; a timeout simply retries.
			GenUtil.setSoTimeout(socket, 5000);
			LanInterface.join(socket, group);
		}

		@Override
		public void run() {
			final var buf = new byte[1024];
			while (!isInterrupted()) {
				// Each receive gets a new packet over the shared 1024-byte buffer.
				final var packet = new DatagramPacket(buf, buf.length);
				try {
					GenUtil.receive(socket, packet);
				} catch (SocketTimeoutException e) {
					continue;
				} catch (IOException e) {
					GenUtil.logException(logger, StringProvider.receiveErrorMessage(), e);
					break;
				}

				// Decoded with the platform default charset from only the received offset and
				// length.
				final var message = new String(GenUtil.getData(packet), GenUtil.getOffset(packet),
						GenUtil.getLength(packet));
				GenUtil.logDetail(logger, GenUtil.asString(GenUtil.append(GenUtil.append(
						GenUtil.appendObject(new StringBuilder(), GenUtil.getAddress(packet)),
						StringProvider.logSeparator()), message)));
				this.registry.register(message, GenUtil.getAddress(packet));
			}
			try {
				GenUtil.leaveGroup(socket, group);
			} catch (IOException e) {
			}
			GenUtil.close(socket);
		}
	}

	public static class PeerRegistry {
		private List<PeerEntry> peers = GenUtil.newArrayList();
		/**
		 * Set when a new peer is added, not when a known one is refreshed; readers reset it with
		 * clearChanged.
		 */
		boolean changed;

		public synchronized boolean isChanged() {
			return changed;
		}

		public synchronized void clearChanged() {
			changed = false;
		}

		public synchronized List<PeerEntry> getPeers() {
			return GenUtil.copyOf(peers);
		}

		/**
		 * Messages without a readable second section are ignored. A peer is keyed by the sender's
		 * host address joined to the announced target with hostSeparator, so one host announcing
		 * two targets yields two entries.
		 */
		public synchronized void register(String message, InetAddress address) {
			final var deviceName = MulticastBroadcaster.extractFirstSection(message);
			final var targetAddress = MulticastBroadcaster.extractSecondSection(message);

			if (targetAddress == null) {
				return;
			}

			final var longTargetAddress = GenUtil.asString(GenUtil.append(GenUtil.append(
					new StringBuilder(GenUtil.valueOf(GenUtil.getHostAddress(address))),
					StringProvider.hostSeparator()), targetAddress));

			boolean existsAlready = false;

			final var peersIT = GenUtil.iterator(peers);
			while (GenUtil.hasNext(peersIT)) {
				final var entry = (PeerEntry) GenUtil.next(peersIT);
				if (GenUtil.areEqual(entry.getAddress(), longTargetAddress)) {
					entry.refresh();
					existsAlready = true;
					break;
				}
			}

			if ((!existsAlready)) {
				GenUtil.addToList(peers, new PeerEntry(deviceName, longTargetAddress));
				changed = true;
			}
		}
	}
}
