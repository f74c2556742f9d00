package org.zalnolia.lemonade;

import java.io.Serializable;
import java.util.Random;

import org.zalnolia.fwk.partie.PartieFwk;

/**
 * State of one game, serialized to save it.
 */
public class Partie extends PartieFwk implements Serializable
{
	/**
	 * Changing this stops previously saved games from deserializing.
	 */
	private static final long serialVersionUID = -4512012517019978038L;

	int pancarte;

	Random rnd = new Random();

	int jour = 0; // jour du jeu courant

	int meteo = 3; // niveau de météo du jour : 1 là à 3 très bon

	float argent = 10; // montant de l'argent du jeu

	int stockCitrons = 0; // nombre de citrons en stock

	float stockSucre = 0f; // sucre en paquet de 100g

	int stockGlace = 0; // stock de glace en paquets de 10 palets

	float coursCitrons = 3;

	float coursSucre = 1;

	float coursGlace = 1.5f;

	float maxCitrons = 50;

	float maxSucre = 10;

	float maxGlace = 0;

	float reputation = 1.0f;

	int recetteCitrons = 0;

	int recetteSucre = 0;

	int recetteGlace = 0;

	boolean prixFixe = false;

	float prixReference = 0.8f;

	float prixVerre = prixReference; // le prix du verre de limonade

	int nbTracts = 0; // nombre de tracts diffusé par jour, coûte 1F pour 20

	int nbLitres = 1; // nombre de litres de limonade fabriqués

	float achatsCitrons = 0; // montant cumulé des achats de citrons

	float achatsSucre = 0; // montant cumulé des achats de sucre

	float achatsGlace = 0; // montant cumulé des achats de glace

	int ventes = 0; // nombre de verres vendus

	int[] satCitrons = { 20, 30, 45 }; // satisfaction selon la dose de citrons

	int[] satSucre = { 10, 30, 40 }; // satisfaction selon la dose de sucre

	int[] satGlace = { 0, 9, 12 }; // satisfaction selon la dose de glace

	int manque = 0; // verres servis en moins que demandé

	/**
	 * Not serialized, so a reloaded game has a null report until it is reassigned.
	 */
	public transient Bilan bilan = new Bilan();

	public Partie()
	{
		bilan = new Bilan();
		initJournee();
	}

	/**
	 * Initialisation ou réinitialisation du jour
	 */
	public void initJournee()
	{
		// The report gets the game before the day number and prices change.
		bilan.init(this);
		jour++;
		majCours();
		majMeteo();

		achatsCitrons = 0;
		achatsSucre = 0;
		achatsGlace = 0;
	}

	/**
	 * Costs per litre: recetteCitrons+4 lemons, (recetteSucre+1)/10 sugar packets, recetteGlace
	 * ice packs. The epsilon absorbs float rounding in sugar stock.
	 */
	public void calculeJournee() throws ProductionException
	{
		/* controle que les contraintes de production sont vérifiées */
		if (stockCitrons < nbLitres * (recetteCitrons + 4) || stockSucre + 0.00001 < nbLitres * (recetteSucre + 1) / 10f
				|| stockGlace < nbLitres * recetteGlace)
		{
			throw new ProductionException();
		}

		/* paie les tracts */
		argent = argent - nbTracts / 20f;

		/* consomme les matières premières */
		stockCitrons = stockCitrons - nbLitres * (recetteCitrons + 4);
		stockSucre = stockSucre - nbLitres * (recetteSucre + 1) / 10f;
		stockGlace = stockGlace - nbLitres * (recetteGlace);

		/* calcul des ventes */

		/* calcul du surplus de ventes dû à la météo */
		int verres = nbLitres * 6;
		// Weather 2 gives 35 customers plus or minus up to 9.
		int clientsPotentiels = rndVariation((meteo - 1) * 25 + 10, meteo * 5);

		/* surplus de clients dû à la publicité donné par les tracts et la pancarte */
		if (nbTracts + pancarte > 0)
			clientsPotentiels += rndVariation((nbTracts + pancarte) / 5 * meteo, (nbTracts + pancarte) / 10 * meteo);

		/* calcul le scoreRecette (satisfaction gustative) */
		int scorerecette = satCitrons[recetteCitrons] + satSucre[recetteSucre] + satGlace[recetteGlace] * meteo;

		/* malus s'il y a beaucoup de jus à consommer */
		scorerecette -= (recetteSucre + recetteCitrons) * meteo * 4;

		/* malus supplémentaire s'il n'y a pas de quoi boire */
		if (recetteSucre + 1 < recetteCitrons)
			scorerecette -= 20;

		/* réputation / rapport qualité-prix */
		float prixRaisonable = prixReference + (scorerecette - 50) / 100f;
		float qualitePrix = prixVerre / prixRaisonable;

		reputation = (reputation * 2 + qualitePrix) / 3;
		// The integer division runs first. Example with level 0, weather 2, 35 customers and price
		// 0.8: reasonable price 0.6, reputation 1.11, 10/1.48 gives 7 sales.
		ventes = Math.round(scorerecette * clientsPotentiels / 100 / (reputation * qualitePrix));

		manque = ventes - verres;
		// A positive shortfall means unmet demand. Sales are then capped at the glasses made, here
		// 6.
		if (manque > 0)
			ventes = verres;

		argent += ventes * prixVerre;
	}

