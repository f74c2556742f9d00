/*
 * Tests the scenario menu: the recipe help dialog, replacing a game in progress, and resuming
 * saved games after Redemarrage has cleared in-memory state. Games are opened with JeuTest's
 * choisit and ouvre, which take the next intent the menu started. Each launch must therefore be
 * consumed before the following check looks for another.
 */
package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.zalnolia.fwk.partie.PartieManager;
import org.zalnolia.fwk.partie.Redemarrage;

public class MenuActivityTest extends JeuTest
{
	@Test
	public void recette()
	{
		MenuActivity menu = ouvreMenu().get();
		((ViewGroup) menu.findViewById(R.id.dial_continuer).getParent()).getChildAt(2).performClick();
		// The help button is the third child of the layout holding the continue entry. Its
		// dialog's first content child carries the per-litre recipe text.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView aide = (TextView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(menu.getString(R.string.recette_par_litre), aide.getText().toString());
		// A single touch down on the dialog is enough to dismiss it.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void remplacePartie()
	{
		MenuActivity menu = ouvreMenu().get();
		Partie enCours = choisit(menu, 0).get().partie;

		// With a game in progress, choosing row 3 first asks for confirmation. A null view is
		// accepted by performItemClick here.
		menu.getListView().performItemClick(null, 3, 3);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// Declining keeps the very same Partie as current and starts no activity.
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		attend(1);
		assertSame(enCours, PartieManager.getPartieCourante());
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.getListView().performItemClick(null, 3, 3);
		// Accepting starts the game screen with a new ScenarioE3 game on day 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		attend(1);
		Partie nouvelle = ouvre(menu, MainActivity.class).get().partie;
		assertTrue(nouvelle.scenar instanceof ScenarioE3);
		assertEquals(1, nouvelle.jour);
	}

	@Test
	public void repriseApresRedemarrage()
	{
		ActivityController<MainActivity> jeu = choisit(ouvreMenu().get(), 0);
		Partie p = jeu.get().partie;
		approvisionne(jeu.get());
		joue(jeu.get());
		// Destroying the activity and then forgetting memory leaves only the files, so the menu
		// must show the continue entry from them.
		jeu.pause().stop().destroy();

		Redemarrage.oublie();
		MenuActivity menu = ouvreMenu().get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.dial_continuer).getVisibility());
		clique(menu, R.id.dial_continuer);
		MainActivity main = ouvre(menu, MainActivity.class).get();
		assertEquals("2", texte(main, R.id.jour));
		assertEquals(p.argent, main.partie.argent, 0);
		// The 10 lemons bought, minus those used in one day with the default recipe, leave 6.
		assertEquals("6", texte(main, R.id.stockCitrons));
		assertTrue(main.partie.scenar instanceof Scenario1);
	}

	@Test
	public void repriseEnCampagne()
	{
		MenuActivity menu = ouvreMenu().get();
		choisit(menu, 0);
		// Ending the current game as won advances the campaign, so row 1 of a reopened menu starts
		// Scenario3.
		PartieManager.endPartieCourante(menu, true);
		ActivityController<MenuActivity> retour = ouvreMenu();
		ActivityController<MainActivity> jeu = choisit(retour.get(), 1);
		assertTrue(jeu.get().partie.scenar instanceof Scenario3);
		jeu.pause().stop().destroy();

		// The saved campaign game resumes as Scenario3 after the memory is cleared and can still
		// be played on to day 2.
		Redemarrage.oublie();
		MenuActivity relu = ouvreMenu().get();
		clique(relu, R.id.dial_continuer);
		MainActivity main = ouvre(relu, MainActivity.class).get();
		assertTrue(main.partie.scenar instanceof Scenario3);
		approvisionne(main);
		joue(main);
		assertEquals("2", texte(main, R.id.jour));
	}
}
