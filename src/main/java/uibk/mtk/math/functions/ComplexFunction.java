package uibk.mtk.math.functions;

import org.nfunk.jep.JEP;
import org.nfunk.jep.type.Complex;

/**
 * Eine komplexe Funktion einer Variablen, wie sie
 * {@link uibk.mtk.math.parsing.ComplexFunctionParser} liefert.
 */
public class ComplexFunction {

	private final JEP jep;
	private final String var;

	/**
	 * @param jep JEP mit dem gelesenen Ausdruck
	 * @param var Name der Variablen
	 */
	public ComplexFunction(JEP jep, String var) {
		this.jep = jep;
		this.var = var;
	}

	/** @return der Funktionswert an der Stelle z */
	public synchronized Complex value(Complex z) {
		// Setting the variable and reading the value must run under one lock, because both use the
		// single shared JEP.
		jep.addVariable(var, z);
		return jep.getComplexValue();
	}
}