	/**
	 * Vérifie si la partie est gagnée ou perdue
	 * 
	 * @throws GagneException avec le discours de victoire si elle est gagnée
	 * @throws PerduException avec le discours de défaite si elle est perdue
	 */
	public void testeVictoire() throws GagneException, PerduException
	{
		// Victory is checked first, so a day meeting both conditions counts as won.
		if (scenar.testVictoire(this) != null)
			throw new GagneException(scenar.testVictoire(this));
		if (scenar.testDefaite(this) != null)
			throw new PerduException(scenar.testDefaite(this));

		// The game is lost when neither 10 lemons nor one sugar packet can be bought and none is
		// left. Same rule as estBloquee.
		if (argent < coursCitrons && stockCitrons < 1 || argent < coursSucre && stockSucre < 0.1)
			throw new PerduException(Messages.getString("partie.perdue"));

	}

	public void acheteCitrons(int quantite) throws AchatException
	{
		// The price is per 10 lemons, so 50 lemons at 3 cost 15.
		if ((quantite * coursCitrons) / 10 > argent || stockCitrons + quantite > maxCitrons)
			throw new AchatException();
		argent -= (quantite * coursCitrons) / 10;
		stockCitrons += quantite;
		achatsCitrons += quantite * coursCitrons / 10;
	}

	public void acheteSucre(int quantite) throws AchatException
	{
		if (quantite * coursSucre > argent || stockSucre + quantite > maxSucre)
			throw new AchatException();
		argent -= quantite * coursSucre;
		stockSucre += quantite;
		achatsSucre += quantite * coursSucre;
	}

	public void acheteGlace(int quantite) throws AchatException
	{
		if (quantite * coursGlace > argent || stockGlace + quantite > maxGlace)
			throw new AchatException();
		argent -= quantite * coursGlace;
		stockGlace += quantite;
		achatsGlace += quantite * coursGlace;
	}

	public void acheteGlaciere() throws AchatException
	{
		if (argent < 20)
			throw new AchatException();
		maxGlace = 20;
		argent -= 20;
	}

	public void acheteStock() throws AchatException
	{
		if (argent < 25)
			throw new AchatException();
		maxCitrons += 50;
		maxSucre += 10;
		argent -= 25;
	}

	public void achetePancarte() throws AchatException
	{
		if (argent < 10)
			throw new AchatException();
		pancarte = 20;
		argent -= 10;
	}

	void majCours()
	{
		coursCitrons = nouveauCours(coursCitrons, 3f, 30);
		coursSucre = nouveauCours(coursSucre, 2.2f, 20);
		coursGlace = nouveauCours(coursGlace, 1f, 10);
	}

	float nouveauCours(float cours, float référence, int amplitude)
	{
		// The price lands within (amplitude-1)% of the reference. For lemons that is 2.13 to 3.87.
		return référence / 100 * (rnd.nextInt(amplitude) - rnd.nextInt(amplitude)) + référence;
	}

	void majMeteo()
	{
		// Weather odds: 25% level 1, 40% level 2, 35% level 3.
		int hasard = rnd.nextInt(100);
		if (hasard < 25)
			meteo = 1;
		else if (hasard < 65)
			meteo = 2;
		else
			meteo = 3;
	}

	public boolean estBloquee()
	{
		if (argent < coursCitrons && stockCitrons < 1 || argent < coursSucre && stockSucre < 0.1)
			return true;
		return false;
	}

	/* pour le débogage */
	void debug()
	{
		System.out.println("");
		System.out.println("Jour " + jour);
		System.out.println(" coursCitrons -->" + coursCitrons);
		System.out.println(" coursSucre -->" + coursSucre);
		System.out.println(" coursGlace -->" + coursGlace);
		System.out.println(" ventes -->" + ventes);
		System.out.println(" stockCitrons -->" + stockCitrons);
	}

	int rndVariation(int score, int variation)
	{
		return (rnd.nextInt(variation) + score - rnd.nextInt(variation));
	}
}
