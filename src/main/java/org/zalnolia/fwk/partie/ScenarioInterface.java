/*
 * Scenario contract: creates a game, tests defeat and victory, gives campaign level and texts.
 */
package org.zalnolia.fwk.partie;

public interface ScenarioInterface {
	public PartieFwk init();
	public String testDefaite(PartieFwk p);
	public String testVictoire(PartieFwk p);
	public int getAvancementCampagne();
	public String getObjective();
	public String getSpeech();
}
