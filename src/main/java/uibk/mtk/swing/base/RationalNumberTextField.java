package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.parsing.Misc;
import uibk.mtk.math.rational.RationalNumber;

/**
 * This field parses a rational number with optional bounds, and caches it until the text changes.
 */
public class RationalNumberTextField extends TextField {

  private Double min;
  private String name;
  private Double max;
  private RationalNumber value; 
  private String oldinput = null;
  
  /** Erstellt ein Text-Field mit einem Rationalzahlen-Eingabefilter.
  * @param cols Anzahl der columns
  * @param min Untere Grenze des Wertebereichs, bzw. null
  * @param max Obere Grenze des Wertebereichs, bzw. null
  * @param name Der Name des Parameters, welcher eingeben wird.
  */  
  public RationalNumberTextField(int cols, Double min, Double max, String name) {
    super(cols);
    // A null bound is passed to the parser as it is, meaning no limit on that side.
    this.min = min;
    this.max = max;
    this.name = name;
  }
  
  public boolean hasChanged() {
    if((oldinput != null) && getText().equals(oldinput)) return false;
    else return true;
  }
  
  public void evaluateInput() throws InputException, NotANumberException {
    if(hasChanged()) {
      // The parser may throw InputException or NotANumberException. In both cases oldinput stays
      // unchanged, so the next call parses again.
      value = Misc.parseRationalNumberValue(this.getText(), this.name,this.min, this.max);
      oldinput = getText();
    }
  }
  
  
  /**
  * @return Rationalzahl die eingegebene Rationalzahl als RationalNumber
  * @throws InputException bei fehlerhafter Eingabe
  * @throws NotANumberException wenn die Eingabe keine Zahl ist
  */
  public RationalNumber getValue() throws InputException, NotANumberException {
    evaluateInput();
    return value; 
  }

  
}
