package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.parsing.Misc;

/**
 * This field parses initial values, in brackets or without them, and caches the result until the
 * text changes.
 */
public class InitialsTextField extends TextField implements Inputable  {

  protected String name;    
  protected boolean brackets; 
  private double[] initials = null;
  private String oldinput = null;
  
  /**
  * Erzeugt ein TextField für Anfangswerte
  * @param cols Die Breite des TextFieldes (in Buchstaben gemessen)
  * @param brackets Anfangswerte in Klammern ( true | false)
  * @param name Der Name der in der Funnktion vorkommenden Variable
  */

  public InitialsTextField(int cols, boolean brackets, String name) {
    super(cols);
    this.brackets = brackets;
    this.name = name;
  }
  
  public void evaluateInput() throws InputException {
    if(hasChanged()) {
      // The brackets flag fixed in the constructor chooses the parser.
      if(brackets) initials = Misc.parseBracketInitalValues(this.getText(), this.name);
      else  initials = Misc.parseInitalValues( this.getText(), this.name); 
      // If a parser throws, oldinput stays unchanged and the old initials stay stored.
      oldinput = getText();
    }
  }
  
  public boolean hasChanged() {
    if((oldinput != null) && getText().equals(oldinput)) return false;
    else return true;
  }
  
  /**
  * Liest den Text aus .
  * @return double[] Die im Text eingegebenen Anfangswerte
  * @throws Exception Eine Message welche angibt wass inkorrekt eingegeben wurde.
  */
  public double[] getValues() throws Exception {
    // This returns the cached array itself, so callers share it.
    evaluateInput();
    return initials;
  }

}
