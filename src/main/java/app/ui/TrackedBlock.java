/*
 * A statistic whose registration also adds it to ChatLines.removedEntries after the superclass
 * registration.
 */
package app.ui;

import app.util.GenUtil;

public class TrackedBlock extends Statistic {

	public TrackedBlock(String statName, Component2 component,NameLookup factory) {
		super(statName, component,factory);
	}
	
	public TrackedBlock(String statName, Component2 component) {
		super(statName, component);
	}
	
	@Override
	public Statistic register() {
		super.register();
		GenUtil.addTo(ChatLines.removedEntries, this);
		return this;
	}

}
