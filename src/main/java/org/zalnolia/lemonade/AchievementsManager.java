/*
 * Picks at most one achievement message for a turn or a win, or returns null.
 */
package org.zalnolia.lemonade;

public class AchievementsManager {
	public static String onCoup(Partie partie) {
		// Checks run in order and the first match wins: with over 100 money and 60 sales, only
		// message 0 is returned.
		return partie.argent > 100 ? Messages.getString("AchievementsManager.0") :
			partie.ventes >= 60 ? Messages.getString("AchievementsManager.1") :
				partie.ventes >= 20 && partie.meteo == 1 ? Messages.getString("AchievementsManager.2") :
					partie.pancarte + partie.nbTracts >= 60 ? Messages.getString("AchievementsManager.3") :
						null;
	}

	public static String onGagne(Partie partie) {
		return partie.scenar.getAvancementCampagne() == 1 && partie.jour <= 8 ? Messages.getString("AchievementsManager.4") : null;
	}
}
