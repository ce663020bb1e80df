package uibk.mtk.math.functions;

import org.nfunk.jep.JEP;

/**
 * Eine reelle Funktion einer Variablen, wie sie
 * {@link uibk.mtk.math.parsing.Function1DParser} liefert.
 */
public class Function1D {

	private final JEP jep;
	private final String var;

	/**
	 * @param jep JEP mit dem gelesenen Ausdruck
	 * @param var Name der Variablen
	 */
	public Function1D(JEP jep, String var) {
		this.jep = jep;
		this.var = var;
	}

	/** @return der Funktionswert an der Stelle x */
	public synchronized double value(double x) {
		// Setting x and evaluating share one JEP, so they stay under one lock. For x^2, value(2)
		// gives 4.
		jep.addVariable(var, x);
		return jep.getValue();
	}
}
