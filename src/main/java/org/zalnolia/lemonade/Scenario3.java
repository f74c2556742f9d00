/*
 * Defines a campaign scenario that is won with at least 50 in money plus a positive maxGlace, and
 * lost on negative money or once the day passes 15. init returns a Partie linked to this scenario.
 * Both tests read that Partie's fields and return a keyed message, or null while undecided.
 */
package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** scénario #3. Objectif: atteindre 50€ et posséder une glaciere.
 *  Défaite si plus d'argent ou après 15 jours.
 *
 */
public class Scenario3 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("Scenario3.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("Scenario3.1") //$NON-NLS-1$
                 + Messages.getString("Scenario3.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // Both conditions are required: 60 in money with maxGlace at 0 is still not a win.
        if ( ((Partie)partie).argent>=50F && ((Partie)partie).maxGlace>0 )
        {
            // The current day number is placed between the two message parts.
            return Messages.getString("Scenario3.3")+((Partie)partie).jour+Messages.getString("Scenario3.4"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // Money is checked first, so when money is negative and the day is past 15, the money
        // message is the one returned.
        if ( ((Partie)partie).argent<0F )
        {
            return Messages.getString("Scenario3.5"); //$NON-NLS-1$
        }
        // Strictly greater: day 15 is still playable, whereas Scenario1 already loses at 15.
        if ( ((Partie)partie).jour>15 )
        {
            return Messages.getString("Scenario3.6"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        return 2;
    }

}
