/*
 * Snapshot of one day's figures, copied from a Partie for the report screen.
 */
package org.zalnolia.lemonade;

public class Bilan {
	int jour, meteo, nbTracts, nbLitres, ventes;
	float argent, argentPrecedent, prixVerre, achatsCitrons, achatsSucre, achatsGlace;

	public void init(Partie partie) {
		jour = partie.jour;
		meteo = partie.meteo;
		// The previous balance is the one stored by the last init call, so one call per day keeps
		// the day-to-day comparison; on the first call it is 0.
		argentPrecedent = argent;
		argent = partie.argent;
		nbTracts = partie.nbTracts;
		nbLitres = partie.nbLitres;
		prixVerre = partie.prixVerre;
		achatsCitrons = partie.achatsCitrons;
		achatsSucre = partie.achatsSucre;
		achatsGlace = partie.achatsGlace;
		ventes = partie.ventes;
	}
}
