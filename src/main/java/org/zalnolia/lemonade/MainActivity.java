/*
 * Runs one day of the lemonade game on screen. onCreate binds to PartieManager's current game and
 * restores the recipe radio buttons from it. Button handlers then buy stock or change litres,
 * price and tracts, and affiche redraws every value from the game fields. montreFinJournee reads
 * the recipe, computes the day and shows the day's results. onDismiss then runs finJournee, which
 * checks for a win or loss and otherwise starts the next day. The game is saved whenever the
 * activity is destroyed.
 */
package org.zalnolia.lemonade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;

import org.zalnolia.fwk.partie.PartieManager;

public class MainActivity extends Activity implements OnDismissListener
{
	/**
	 * Current game from PartieManager; every handler reads and writes its fields directly, so it
	 * must be non-null once onCreate has returned.
	 */
	Partie partie;

	/**
	 * Two decimals with a kept leading zero, e.g. 0.8f shows as "0.80" and 12.5 as "12.50".
	 */
	DecimalFormat df2 = new DecimalFormat("##0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		partie = PartieManager.getPartieCourante();
		// With no game in progress the screen closes at once, since every handler below
		// dereferences partie.
		if (partie == null)
		{
			finish();
			return;
		}
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		// The saved recipe values are used as child positions, so each group's buttons must be in
		// dose order from index 0.
		final RadioGroup rCitrons = (RadioGroup) findViewById(R.id.recetteCitron);
		((RadioButton) rCitrons.getChildAt(partie.recetteCitrons)).setChecked(true);
		final RadioGroup rSucre = (RadioGroup) findViewById(R.id.recetteSucre);
		((RadioButton) rSucre.getChildAt(partie.recetteSucre)).setChecked(true);
		final RadioGroup rGlace = (RadioGroup) findViewById(R.id.recetteGlace);
		((RadioButton) rGlace.getChildAt(partie.recetteGlace)).setChecked(true);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Redrawing on every resume picks up changes made in the improvements or accounts screens.
		affiche();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// Saves before the activity goes away, so the game can be reloaded later.
		PartieManager.sauvePartie(this);
		super.onDestroy();
	}

