package uibk.mtk.swing.base;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Inputable;
import uibk.mtk.math.functions.ComplexFunction;
import uibk.mtk.math.parsing.ComplexFunctionParser;

/**
 * The parsed function is cached and parsed again only when the text differs from the last parsed
 * input.
 */
public class ComplexFunctionTextField extends TextField implements Inputable {

  private ComplexFunction function = null;
  protected char var;
  private String oldinput = null;

  /**
  * Erzeugt ein TextField für ComplexFunction.
  * @param cols Die Breite des TextFieldes (in Buchstaben gemessen)
  * @param var Der Name der in der Funnktion vorkommenden Variable
  */
  public ComplexFunctionTextField(int cols, char var) {
    super(cols);
    this.var = var;
  }

  public void evaluateInput() throws InputException {
    // If parsing throws, oldinput keeps its old value, so the next call tries to parse again.
    if(hasChanged()) {
      function = ComplexFunctionParser.parse(var, getText());  
      oldinput = getText();
    }
  }
  
  public boolean hasChanged() {
    // While nothing has been parsed yet, oldinput is null and the text always counts as changed.
    if((oldinput != null) && getText().equals(oldinput)) return false;
    else return true;
  }
  
  /**
  * Liest den Text aus .
  * @return ComplexFunction Die im Text eingegebene Funktion
  * @throws Exception Eine Message welche angibt wass inkorrekt eingegeben wurde.
  */
  public ComplexFunction getFunction() throws Exception {
    evaluateInput();
    return function;
  }


}
