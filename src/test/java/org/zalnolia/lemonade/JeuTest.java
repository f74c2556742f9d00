package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.zalnolia.fwk.partie.Redemarrage;

/**
 * Le joueur part du menu, comme l'application : l'hôte Robolectric connaît les sons, la mémoire
 * est vide.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JeuTest
{
	@Before
	public void demarre()
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Redemarrage.oublie();
	}

	ActivityController<MenuActivity> ouvreMenu()
	{
		return Robolectric.buildActivity(MenuActivity.class).setup();
	}

	/** Touche la ligne du scénario et ouvre l'écran de jeu qu'elle lance. */
	ActivityController<MainActivity> choisit(MenuActivity menu, int ligne)
	{
		ListView liste = menu.getListView();
		liste.performItemClick(liste.getChildAt(ligne), ligne, ligne);
		return ouvre(menu, MainActivity.class);
	}

	<T extends Activity> ActivityController<T> ouvre(Activity depuis, Class<T> classe)
	{
		Intent intent = shadowOf(depuis).getNextStartedActivity();
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(classe, intent).setup();
	}

	static void clique(Activity a, int id)
	{
		a.findViewById(id).performClick();
	}

	static String texte(Activity a, int id)
	{
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String texte(Dialog d, int id)
	{
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static void attend(int secondes)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(secondes));
	}

	/** Achète de quoi faire un litre de la recette de base. */
	static void approvisionne(MainActivity main)
	{
		clique(main, R.id.achatCitrons1);
		clique(main, R.id.achatSucre1);
	}

	/** Ouvre le stand, laisse finir l'animation et ferme le dialogue de la journée. */
	static Dialog joue(MainActivity main)
	{
		clique(main, R.id.button_go);
		Dialog journee = ShadowDialog.getLatestDialog();
		attend(3);
		journee.findViewById(R.id.buttonOk).performClick();
		attend(1);
		return journee;
	}
}
