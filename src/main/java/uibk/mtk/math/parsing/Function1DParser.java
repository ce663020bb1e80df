package uibk.mtk.math.parsing;

import org.nfunk.jep.JEP;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.functions.Function1D;

/**
 * Liest reelle Funktionen einer Variablen, z.B. <code>sin(x)+x^2</code>;
 * die Arbeit macht JEP.
 */
public final class Function1DParser {

	private Function1DParser() {
	}

	/**
	 * @param var Name der Variablen
	 * @param text die Funktion
	 * @throws InputException wenn der Text keine gueltige Funktion von var ist
	 */
	public static Function1D parse(String var, String text) throws InputException {
		return new Function1D(parse(var, text, false), var);
	}

	/**
	 * Liest den Text mit den Standardfunktionen und -konstanten, bei
	 * <code>complex</code> auch mit i und den komplexen Funktionen.
	 */
	static JEP parse(String var, String text, boolean complex) throws InputException {
		JEP jep = new JEP();
		jep.addStandardFunctions();
		jep.addStandardConstants();
		// addComplex must come before parseExpression, or i is not recognised.
		if (complex)
			jep.addComplex();
		// The variable must be declared before parsing, or JEP reports it as unknown. value()
		// later overwrites the 0.
		jep.addVariable(var, 0);
		jep.parseExpression(text);
		// Bad syntax or an unknown name ends here as an InputException carrying JEP's error text.
		if (jep.hasError())
			throw new InputException(jep.getErrorInfo());
		return jep;
	}
}
