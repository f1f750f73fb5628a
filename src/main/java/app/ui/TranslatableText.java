/*
 * Text node whose displayed text comes from a scoreboard score on a dedicated server: key is used
 * as the score holder and fallback as the objective name. getName looks the score up while the
 * cached resolvedText is empty and stores the formatted result. copy and equals extend the
 * AbstractNode behaviour with key and fallback.
 */
package app.ui;

import java.util.Iterator;

import app.bridge2.Bridge183;
import app.bridge2.QuartzHolder3;
import app.bridge2.SableHolder;
import app.bridge2.TextDelegate23;
import app.server.GameServer;
import app.util.GenUtil;
import app.bridge2.StringProvider;

public class TranslatableText extends AbstractNode {
	private final String key;
	private final String fallback;
	/**
	 * Starts empty, so the first getName call on a dedicated server performs the score lookup.
	 */
	private String resolvedText = StringProvider.getEmpty();

	public TranslatableText(String key, String fallback) {
		this.key = key;
		this.fallback = fallback;
	}

	public String getKey() {
		return key;
	}

	public String getFallback() {
		return fallback;
	}

	public void setResolvedText(String value) {
		resolvedText = value;
	}

	/**
	 * Gets the text value encapsulated into this component.
	 */
	@Override
	public String getName() {
		// The lookup runs only when a server exists, is dedicated and nothing is cached; otherwise
		// the text set or cached earlier is returned. The scoreboard comes from getGameRules() of
		// world dimension 0. When no score exists the cache is reset to empty, so the lookup
		// repeats on each later call until a score appears.
		GameServer server = GameServer.getServer();
		if(server != null && server.isDedicated() && TextUtil.isNullOrEmpty(resolvedText)) {
			Scoreboard scoreboard = server.getWorldForDimension(0).getGameRules();
			ScoreObjective objective = scoreboard.getObjective(fallback);
			if(scoreboard.hasScore(key, objective)) {
				Score score = scoreboard.getOrCreateScore(key, objective);
				// Formats the integer score with StringProvider's pattern and caches it, so later
				// calls return it without another lookup.
				setResolvedText(GenUtil.format(StringProvider.getFormatPattern(), new Object[] {GenUtil.boxInt(score.getScore())}));
			} else {
				resolvedText = StringProvider.getEmpty();
			}
		}
		return resolvedText;
	}

	/**
	 * Creates a copy of this component, including its resolved text, style and siblings.
	 */
	@Override
	public TranslatableText copy() {
		// Carries over the cached text so the copy does not repeat the lookup. The info is copied
		// and each child is duplicated through its own copy.
		TranslatableText copy = new TranslatableText(key, fallback);
		copy.setResolvedText(resolvedText);
		copy.setInfo(getInfo().copy());
		Iterator<Component2> iterator = GenUtil.iterator(getChildren());
		while(GenUtil.hasNext(iterator)) { Component2 component = (Component2) GenUtil.next(iterator); { copy.addChild(component.copy());}};
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other) return true;
		if(!(other instanceof TranslatableText)) return false;
		TranslatableText that = (TranslatableText)other;
		// resolvedText is left out, so a node with a cached score equals one not yet resolved. Key
		// and fallback are compared with equalsSafe, and super.equals then checks the rest.
		return GenUtil.equalsSafe(key, that.key) && GenUtil.equalsSafe(fallback, that.fallback) && super.equals(other);
	}

	@Override
	public String toString() {
		return GenUtil.build(GenUtil.appendChar(GenUtil.appendCode(GenUtil.append(GenUtil.appendCode(GenUtil.append(
				GenUtil.appendChar(GenUtil.append(GenUtil.append(GenUtil.appendChar(GenUtil.append(
				new StringBuilder(SableHolder.fetchSable()), key), '\''),
				QuartzHolder3.fetchQuartz()), fallback), '\''),
				Bridge183.text()), children),
				TextDelegate23.resolveText()), getInfo()),
				'}'));
	}
}
