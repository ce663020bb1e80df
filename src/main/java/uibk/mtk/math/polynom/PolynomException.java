package uibk.mtk.math.polynom;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * An instance of 'PolynomException' models an exception which can occur, when
 * working with polynomials fails.
 */
public class PolynomException extends ExtendedException {

	/**
	 * Each constructor passes its arguments unchanged to ExtendedException, along with the
	 * severity level.
	 */
	public PolynomException(ExceptionLevel level) {
		super(level);

	}

	public PolynomException(String s, ExceptionLevel level) {
		super(s, level);

	}

	public PolynomException(String s, Throwable t, ExceptionLevel level) {
		super(s, t, level);

	}

	public PolynomException(Throwable t, ExceptionLevel level) {
		super(t, level);

	}
}
