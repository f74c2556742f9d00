/*
 * Base game state holding the scenario the game runs under, relinked by PartieManager after
 * loading.
 */
package org.zalnolia.fwk.partie;

public class PartieFwk {
	public ScenarioInterface scenar;
}
