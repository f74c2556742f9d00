/*
 * Defines an open-ended scenario that never reports a win and ends only in defeat. Defeat comes
 * when the player has both less than 2 in money and fewer than 4 lemons in stock. init returns a
 * Partie linked to this scenario.
 */
package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** Objectif: ammasser un max d'argent.
 *  Défaite si plus de moyen d'acheter des citrons ni d'argent
 *
 */
public class ScenarioE2 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("ScenarioE2.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("ScenarioE2.1") //$NON-NLS-1$
                 + Messages.getString("ScenarioE2.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // Always null, so the game can end only through testDefaite.
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // Both limits must fail together: 1.5 in money with 4 lemons continues, while 1.5 with 3
        // lemons loses.
        if ( ((Partie)partie).argent<2F 
            && ((Partie)partie).stockCitrons<4)
        {
            return Messages.getString("ScenarioE2.3"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        // Returns 0, the same value the other E scenarios comment as outside the campaign.
        return 0;
    }

}
