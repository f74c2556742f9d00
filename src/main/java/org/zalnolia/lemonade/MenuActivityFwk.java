/*
 * Scenario menu. On creation it loads the saved game and lists PartieManager's scenarios, and the
 * continue button shows only while a game is in progress. Choosing a scenario during a game first
 * asks for confirmation before replacing it. Both paths set the current game by list position and
 * open MainActivity.
 */
package org.zalnolia.lemonade;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.zalnolia.fwk.partie.PartieManager;
import org.zalnolia.fwk.partie.ScenarioInterface;

public class MenuActivityFwk extends ListActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);
		// Loads before the list is built and before onResume checks for a current game.
		PartieManager.chargePartie(this);
		setListAdapter(new ScenarioAdapter(this, android.R.id.list, PartieManager.getListeScenarios()));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// With no game in progress, for instance after one ended, the continue button is hidden
		// and the rows are redrawn so updated scenario data shows.
		if (PartieManager.getPartieCourante() == null)
		{
			findViewById(R.id.dial_continuer).setVisibility(View.GONE);
			PartieManager.getListeScenarios();
			((ScenarioAdapter) getListAdapter()).notifyDataSetChanged();
		}
		else
		{
			findViewById(R.id.dial_continuer).setVisibility(View.VISIBLE);
		}
	}

	/*
	 * retourne au jeu interrompu
	 */
	public void continuer(View v)
	{
		if (PartieManager.getPartieCourante() != null)
		{
			lanceJeu();
		}
	}

	/**
	 * choix du scénario
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The list position is the scenario index; the rows come from getListeScenarios, so the
		// order matches.
		demarreScenario(position);
	}

	void demarreScenario(final int scenario)
	{
		if (PartieManager.getPartieCourante() != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
			builder.setTitle(R.string.MenuActivityFwk_0).setMessage(R.string.MenuActivityFwk_1)
					.setPositiveButton(R.string.MenuActivityFwk_2, new DialogInterface.OnClickListener()
					{

						public void onClick(DialogInterface dialog, int id)
						{
							PartieManager.setPartieCourante(scenario);
							lanceJeu();
						}
					}).setNegativeButton(R.string.MenuActivityFwk_3, new DialogInterface.OnClickListener()
					{

						// Does nothing: the dialog closes and the current game is kept.
						public void onClick(DialogInterface dialog, int id)
						{
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		else
		{
			PartieManager.setPartieCourante(scenario);
			lanceJeu();
		}
	}

	void lanceJeu()
	{
		Intent myIntent = new Intent(this, MainActivity.class);
		startActivity(myIntent);
		// Partie's constructor runs initJournee, which raises jour from 0 to 1, so only a new game
		// plays the start sound.
		if (PartieManager.getPartieCourante().jour == 1)
		{
			playSound(R.raw.go, false);
		}
	}

	/**
	 * Same release-on-completion player as in MainActivity; every call here passes synchrone
	 * false.
	 */
	void playSound(int resId, boolean synchrone)
	{
		MediaPlayer mp = MediaPlayer.create(this, resId);
		mp.setVolume(0.2f, 0.2f);
		mp.setOnCompletionListener(new OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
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

	/**
	 * classe interne pour afficher les scénarios
	 */
	private class ScenarioAdapter extends ArrayAdapter<ScenarioInterface>
	{
		/**
		 * The same list given to super; getView reads its rows from it.
		 */
		List<ScenarioInterface> scenars;

		public ScenarioAdapter(Context context, int textViewResourceId, List<ScenarioInterface> objects)
		{
			super(context, textViewResourceId, objects);
			scenars = objects;
		}

		@Override
		public boolean hasStableIds()
		{
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ScenarioInterface scenar = scenars.get(position);
			// A new row is inflated on every call; convertView is not reused.
			View rowView = getLayoutInflater().inflate(R.layout.list_detail_scenario, parent, false);
			// Scenarios with campaign progress above 0 get the campaign image, all others the
			// lemon image.
			if (scenar.getAvancementCampagne() > 0)
				((ImageView) rowView.findViewById(R.id.liste_portrait)).setImageResource(R.drawable.vignette_campagne);
			else
				((ImageView) rowView.findViewById(R.id.liste_portrait)).setImageResource(R.drawable.vignette_citron);

			((TextView) rowView.findViewById(R.id.liste_nom)).setText(scenar.getObjective());
			((TextView) rowView.findViewById(R.id.liste_description)).setText(scenar.getSpeech());
			return rowView;
		}
	}
}
