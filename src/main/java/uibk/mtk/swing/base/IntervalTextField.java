package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.Interval;
import uibk.mtk.math.parsing.Misc;

/**
 * This field parses an interval and caches it until the text changes.
 */
public class IntervalTextField extends TextField implements Inputable {
  
    private String oldinput = null;
    private String name;
    Interval interval = null;
    private boolean realinterval;
  
    /**
     * Erzeugt ein TextField für ein Intervall
     * @param cols Anzahl an Buchstaben
     * @param name Name des Intervalls
     * @param realinterval nur reelle Intervalle erzeugen 
     */
    public IntervalTextField(int cols, String name, boolean realinterval) {
        super(cols);
        this.name = name;
        this.realinterval = realinterval;
    }
    
    public boolean hasChanged() {
        if((oldinput != null) && getText().equals(oldinput)) return false;
        else return true;
    }
    
    public void evaluateInput() throws InputException {
        if(hasChanged()) {
            // realinterval is passed on to the parser, which decides whether only real intervals
            // are allowed.
            interval = Misc.parseIntervall( this.getText(), this.name, realinterval);
            oldinput = getText();
        }
    }    
    
    /**
    * Gibt ein Intervall zurück anstatt des Strings
    */
    public Interval getInterval() throws Exception {
        this.evaluateInput();
        // A clone is returned, so callers cannot change the cached interval.
        return (Interval)interval.clone();
    }

}
