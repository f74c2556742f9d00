package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** scénario #5. Objectif: ammasser 150€ le plus vite possible. Le prix de référence du verre est de 0.70€.
 *  Défaite si plus d'argent ou au 60e jour.
 *
 */
public class Scenario5 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        // This is the only field that differs from a new Partie; 0.70 is the reference glass price
        // for this scenario.
        cur.prixReference = 0.7f;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("Scenario5.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("Scenario5.1") //$NON-NLS-1$
                 + Messages.getString("Scenario5.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        if ( ((Partie)partie).argent>=150F )
        {
            // jour is an int, so the message shows a whole day number, e.g. 9.
            return Messages.getString("Scenario5.3")+((Partie)partie).jour+Messages.getString("Scenario5.4"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // Any negative balance loses; exactly 0.0 does not.
        if ( ((Partie)partie).argent<0F )
        {
            return Messages.getString("Scenario5.5"); //$NON-NLS-1$
        }
        // Unlike the other scenarios with a strict day limit, day 60 itself loses.
        if ( ((Partie)partie).jour>=60 )
        {
            return Messages.getString("Scenario5.6"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        return 4;
    }

}
