/*
 * Shows the daily report for the current game from its Bilan snapshot and live balance. It closes
 * when no game is loaded.
 */
package org.zalnolia.lemonade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.text.DecimalFormat;

import org.zalnolia.fwk.partie.PartieManager;

public class BilanActivity extends Activity {
	Partie partie;
	DecimalFormat df2 = new DecimalFormat("##0.00");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		partie = PartieManager.getPartieCourante();
		if ( partie == null ) {
			finish();
			return;
		}

		setContentView(R.layout.activity_bilan);
		affiche();
	}

	public void fin(View v) {
		finish();
	}

	void affiche() {
		Bilan b = partie.bilan;
		// The current balance comes from the game itself, not from the snapshot.
		affChamp(findViewById(R.id.argent), partie.argent, "+ ");
		affChamp(findViewById(R.id.soldePrecedent), b.argentPrecedent, "+ ");
		affChamp(findViewById(R.id.achatCitrons), b.achatsCitrons, "- ");
		affChamp(findViewById(R.id.achatSucre), b.achatsSucre, "- ");
		affChamp(findViewById(R.id.achatGlace), b.achatsGlace, "- ");
		// Tracts cost 1 for 20, as Partie.calculeJournee charges them, so 10 tracts shows 0.50.
		affChamp(findViewById(R.id.achatTracts), b.nbTracts / 20f, "- ");
		// Takings are sales times glass price, so 12 sales at 0.50 shows + 6.00; the same value
		// fills total credit.
		affChamp(findViewById(R.id.recette), b.ventes * b.prixVerre, "+ ");
		affChamp(findViewById(R.id.totalCredit), b.ventes * b.prixVerre, "+ ");
		affChamp(findViewById(R.id.totalDebit), b.achatsCitrons + b.achatsSucre + b.achatsGlace + b.nbTracts / 20f, " -");
		((TextView) findViewById(R.id.objectif)).setText(partie.scenar.getObjective() + " \n\n" + partie.scenar.getSpeech());
	}

	void affChamp(View v, float valeur, String prefixe) {
		// Zero or negative values leave the field unchanged, so costs that did not occur get no
		// amount.
		if ( valeur > 0 )
			((TextView) v).setText(prefixe + df2.format(valeur) + getText(R.string.monnaie));
	}
}
