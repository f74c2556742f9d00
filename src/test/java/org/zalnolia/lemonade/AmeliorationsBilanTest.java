/*
 * Drives the upgrades screen and the end-of-day balance sheet through Robolectric, starting each
 * game from the menu with the JeuTest helpers. ameliorations gives the player 30, buys two
 * upgrades, and checks the money, the button states, and the game screen after it comes back to
 * the foreground. bilan plays one day with leaflets bought and checks that the displayed totals
 * add up. somme turns a displayed amount into a float so that these totals can be compared
 * numerically.
 */
package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AmeliorationsBilanTest extends JeuTest
{
	@Test
	public void ameliorations()
	{
		ActivityController<MainActivity> jeu = choisit(ouvreMenu().get(), 0);
		MainActivity main = jeu.get();
		// Setting money to 30 makes all three upgrades affordable at first. After the cooler,
		// 10.00 € is left, so it cost 20; the storage button is then disabled, while the 10 € sign
		// still fits, leaving 0.00 €.
		main.partie.argent = 30;
		clique(main, R.id.button_stock);
		AmeliorationsActivity am = ouvre(main, AmeliorationsActivity.class).get();
		assertTrue(am.findViewById(R.id.achatGlaciere).isEnabled());
		assertTrue(am.findViewById(R.id.achatStockage).isEnabled());
		assertTrue(am.findViewById(R.id.achatPancarte).isEnabled());

		clique(am, R.id.achatGlaciere);
		assertEquals(am.getString(R.string.AmeliorationsActivity_1), ShadowToast.getTextOfLatestToast());
		assertEquals("10.00 €", texte(am, R.id.argent));
		Button glaciere = (Button) am.findViewById(R.id.achatGlaciere);
		assertFalse(glaciere.isEnabled());
		assertEquals(am.getString(R.string.AmeliorationsActivity_5), glaciere.getText().toString());
		assertNotNull(glaciere.getCompoundDrawables()[0]);
		assertFalse(am.findViewById(R.id.achatStockage).isEnabled());
		assertTrue(am.findViewById(R.id.achatPancarte).isEnabled());

		clique(am, R.id.achatPancarte);
		assertEquals("0.00 €", texte(am, R.id.argent));
		assertFalse(am.findViewById(R.id.achatStockage).isEnabled());

		// The game screen is checked only after a pause/resume cycle. The cooler bought on the
		// other screen is expected to reveal the ice purchase row and change its label.
		jeu.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.achatGlace1).getVisibility());
		assertEquals(main.getString(R.string.glace_prix_pour_1_pack_), texte(main, R.id.libelleGlace));
	}

	@Test
	public void bilan()
	{
		MainActivity main = choisit(ouvreMenu().get(), 0).get();
		approvisionne(main);
		clique(main, R.id.tractsPlus);
		joue(main);
		// The single tractsPlus press shows up as a 0.50 € leaflet debit, which is why 0.5 is
		// added to the lemon and sugar amounts to get the total debit.
		clique(main, R.id.button_bilan);
		BilanActivity bilan = ouvre(main, BilanActivity.class).get();

		assertEquals("- 0.50 €", texte(bilan, R.id.achatTracts));
		assertEquals(somme(bilan, R.id.achatCitrons) + somme(bilan, R.id.achatSucre) + 0.5, somme(bilan, R.id.totalDebit), 0.01);
		assertEquals(somme(bilan, R.id.recette), somme(bilan, R.id.totalCredit), 0.001);
		// The new money must equal the previous balance plus takings minus debits. The tolerance
		// absorbs float sums of two-decimal amounts.
		assertEquals(somme(bilan, R.id.argent), somme(bilan, R.id.soldePrecedent) + somme(bilan, R.id.recette) - somme(bilan, R.id.totalDebit), 0.011);
		// On day one the previous balance is the starting 10.00; stripping non-digits removes the
		// currency sign and spacing.
		assertEquals("10.00", texte(bilan, R.id.soldePrecedent).replaceAll("[^0-9.]", ""));
		assertTrue(texte(bilan, R.id.objectif).startsWith(Messages.getString("Scenario1.0")));
	}

	/** Montant affiché, 0 pour un champ vide. */
	static float somme(BilanActivity bilan, int id)
	{
		// Only digits and dots are kept, so "- 0.50 €" becomes "0.50". Signs are dropped, which is
		// why the checks above subtract debits themselves, and an empty field becomes 0 instead of
		// making parseFloat throw.
		String montant = texte(bilan, id).replaceAll("[^0-9.]", "");
		return montant.isEmpty() ? 0 : Float.parseFloat(montant);
	}
}
