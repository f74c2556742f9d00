package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** Objectif: tenir 20 jours en vendant le verre au prix fixe de 0.60€, le score est l'argent accumulé.
 *  Pas de défaite.
 *
 */
public class ScenarioE3 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        // Sets and locks the glass price of 0.60 that the class comment calls fixed for the whole game.
        cur.prixFixe = true;
        cur.prixReference = 0.6f;
        cur.prixVerre = cur.prixReference;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("ScenarioE3.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("ScenarioE3.1") //$NON-NLS-1$
                + Messages.getString("ScenarioE3.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // Day 20 ends the game with the cash as the score, e.g. 18.5f is shown as "18.5".
        if ( ((Partie)partie).jour>=20 )
        {
            return Messages.getString("ScenarioE3.3")+((Partie)partie).argent; //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // There is no loss condition, even with negative cash, so only reaching day 20 ends this
        // scenario.
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        return 0; // pas en campagne
    }

}
