package org.zalnolia.lemonade;

import org.zalnolia.fwk.partie.PartieFwk;
import org.zalnolia.fwk.partie.ScenarioInterface;

/** scénario #4. Objectif: posséder une glacière, un stockage de plus de 60 citrons, une pancarte et 200 euro.
 *  Défaite après 30 jours ou si plus d'argent.
 *
 */
public class Scenario4 implements ScenarioInterface{

    /** {@inheritDoc} */
    @Override
    public Partie init() {
        Partie cur = new Partie();
        cur.scenar = this;
        return cur;
    }

    @Override
    public String getObjective() {
        return Messages.getString("Scenario4.0"); //$NON-NLS-1$
    }

    @Override
    public String getSpeech() {
        return Messages.getString("Scenario4.1") //$NON-NLS-1$
                 + Messages.getString("Scenario4.2"); //$NON-NLS-1$
    }

    @Override
    public String testVictoire(PartieFwk partie) {
        // All four must hold; maxCitrons must exceed 60, so a capacity of exactly 60 does not
        // qualify.
        if ( ((Partie)partie).argent>=200F && ((Partie)partie).maxGlace>0  && ((Partie)partie).maxCitrons>60F  && ((Partie)partie).pancarte>0 )
        {
            return Messages.getString("Scenario4.3"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public String testDefaite(PartieFwk partie) {
        // The day is checked before the money here, so if both hold on day 31 the day message is
        // returned.
        if ( ((Partie)partie).jour>30 )
        {
            return Messages.getString("Scenario4.4"); //$NON-NLS-1$
        }
        if ( ((Partie)partie).argent<0F )
        {
            return Messages.getString("Scenario4.5"); //$NON-NLS-1$
        }
        return null;
    }

    @Override
    public int getAvancementCampagne() {
        // Campaign step 3; the step does not follow the class number.
        return 3;
    }

}
