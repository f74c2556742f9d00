/*
 * Starts the app as the launcher would, by resolving the launch intent from the package manager
 * and building that activity. It then checks that the menu lists four scenarios in a fixed order
 * and that the continue entry is hidden. Native graphics mode lets the whole window be drawn into
 * a bitmap, which is saved as target/menu.png.
 */
package org.zalnolia.lemonade;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Démarrage de l'application : Robolectric lance l'activité du lanceur, affiche le menu des
 * scénarios et l'enregistre dans target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemarrageTest
{
	@Test
	public void demarre() throws Exception
	{
		Context c = RuntimeEnvironment.getApplication();
		Intent lanceur = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		// The activity class comes from the launch intent rather than being named, so the test
		// follows whatever the manifest declares as the launcher.
		Class<? extends Activity> classe = Class.forName(lanceur.getComponent().getClassName()).asSubclass(Activity.class);
		Activity menu = Robolectric.buildActivity(classe, lanceur).setup().get();

		ListView liste = (ListView) menu.findViewById(android.R.id.list);
		String[] attendus = { "Scenario1", "ScenarioE2", "ScenarioE1", "ScenarioE3" };
		// All four rows must be laid out as children after setup; each row's name must equal the
		// ".0" message of the scenario expected at that position.
		assertEquals(attendus.length, liste.getChildCount());
		for (int i = 0; i < liste.getChildCount(); i++)
		{
			String nom = ((TextView) liste.getChildAt(i).findViewById(R.id.liste_nom)).getText().toString();
			// The description is only printed to the test output, not asserted.
			System.out.println(nom + " : " + ((TextView) liste.getChildAt(i).findViewById(R.id.liste_description)).getText());
			assertEquals(Messages.getString(attendus[i] + ".0"), nom);
		}
		assertEquals(View.GONE, menu.findViewById(R.id.dial_continuer).getVisibility());

		View ecran = menu.getWindow().getDecorView();
		// The bitmap takes the decor view's size after setup; ARGB_8888 keeps full colour and
		// alpha.
		Bitmap image = Bitmap.createBitmap(ecran.getWidth(), ecran.getHeight(), Bitmap.Config.ARGB_8888);
		ecran.draw(new Canvas(image));
		// try-with-resources closes the file even if compress throws. The target directory must
		// already exist, or opening the stream fails.
		try (FileOutputStream png = new FileOutputStream("target/menu.png"))
		{
			// PNG is lossless, so the quality argument of 100 has no effect.
			image.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}
}
