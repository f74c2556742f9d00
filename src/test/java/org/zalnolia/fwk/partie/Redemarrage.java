package org.zalnolia.fwk.partie;

/**
 * Oublie l'état gardé en mémoire, comme un redémarrage de l'application : seuls les fichiers
 * restent.
 */
public class Redemarrage
{
	public static void oublie()
	{
		PartieManager.partieCourante = null;
		PartieManager.scenars = null;
		PartieManager.avancementCampagne = 0;
	}
}
