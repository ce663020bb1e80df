package uibk.mtk.parser.realparser;

/**
 * Ein von {@link Parser} gelesener konstanter reeller Ausdruck.
 */
public class Expr {

	private final double value;

	/**
	 * Only Parser creates an Expr, and the value is already computed when it does.
	 */
	Expr(double value) {
		this.value = value;
	}

	/** @return der Wert des Ausdrucks */
	public double value() {
		return value;
	}
}
