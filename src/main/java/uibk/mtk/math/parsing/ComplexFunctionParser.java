package uibk.mtk.math.parsing;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.ComplexFunction;

/**
 * Liest komplexe Funktionen einer Variablen, z.B. <code>z^2+i</code>;
 * die Arbeit macht JEP.
 */
public final class ComplexFunctionParser {

	private ComplexFunctionParser() {
	}

	/**
	 * @param var Name der Variablen
	 * @param text die Funktion
	 * @throws InputException wenn der Text keine gueltige Funktion von var ist
	 */
	public static ComplexFunction parse(char var, String text) throws InputException {
		// The char becomes a one-letter variable name. The parser and the function must use the
		// same name.
		String name = String.valueOf(var);
		// Passing true adds i and the complex functions before parsing.
		return new ComplexFunction(Function1DParser.parse(name, text, true), name);
	}
}
