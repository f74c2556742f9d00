package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** Objectif: tenir 15 jours, le score est l'argent accumulé.
 *  Défaite si les ventes sont inférieures à 10.
 *
 */
public class ScenarioE1 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("ScenarioE1.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("ScenarioE1.1") //$NON-NLS-1$
                 + Messages.getString("ScenarioE1.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // Day 15 ends the game with the cash as the score, shown as Java prints a float: 42.5f
        // gives "42.5" and 30f gives "30.0".
        if ( ((Partie)partie).jour>=15 )
        {
            return Messages.getString("ScenarioE1.3")+((Partie)partie).argent; //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // Fewer than 10 sales loses; exactly 10 goes on.
        if ( ((Partie)partie).ventes<10)
        {
            return Messages.getString("ScenarioE1.4"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        return 0; // pas en campagne
    }

}
