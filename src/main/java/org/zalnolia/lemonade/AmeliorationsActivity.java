/*
 * Screen for buying upgrades for the current game: a cooler, more storage and a sign. It closes at
 * once when no game is loaded. Each buy button calls the matching Partie purchase and shows a
 * confirmation only if no AchatException is thrown. Every buy then refreshes the balance and the
 * button states.
 */
package org.zalnolia.lemonade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import org.zalnolia.fwk.partie.PartieManager;

public class AmeliorationsActivity extends Activity {
	Partie partie;
	DecimalFormat df2 = new DecimalFormat("##0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		partie = PartieManager.getPartieCourante();
		// Returning right after finish skips the layout and display, which would otherwise read a
		// null game.
		if ( partie == null ) {
			finish();
			return;
		}

		setContentView(R.layout.activity_ameliorations);

		affiche();
	}

	public void fin(View v) {
		finish();
	}

	public void achatGlaciere(View v) {
		try {
			partie.acheteGlaciere();
			Toast.makeText(getApplicationContext(), getText(R.string.AmeliorationsActivity_1), Toast.LENGTH_LONG).show();
		} catch (AchatException e) {
		}
		// A refused purchase shows no message, but the refresh still runs so the buttons match the
		// balance.
		affiche();
	}

	public void achatStockage(View v) {
		try {
			partie.acheteStock();
			Toast.makeText(getApplicationContext(), getText(R.string.AmeliorationsActivity_2), Toast.LENGTH_LONG).show();
		} catch (AchatException e) {
		}
		affiche();
	}

	public void achatPancarte(View v) {
		try {
			partie.achetePancarte();
			Toast.makeText(getApplicationContext(), getText(R.string.AmeliorationsActivity_3), Toast.LENGTH_LONG).show();
		} catch (AchatException e) {
		}
		affiche();
	}

	void affiche() {
		((TextView) findViewById(R.id.argent)).setText(df2.format(partie.argent) + getText(R.string.monnaie));
		// A button is enabled only while its upgrade is below its cap and the balance reaches 20
		// for the cooler, 10 for the sign or 25 for storage.
		findViewById(R.id.achatGlaciere).setEnabled(partie.maxGlace < 20 && partie.argent >= 20);
		findViewById(R.id.achatPancarte).setEnabled(partie.pancarte < 20 && partie.argent >= 10);
		findViewById(R.id.achatStockage).setEnabled(partie.maxCitrons < 100 && partie.argent >= 25);
		// A capped upgrade also gets a checked icon and a new label, so it shows as done as well
		// as disabled.
		if ( partie.maxGlace >= 20 )
			disable(findViewById(R.id.achatGlaciere));
		if ( partie.pancarte >= 20 )
			disable(findViewById(R.id.achatPancarte));
		if ( partie.maxCitrons >= 100 )
			disable(findViewById(R.id.achatStockage));
	}

	/**
	 * The view must be a Button, or the cast throws.
	 */
	void disable(View v) {
		((Button) v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.vignette_checked, 0, 0, 0);
		((Button) v).setText(R.string.AmeliorationsActivity_5);
	}
}
