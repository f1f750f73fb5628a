/*
 * Daemon thread that keeps sending one fixed message, built from two strings, to a multicast group
 * on port 4445, pausing 1500 ms between sends. It stops when interrupted or after the first
 * failure, which is logged. The static helpers build and parse such messages, and
 * MulticastDiscovery.PeerRegistry uses the two extract methods on every packet it receives.
 */
package app.ui;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Logger;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public class MulticastBroadcaster extends Thread {
	/**
	 * Shared across instances so that each thread gets a distinct numbered name.
	 */
	private static final AtomicInteger threadCount = new AtomicInteger(0);
	private static final Logger logger = GenUtil.getLogger();
	private final String prefix;
	private final DatagramSocket socket;
	private boolean running = true;
	private final String suffix;

	public MulticastBroadcaster(final String prefix, final String suffix) throws IOException {
		super(GenUtil.asString(GenUtil.appendInt(new StringBuilder(StringProvider.broadcasterThreadPrefix()),
				GenUtil.incrementCounter(threadCount))));
		this.prefix = prefix;
		this.suffix = suffix;
		setDaemon(true);
		socket = new DatagramSocket();
		LanInterface.apply(socket);
	}

	@Override
	public void run() {
		// The message bytes are built once per run; only the group address is resolved again on
		// every pass.
		final var message = buildMessage(prefix, suffix);
		final var buf = GenUtil.getBytes(message);

		while (!isInterrupted() && running) {
			try {
				final var address = GenUtil.getByName(StringProvider.multicastGroup());
				final var packet = new DatagramPacket(buf, buf.length, address, 4445);
				GenUtil.send(socket, packet);
			} catch (IOException e) {
				GenUtil.log(logger, GenUtil.asString(
						GenUtil.append(new StringBuilder(StringProvider.broadcastErrorPrefix()), GenUtil.describe(e))));
				// A failure to resolve or send ends the thread instead of retrying.
				return;
			}
			// An interrupt during sleep clears the thread's interrupted status, so the loop relies
			// on running, which interrupt() sets to false, to stop.
			try {
				sleep(1500);
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public void interrupt() {
		super.interrupt();
		running = false;
	}

	/**
	 * Wraps prefix and suffix in section markers from StringProvider, opening with
	 * firstSectionStart, which extractFirstSection searches for.
	 */
	public static String buildMessage(String prefix, String suffix) {
		return GenUtil.asString(GenUtil.append(GenUtil.append(GenUtil.append(GenUtil.append(
				new StringBuilder(StringProvider.firstSectionStart()), prefix), StringProvider.sectionSeparator()),
				suffix), StringProvider.secondSectionEnd()));
	}

	/**
	 * Falls back to defaultFirstSection when the start marker is missing or the end-marker search
	 * gives an index below the start.
	 */
	public static String extractFirstSection(final String message) {
		final var startIndex = GenUtil.indexOf(message, StringProvider.firstSectionStart());
		if (startIndex < 0) {
			return StringProvider.defaultFirstSection();
		} else {
			final var endIndex = GenUtil.indexOfFrom(message, StringProvider.firstSectionEnd(),
					startIndex + GenUtil.length(StringProvider.firstSectionStart()));
			if (endIndex < startIndex) {
				return StringProvider.defaultFirstSection();
			} else {
				return GenUtil.substring(message, startIndex + GenUtil.length(StringProvider.firstSectionStart()),
						endIndex);
			}
		}
	}

	/**
	 * Returns null unless firstSectionEnd occurs exactly once and is followed by a
	 * secondSectionStart that a later secondSectionEnd closes; the text between those last two
	 * markers is returned.
	 */
	public static String extractSecondSection(final String message) {
		final var firstAndSecondDivider = GenUtil.indexOf(message, StringProvider.firstSectionEnd());
		if (firstAndSecondDivider < 0) {
			return null;
		} else {
			final var endFirst = GenUtil.indexOfFrom(message, StringProvider.firstSectionEnd(),
					firstAndSecondDivider + GenUtil.length(StringProvider.firstSectionEnd()));
			if (endFirst >= 0) {
				return null;
			} else {
				final var startSecond = GenUtil.indexOfFrom(message, StringProvider.secondSectionStart(),
						firstAndSecondDivider + GenUtil.length(StringProvider.firstSectionEnd()));
				if (startSecond < 0) {
					return null;
				} else {
					final var endSecond = GenUtil.indexOfFrom(message, StringProvider.secondSectionEnd(),
							startSecond + GenUtil.length(StringProvider.secondSectionStart()));
					if (endSecond < startSecond) {
						return null;
					} else {
						return GenUtil.substring(message,
								startSecond + GenUtil.length(StringProvider.secondSectionStart()), endSecond);
					}
				}
			}
		}
	}
}
