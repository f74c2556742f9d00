/*
 * Defines a campaign scenario that is won once money reaches 30 and lost once the day counter
 * reaches 15. init builds the Partie and links it back to this scenario. Each test reads one field
 * of that Partie and returns a message looked up by key, or null while its condition is not met.
 */
package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** scénario #1. Objectif: atteindre 30 euro avant le 15e jour.
 *
 */
public class Scenario1 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        // Stores the back-reference before the game is returned, so the game carries the scenario
        // that created it.
        cur.scenar = this;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("Scenario1.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("Scenario1.1") //$NON-NLS-1$
                + Messages.getString("Scenario1.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // The cast requires the framework to pass a Partie. The bound is inclusive: 30.0 wins,
        // 29.99 does not.
        if ( ((Partie)partie).argent>=30F )
        {
            return Messages.getString("Scenario1.3"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // Inclusive bound: defeat fires as soon as jour equals 15, so day 14 is the last day
        // without a loss.
        if ( ((Partie)partie).jour>=15 )
        {
            return Messages.getString("Scenario1.4"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        return 1;
    }

}