	/**
	 * bouton pour le lancement de la journée de jeu
	 * @param v
	 */
	public void montreFinJournee(View v)
	{
		// The radio choices must be copied into partie first, because calculeJournee checks stock
		// against these recipe indices.
		litRecette();
		try
		{
			// On short stock this throws before changing anything, so no dialog, sound or
			// achievement follows.
			partie.calculeJournee();

			// Passes glasses produced (six per litre, so 3 litres gives 18), glasses sold, and
			// takings as sales times price.
			new DialogJournee(this, partie.nbLitres * 6, partie.ventes, partie.ventes * partie.prixVerre).show();
			playSound(R.raw.day, false);
			String exploit = AchievementsManager.onCoup(partie);
			if (exploit != null)
				Toast.makeText(this, exploit, Toast.LENGTH_LONG).show();
		}
		catch (ProductionException e)
		{
			playSound(R.raw.wrong, false);
			Toast.makeText(this, getText(R.string.MainActivity_1), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs after the day dialog closes. The first affiche shows the day's results. If the game is
	 * neither won nor lost, initJournee moves to the next day with new prices and weather, which
	 * the second affiche shows. On a win or loss initJournee is skipped and the story dialog opens
	 * instead.
	 */
	public void finJournee()
	{
		affiche();
		try
		{
			partie.testeVictoire();
			partie.initJournee();
		}
		catch (GagneException gagneException)
		{
			gagne(gagneException.getMessage());
		}
		catch (PerduException perduException)
		{
			perdu(perduException.getMessage());
		}
		affiche();
	}

	/**
	 * méthode qui lit la recette définie par les boutons radio
	 */
	public void litRecette()
	{
		// indexOfChild turns the checked button into a 0-based dose index, which calculeJournee
		// uses to index the satCitrons, satSucre and satGlace arrays.
		RadioGroup rCitrons = (RadioGroup) findViewById(R.id.recetteCitron);
		partie.recetteCitrons = rCitrons.indexOfChild(findViewById(rCitrons.getCheckedRadioButtonId()));

		RadioGroup rSucre = (RadioGroup) findViewById(R.id.recetteSucre);
		partie.recetteSucre = rSucre.indexOfChild(findViewById(rSucre.getCheckedRadioButtonId()));

		RadioGroup rGlace = (RadioGroup) findViewById(R.id.recetteGlace);
		partie.recetteGlace = rGlace.indexOfChild(findViewById(rGlace.getCheckedRadioButtonId()));
	}

	/**
	 * ouvre l'activité des améliorations
	 * @param v
	 */
	public void ouvreAmeliorations(View v)
	{
		Intent myIntent = new Intent(this, AmeliorationsActivity.class);
		startActivity(myIntent);
	}

	/**
	 * ouvre l'activité bilan comptable
	 * @param v
	 */
	public void ouvreBilan(View v)
	{
		Intent myIntent = new Intent(this, BilanActivity.class);
		startActivity(myIntent);
	}

	/**
	 * Dispatch des appels de bouton
	 * @param v
	 */
	public void dispatchAction(View v)
	{
		try
		{
			// The pay sound plays only after a purchase succeeds; an AchatException skips both it
			// and the redraw.
			switch (v.getId())
			{
			// Lemons cost quantity times price divided by 10, so 10 lemons at 3 cost 3.
			case R.id.achatCitrons1:
				partie.acheteCitrons(10);
				playSound(R.raw.paye, false);
				break;
			case R.id.achatCitrons2:
				partie.acheteCitrons(50);
				playSound(R.raw.paye, false);
				break;
			case R.id.achatSucre1:
				partie.acheteSucre(1);
				playSound(R.raw.paye, false);
				break;
			case R.id.achatSucre2:
				partie.acheteSucre(5);
				playSound(R.raw.paye, false);
				break;
			case R.id.achatGlace1:
				partie.acheteGlace(1);
				playSound(R.raw.paye, false);
				break;
			case R.id.achatGlace2:
				partie.acheteGlace(5);
				playSound(R.raw.paye, false);
				break;
			case R.id.litresPlus:
				// Litres stay within 0 to 10.
				if (partie.nbLitres < 10)
					partie.nbLitres++;
				break;
			case R.id.litresMoins:
				if (partie.nbLitres > 0)
					partie.nbLitres--;
				break;
			case R.id.prixPlus:
				// Price moves in 0.1 steps; each bound is tested before the step is applied.
				if (partie.prixVerre < 2.5f)
					partie.prixVerre = partie.prixVerre + 0.1f;
				break;
			case R.id.prixMoins:
				if (partie.prixVerre > 0.3f)
					partie.prixVerre = partie.prixVerre - 0.1f;
				break;
			case R.id.tractsPlus:
				// Tracts change by 10 up to 50 and cost nbTracts/20 a day. The money test uses
				// integer division, so at 30 tracts it asks for at least 1.
				if (partie.nbTracts <= 40 && partie.argent >= partie.nbTracts / 20)
					partie.nbTracts += 10;
				break;
			case R.id.tractsMoins:
				if (partie.nbTracts >= 10)
					partie.nbTracts -= 10;
				break;
			}
			// Reached only when no purchase failed.
			affiche();
		}
		catch (AchatException e)
		{
			playSound(R.raw.wrong, false);
			Toast.makeText(this, R.string.erreur_achat, Toast.LENGTH_SHORT).show();
		}
	}

	void affiche()
	{
		((TextView) findViewById(R.id.jour)).setText("" + partie.jour);

		// meteo runs from 1 to 3: a second sun shows from 2 up, a third only at 3.
		if (partie.meteo >= 2)
		{
			findViewById(R.id.soleil2).setVisibility(ImageView.VISIBLE);
		}
		else
		{
			findViewById(R.id.soleil2).setVisibility(ImageView.INVISIBLE);
		}

		if (partie.meteo >= 3)
		{
			findViewById(R.id.soleil3).setVisibility(ImageView.VISIBLE);
		}
		else
		{
			findViewById(R.id.soleil3).setVisibility(ImageView.INVISIBLE);
		}

		((TextView) findViewById(R.id.argent)).setText(df2.format(partie.argent) + getText(R.string.monnaie));
		((TextView) findViewById(R.id.litres)).setText("" + partie.nbLitres);

		((TextView) findViewById(R.id.tracts)).setText("" + partie.nbTracts);

		((TextView) findViewById(R.id.prix)).setText(df2.format(partie.prixVerre) + getText(R.string.monnaie));
		// A fixed-price game locks both price buttons.
		findViewById(R.id.prixMoins).setEnabled(!partie.prixFixe);
		findViewById(R.id.prixPlus).setEnabled(!partie.prixFixe);

		((TextView) findViewById(R.id.stockCitrons)).setText("" + partie.stockCitrons);
		((TextView) findViewById(R.id.coursCitron)).setText(df2.format(partie.coursCitrons) + getText(R.string.monnaie));

		((TextView) findViewById(R.id.stockSucre)).setText(df2.format(partie.stockSucre));
		((TextView) findViewById(R.id.coursSucre)).setText(df2.format(partie.coursSucre) + getText(R.string.monnaie));

		// These checks cover capacity only; a buy can still fail in Partie for lack of money.
		findViewById(R.id.achatSucre1).setEnabled(partie.stockSucre + 1 <= partie.maxSucre);
		findViewById(R.id.achatSucre2).setEnabled(partie.stockSucre + 5 <= partie.maxSucre);
		findViewById(R.id.achatCitrons1).setEnabled(partie.stockCitrons + 10 <= partie.maxCitrons);
		findViewById(R.id.achatCitrons2).setEnabled(partie.stockCitrons + 50 <= partie.maxCitrons);

		// maxGlace is 0 until acheteGlaciere sets it to 20, so until then the ice buttons are
		// hidden and dashes are shown.
		if (partie.maxGlace > 0)
		{
			((TextView) findViewById(R.id.libelleGlace)).setText(R.string.glace_prix_pour_1_pack_);
			((TextView) findViewById(R.id.stockGlace)).setText("" + partie.stockGlace);
			((TextView) findViewById(R.id.coursGlace)).setText(df2.format(partie.coursGlace) + getText(R.string.monnaie));
			findViewById(R.id.achatGlace1).setVisibility(Button.VISIBLE);
			findViewById(R.id.achatGlace2).setVisibility(Button.VISIBLE);
			findViewById(R.id.achatGlace1).setEnabled(partie.stockGlace + 1 <= partie.maxGlace);
			findViewById(R.id.achatGlace2).setEnabled(partie.stockGlace + 5 <= partie.maxGlace);
		}
		else
		{
			((TextView) findViewById(R.id.libelleGlace)).setText(R.string.glace_prix_manque_glaciere);
			((TextView) findViewById(R.id.stockGlace)).setText("---");
			((TextView) findViewById(R.id.coursGlace)).setText("---");
			findViewById(R.id.achatGlace1).setVisibility(Button.INVISIBLE);
			findViewById(R.id.achatGlace2).setVisibility(Button.INVISIBLE);
		}

		// bilan is transient in Partie, so it is not serialized with the game; the accounts button
		// is enabled only while it is set.
		findViewById(R.id.button_bilan).setEnabled(partie.bilan != null);
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface)
	{
		// This activity's dismiss callback, used to close the day.
		finJournee();
	}

	/**
	 * After endPartieCourante, the story dialog's dismiss listener closes this screen if
	 * PartieManager no longer holds a current game.
	 */
	void gagne(String message)
	{
		dialogueHistoire((String) getText(R.string.MainActivity_18), message, R.drawable.vignette_gagne);
		PartieManager.endPartieCourante(this, true);
		playSound(R.raw.win, false);
		String exploit = AchievementsManager.onGagne(partie);
		if (exploit != null)
			Toast.makeText(this, exploit, Toast.LENGTH_LONG).show();
	}

	void perdu(String message)
	{
		dialogueHistoire((String) getText(R.string.MainActivity_19), message, R.drawable.vignette_perdu);
		PartieManager.endPartieCourante(this, false);
		playSound(R.raw.lose, false);
	}

	/**
	 * montre l'état du jeu à la fin du scénario, gagné ou perdu
	 * 
	 * @param titre
	 * @param description
	 * @param vignette
	 */
	void dialogueHistoire(String titre, String description, int vignette)
	{
		// Anonymous subclass: a touch inside closes the dialog, and setCanceledOnTouchOutside
		// covers touches outside it.
		Dialog dialog = new Dialog(this)
		{
			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				// any touch event dismisses this Dialog
				dismiss();
				return true;
			}
		};

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_histoire);
		dialog.setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// Returns to the menu only when the game has ended; otherwise play continues.
				if (PartieManager.getPartieCourante() == null)
					finish();
			}
		});

		((TextView) dialog.findViewById(R.id.dial_titre)).setText(titre);
		((TextView) dialog.findViewById(R.id.dial_description)).setText(description);
		((ImageView) dialog.findViewById(R.id.dial_image)).setImageDrawable(getResources().getDrawable(vignette));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Each call creates its own MediaPlayer and releases it when playback completes. With
	 * synchrone true the calling thread sleeps for the sound's length minus 500 ms; every call in
	 * this class passes false.
	 */
	void playSound(int resId, boolean synchrone)
	{
		MediaPlayer mp = MediaPlayer.create(this, resId);
		// Plays at 20% volume on both channels.
		mp.setVolume(0.2f, 0.2f);
		mp.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				// Frees the player once the sound has finished, so repeated sounds do not pile up
				// players.
				mp.reset();
				mp.release();
			}
		});
		mp.start();

		if (synchrone)
		{
			try
			{
				synchronized (this)
				{
					Thread.sleep(mp.getDuration() - 500);
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
