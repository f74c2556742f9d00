/*
 * Plays the first scenario on the game screen after choosing it from the menu: purchases and
 * controls, one full day, the win and loss endings, and the options menu. JeuTest's setup clears
 * in-memory state first, so row 0 starts a fresh game on day 1 with 10.00 €. Several tests set
 * Partie fields such as argent or jour directly to reach an ending within one played day.
 */
package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.File;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zalnolia.fwk.partie.PartieManager;
import org.zalnolia.fwk.partie.Redemarrage;
import org.zalnolia.fwk.partie.ScenarioInterface;

public class MainActivityTest extends JeuTest
{
	@Test
	public void achatsEtReglages()
	{
		MainActivity main = choisit(ouvreMenu().get(), 0).get();
		// p is the object the activity displays, so reading its fields later sees the updates the
		// screen made.
		Partie p = main.partie;
		assertEquals("1", texte(main, R.id.jour));
		assertEquals("10.00 €", texte(main, R.id.argent));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.achatGlace1).getVisibility());
		assertEquals(main.getString(R.string.glace_prix_manque_glaciere), texte(main, R.id.libelleGlace));

		// 50 citrons coûtent plus que la caisse
		clique(main, R.id.achatCitrons2);
		// A refused purchase shows the error toast and leaves both the money and the lemon stock
		// unchanged.
		assertEquals(main.getString(R.string.erreur_achat), ShadowToast.getTextOfLatestToast());
		assertEquals("10.00 €", texte(main, R.id.argent));
		assertEquals("0", texte(main, R.id.stockCitrons));

		approvisionne(main);
		assertEquals("10", texte(main, R.id.stockCitrons));
		assertEquals("1.00", texte(main, R.id.stockSucre));
		// Money drops by exactly one lemon pack and one sugar pack. The prices are read from the
		// game rather than hard-coded, so this check holds whatever the day's prices are.
		assertEquals(10 - p.coursCitrons - p.coursSucre, p.argent, 0.001);
		assertEquals(main.df2.format(p.argent) + " €", texte(main, R.id.argent));

		// Twelve presses on litresPlus stop at 10, and twelve presses on litresMoins stop at 0, so
		// the litre count is clamped at both ends.
		for (int i = 0; i < 12; i++)
			clique(main, R.id.litresPlus);
		assertEquals("10", texte(main, R.id.litres));
		for (int i = 0; i < 12; i++)
			clique(main, R.id.litresMoins);
		assertEquals("0", texte(main, R.id.litres));
		for (int i = 0; i < 7; i++)
			clique(main, R.id.tractsPlus);
		assertEquals("50", texte(main, R.id.tracts));
		// One press moves the price to 0.90 €, and prixPlus stays enabled, so this is not the
		// ceiling.
		clique(main, R.id.prixPlus);
		assertEquals("0.90 €", texte(main, R.id.prix));
		assertTrue(main.findViewById(R.id.prixPlus).isEnabled());

		// ScenarioE3 fixe le prix du verre
		MainActivity e3 = choisit(ouvreMenu().get(), 3).get();
		// In that scenario the price shows 0.60 € and both price buttons are disabled.
		assertEquals("0.60 €", texte(e3, R.id.prix));
		assertFalse(e3.findViewById(R.id.prixPlus).isEnabled());
		assertFalse(e3.findViewById(R.id.prixMoins).isEnabled());
	}

	@Test
	public void journee()
	{
		MainActivity main = choisit(ouvreMenu().get(), 0).get();
		Partie p = main.partie;
		// Opening the stand with no stock is refused with a toast, and no money is spent.
		clique(main, R.id.button_go);
		assertEquals(main.getString(R.string.MainActivity_1), ShadowToast.getTextOfLatestToast());
		assertEquals("10.00 €", texte(main, R.id.argent));

		approvisionne(main);
		// 5 citrons par litre
		((RadioButton) ((RadioGroup) main.findViewById(R.id.recetteCitron)).getChildAt(1)).setChecked(true);
		// avant is captured after buying, so the only money change across the day is the takings.
		float avant = p.argent;
		Dialog journee = joue(main);
		// The day dialog shows sales out of 6, and the takings as sales times glass price,
		// formatted with df2.
		assertEquals(p.ventes + " / 6", texte(journee, R.id.verres));
		assertEquals(main.df2.format(p.ventes * p.prixVerre) + " €", texte(journee, R.id.recette));
		assertEquals(avant + p.ventes * p.prixVerre, p.argent, 0.001);
		// Ten lemons minus the five used by the chosen recipe for one litre leave 5, and the day
		// counter moves to 2.
		assertEquals("5", texte(main, R.id.stockCitrons));
		assertEquals("2", texte(main, R.id.jour));

		// With 150 in the till, the next press on go is expected to leave the first achievement's
		// message as the latest toast.
		p.argent = 150;
		clique(main, R.id.button_go);
		assertEquals(Messages.getString("AchievementsManager.0"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void victoireEtCampagne()
	{
		ActivityController<MenuActivity> menu = ouvreMenu();
		MainActivity main = choisit(menu.get(), 0).get();
		approvisionne(main);
		// Starting at 29.9, one day of sales is enough to reach 30. ScenariosTest shows 30 on day
		// 15 winning Scenario1; here the win is expected on day 1.
		main.partie.argent = 29.9f;
		joue(main);

		Dialog histoire = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.MainActivity_18), texte(histoire, R.id.dial_titre));
		assertEquals(Messages.getString("Scenario1.3"), texte(histoire, R.id.dial_description));
		// Touching the story dialog closes it. After a second of looper time, the game activity is
		// finishing, no game is current, and the save file has been deleted.
		histoire.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		attend(1);
		assertTrue(main.isFinishing());
		assertNull(PartieManager.getPartieCourante());
		assertFalse(new File(main.getFilesDir(), "partie_en_cours.str").exists());

		// Scenario3 suit Scenario1, au retour au menu comme après un redémarrage
		menu.pause().resume();
		assertEquals(Messages.getString("Scenario3.0"), ((ScenarioInterface) menu.get().getListAdapter().getItem(1)).getObjective());
		Redemarrage.oublie();
		MenuActivity relu = ouvreMenu().get();
		assertEquals(Messages.getString("Scenario3.0"), ((ScenarioInterface) relu.getListAdapter().getItem(1)).getObjective());
	}

	@Test
	public void defaite()
	{
		MainActivity main = choisit(ouvreMenu().get(), 0).get();
		approvisionne(main);
		// Day 15 without reaching 30 ends in defeat, with the Scenario1.4 message that
		// ScenariosTest also expects.
		main.partie.jour = 15;
		joue(main);
		Dialog histoire = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.MainActivity_19), texte(histoire, R.id.dial_titre));
		assertEquals(Messages.getString("Scenario1.4"), texte(histoire, R.id.dial_description));
	}

	@Test
	public void menuOptions()
	{
		MainActivity main = choisit(ouvreMenu().get(), 0).get();
		// RoboMenu lets onCreateOptionsMenu run without a real action bar; it must return true and
		// add the settings item.
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
	}
}
