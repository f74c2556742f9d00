/*
 * Checks each scenario's win and loss rules by calling Partie.testeVictoire on games built with
 * init(), with no activity involved. issue turns the outcome (normal return, GagneException or
 * PerduException) into one comparable string. partie gives enough stock and sales that only the
 * fields each case changes decide the result. Cases change money and day step by step on the same
 * Partie, so each assertion depends on the fields set before it.
 */
package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Les règles de chaque scénario, vues par Partie.testeVictoire.
 */
public class ScenariosTest
{
	/** "gagne : texte", "perdu : texte" ou null si la partie continue. */
	static String issue(Partie p)
	{
		try
		{
			// A normal return means the game goes on; the two exceptions carry the scenario's
			// message, which the tests compare with the Messages strings.
			p.testeVictoire();
			return null;
		}
		catch (GagneException e)
		{
			return "gagne : " + e.getMessage();
		}
		catch (PerduException e)
		{
			return "perdu : " + e.getMessage();
		}
	}

	/** Une partie qui a de quoi continuer. */
	static Partie partie(Partie p)
	{
		// Ten lemons, one sugar and ten sales keep partieBloquee's generic loss from firing and
		// meet ScenarioE1's sales check.
		p.stockCitrons = 10;
		p.stockSucre = 1;
		p.ventes = 10;
		return p;
	}

	@Test
	public void campagne()
	{
		Partie p = partie(new Scenario1().init());
		// Scenario1: 29.99 on day 14 continues, 30 on day 15 wins, and 29.99 on day 15 loses.
		p.argent = 29.99f;
		p.jour = 14;
		assertNull(issue(p));
		p.argent = 30;
		p.jour = 15;
		assertEquals("gagne : " + Messages.getString("Scenario1.3"), issue(p));
		p.argent = 29.99f;
		assertEquals("perdu : " + Messages.getString("Scenario1.4"), issue(p));

		p = partie(new Scenario3().init());
		p.argent = 50;
		p.jour = 15;
		assertNull(issue(p));
		// Scenario3 on day 15 with 50 continues until maxGlace reaches 20. The win message embeds
		// the day, 15, and day 16 gives different losses for negative money and for 10.
		p.maxGlace = 20;
		assertEquals("gagne : " + Messages.getString("Scenario3.3") + 15 + Messages.getString("Scenario3.4"), issue(p));
		p.argent = -0.01f;
		p.jour = 16;
		assertEquals("perdu : " + Messages.getString("Scenario3.5"), issue(p));
		p.argent = 10;
		assertEquals("perdu : " + Messages.getString("Scenario3.6"), issue(p));

		p = partie(new Scenario4().init());
		p.argent = 200;
		p.maxGlace = 20;
		p.pancarte = 20;
		p.maxCitrons = 60;
		p.jour = 30;
		assertNull(issue(p));
		// Scenario4 on day 30 continues with 60 maxCitrons and wins at 100. Losses for negative
		// money on day 31 and on day 30 use different messages.
		p.maxCitrons = 100;
		assertEquals("gagne : " + Messages.getString("Scenario4.3"), issue(p));
		p.pancarte = 0;
		p.jour = 31;
		p.argent = -1;
		assertEquals("perdu : " + Messages.getString("Scenario4.4"), issue(p));
		p.jour = 30;
		assertEquals("perdu : " + Messages.getString("Scenario4.5"), issue(p));

		p = partie(new Scenario5().init());
		// Scenario5 sets a reference price of 0.7. With 150 on day 59 it wins, with the day in the
		// message; 149 on day 60 loses, and negative money gives Scenario5.5 instead.
		assertEquals(0.7f, p.prixReference, 0);
		p.argent = 0;
		p.jour = 59;
		assertNull(issue(p));
		p.argent = 150;
		assertEquals("gagne : " + Messages.getString("Scenario5.3") + 59 + Messages.getString("Scenario5.4"), issue(p));
		p.argent = 149;
		p.jour = 60;
		assertEquals("perdu : " + Messages.getString("Scenario5.6"), issue(p));
		p.argent = -0.01f;
		assertEquals("perdu : " + Messages.getString("Scenario5.5"), issue(p));
	}

	@Test
	public void defis()
	{
		Partie p = partie(new ScenarioE1().init());
		p.jour = 14;
		assertNull(issue(p));
		// ScenarioE1: nine sales on day 14 lose. On day 15 the win message ends with the money,
		// printed as 42.5.
		p.ventes = 9;
		assertEquals("perdu : " + Messages.getString("ScenarioE1.4"), issue(p));
		p.jour = 15;
		p.argent = 42.5f;
		assertEquals("gagne : " + Messages.getString("ScenarioE1.3") + "42.5", issue(p));

		p = partie(new ScenarioE2().init());
		p.argent = 1.5f;
		p.stockCitrons = 5;
		assertNull(issue(p));
		p.argent = 2;
		p.stockCitrons = 0;
		// ScenarioE2's testDefaite returns null when there is no defeat. Two in money with no
		// lemons passes, while 1.5 with three lemons loses.
		assertNull(p.scenar.testDefaite(p));
		p.argent = 1.5f;
		p.stockCitrons = 3;
		assertEquals("perdu : " + Messages.getString("ScenarioE2.3"), issue(p));

		p = partie(new ScenarioE3().init());
		// ScenarioE3 fixes the glass price at 0.6. Negative money on day 19 still continues, and
		// on day 20 the win message ends with the money.
		assertEquals(0.6f, p.prixVerre, 0);
		assertTrue(p.prixFixe);
		p.argent = -5;
		p.jour = 19;
		assertNull(issue(p));
		p.jour = 20;
		p.argent = 18.5f;
		assertEquals("gagne : " + Messages.getString("ScenarioE3.3") + "18.5", issue(p));
	}

	@Test
	public void partieBloquee()
	{
		Partie p = partie(new ScenarioE3().init());
		// No money together with no lemons, or with no sugar, loses with the generic message;
		// giving one sugar back lets the game continue.
		p.argent = 0;
		p.stockCitrons = 0;
		assertEquals("perdu : " + Messages.getString("partie.perdue"), issue(p));
		p.stockCitrons = 10;
		p.stockSucre = 0;
		assertEquals("perdu : " + Messages.getString("partie.perdue"), issue(p));
		p.stockSucre = 1;
		assertNull(issue(p));
	}
}
