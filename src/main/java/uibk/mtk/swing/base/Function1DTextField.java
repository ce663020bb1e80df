package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.parsing.Function1DParser;

/**
 * The field caches the parsed function until the text changes.
 */
public class Function1DTextField extends TextField {

  private String oldinput = null;
  private Function1D function = null;
  protected char var;

  /**
  * Erzeugt ein TextField für Function1D.
  * @param cols Die Breite des TextFieldes (in Buchstaben gemessen)
  * @param var Der Name der in der Funnktion vorkommenden Variable
  */
  public Function1DTextField(int cols, char var) {
    super(cols);
    this.var = var;
  }

  public boolean hasChanged() {
    if((oldinput != null) && getText().equals(oldinput)) return false;
    else return true;
  }

  public void evaluateInput() throws InputException {
    if(hasChanged()) {
      // The parser expects the variable as a String, so the char is converted.
      function = Function1DParser.parse(String.valueOf(var), getText());
      // oldinput is set only after parsing succeeds, so invalid text is parsed again next time.
      oldinput = getText();
    }
  }
  
  public Function1D getFunction() throws InputException {
    evaluateInput();
    return function;
  }
  
}
