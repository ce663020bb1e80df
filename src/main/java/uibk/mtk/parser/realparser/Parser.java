package uibk.mtk.parser.realparser;

import org.nfunk.jep.JEP;

import uibk.mtk.lang.InputException;

/**
 * Liest konstante reelle Ausdruecke wie <code>pi/2</code>, <code>2^3</code>
 * oder <code>sin(0)+1</code>; die Arbeit macht JEP.
 */
public class Parser {

	private final JEP jep = new JEP();

	public Parser() {
		jep.addStandardFunctions();
		jep.addStandardConstants();
	}

	/**
	 * @throws InputException wenn der Text kein gueltiger Ausdruck ist
	 */
	public Expr parseString(String text) throws InputException {
		// Each call replaces the expression held by the shared JEP. The value is read at once.
		jep.parseExpression(text);
		// A parse error always throws, so a bad text never yields an Expr.
		if (jep.hasError())
			throw new InputException(jep.getErrorInfo());
		return new Expr(jep.getValue());
	}
}
