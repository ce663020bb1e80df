package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.parsing.Misc;

/**
 * This field parses an integer with optional bounds, and caches it until the text changes.
 */
public class IntegerTextField extends TextField implements Inputable {

  private Integer min;
  private Integer max;
  private String name;
  private int value;
  private String oldinput = null;

  /** Erstellt ein Text-Field mit einem Ganzzahlen-Eingabefilter.
  * @param cols Anzahl der columns
  * @param min Untere Grenze des Wertebereichs, bzw. null
  * @param max Obere Grenze des Wertebereichs, bzw. null
  * @param name Der Name des Parameters, welcher eingeben wird.
  */
  public IntegerTextField(int cols, Integer min, Integer max, String name) {
    super(cols);
    this.min = min;
    this.max = max;
    this.name = name;
  }

  public boolean hasChanged() {
    // Before the first successful evaluation oldinput is null, so any text counts as changed.
    if((oldinput != null) && getText().equals(oldinput)) return false;
    else return true;
  }

  public void evaluateInput() throws InputException {
    if(hasChanged()) {
      value = Misc.parseIntegerValue(this.getText(), this.name, this.min, this.max);
      // Stored only after parsing succeeds. A rejected text is therefore parsed again and throws
      // again, instead of returning the old value.
      oldinput = getText();
    }
  }

  /**
  * @return die eingegebene Ganzzahl
  * @throws InputException bei fehlerhafter Eingabe
  */
  public int getValue() throws InputException {
    // Evaluating first ensures the value always belongs to the current text.
    evaluateInput();
    return value;
  }
}
