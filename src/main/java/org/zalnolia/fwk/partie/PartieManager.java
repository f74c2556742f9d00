/*
 * Keeps one current game and the campaign progress in static fields, and saves both to two
 * serialized files in the app's files directory. getListeScenarios rebuilds the scenario list and
 * unlocks campaign scenarios as progress grows. setPartieCourante indexes into that list, so the
 * list must be built first. endPartieCourante raises progress on a win, clears the game and saves.
 * chargePartie reads progress before the saved game, so the list it builds to relink the game by
 * objective text already includes any unlocked scenario.
 */
package org.zalnolia.fwk.partie;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.zalnolia.lemonade.Bilan;
import org.zalnolia.lemonade.Partie;
import org.zalnolia.lemonade.Scenario1;
import org.zalnolia.lemonade.Scenario3;
import org.zalnolia.lemonade.Scenario4;
import org.zalnolia.lemonade.Scenario5;
import org.zalnolia.lemonade.ScenarioE1;
import org.zalnolia.lemonade.ScenarioE2;
import org.zalnolia.lemonade.ScenarioE3;

public class PartieManager {
	private static final String FILENAME = "partie_en_cours.str";
	private static final String FILENAME_CAMPAGNE = "campagne.str";
	static Partie partieCourante;
	static List<ScenarioInterface> scenars;
	/**
	 * Each level above 0 unlocks one more campaign scenario in getListeScenarios, up to three.
	 */
	static int avancementCampagne = 0;

	public PartieManager() {
		super();
	}

	public static Partie getPartieCourante() {
		return partieCourante;
	}

	public static List<ScenarioInterface> getListeScenarios() {

		// The same list object is reused and refilled, so anyone still holding the list from an
		// earlier call sees the new contents.
		if ( scenars == null ) {
			scenars = new ArrayList<ScenarioInterface>();
		} else {
			scenars.clear();
		}

		scenars.add(new Scenario1());

		// With progress 2, Scenario3 and Scenario4 follow Scenario1, giving six entries in all
		// with the three E scenarios.
		if ( avancementCampagne > 0 )
			scenars.add(new Scenario3());

		if ( avancementCampagne > 1 )
			scenars.add(new Scenario4());

		if ( avancementCampagne > 2 )
			scenars.add(new Scenario5());

		scenars.add(new ScenarioE2());
		scenars.add(new ScenarioE1());
		scenars.add(new ScenarioE3());

		return scenars;
	}

	public static void setPartieCourante(int scenario) {
		// The index refers to the list from the last getListeScenarios call; if that method was
		// never called the list is null and this throws.
		partieCourante = (Partie) scenars.get(scenario).init();
	}

	public static void endPartieCourante(Context c, boolean gagne) {
		// Progress only rises, so winning an earlier scenario never lowers it.
		if ( gagne )
			avancementCampagne = Math.max(avancementCampagne, partieCourante.scenar.getAvancementCampagne());
		partieCourante = null;
		// The game is cleared first, so sauvePartie deletes the saved game file but still writes
		// the progress.
		sauvePartie(c);
	}

	public static void chargePartie(Context c) {
		try (FileInputStream fis = new FileInputStream(c.getFilesDir().getPath() + "/" + FILENAME_CAMPAGNE); ObjectInputStream ois = new ObjectInputStream(fis)) {
			avancementCampagne = ois.readInt();
		} catch (Exception e) {
			// A missing or unreadable progress file starts the campaign from 0.
			avancementCampagne = 0;
		}

		try (FileInputStream fis = new FileInputStream(c.getFilesDir().getPath() + "/" + FILENAME); ObjectInputStream ois = new ObjectInputStream(fis)) {
			String objectif = (String) ois.readObject();
			partieCourante = (Partie) ois.readObject();

			// The list is built with the progress just read, so a saved campaign scenario is listed.
			// Matching is by objective text, so objectives must be unique.
			for ( ScenarioInterface s : PartieManager.getListeScenarios() )
				if ( s.getObjective().equals(objectif) ) {
					partieCourante.scenar = s;
					break;
				}
			// A fresh Bilan is attached after loading, so a reloaded game starts with an empty
			// report.
			partieCourante.bilan = new Bilan();
		} catch (Exception e) {
			// Any read or cast failure, including a missing file, leaves no current game.
			partieCourante = null;
		}
	}

	public static void sauvePartie(Context c) {
		if ( partieCourante == null ) {
			// With no current game the saved game file is removed, so the next load finds none.
			File fichier = new File(c.getFilesDir().getPath() + "/" + FILENAME);
			fichier.delete();
		} else
			try (FileOutputStream fos = new FileOutputStream(new File(c.getFilesDir().getPath() + "/" + FILENAME)); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
				// The objective goes first because chargePartie reads the two objects back in this
				// order.
				oos.writeObject(partieCourante.scenar.getObjective());
				oos.writeObject(partieCourante);
			} catch (Exception e) {
				e.printStackTrace();
			}

		// Progress is written on every save, whether or not a game is in progress.
		try (FileOutputStream fos = new FileOutputStream(new File(c.getFilesDir().getPath() + "/" + FILENAME_CAMPAGNE)); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeInt(avancementCampagne);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
