package uibk.mtk.math.rational;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * An instance of 'MatrixException' models an exception which can occur, when
 * working with a matrix.
 */
public class MatrixException extends ExtendedException {

	/**
	 * Each constructor passes its arguments unchanged to ExtendedException, along with the
	 * severity level.
	 */
	public MatrixException(ExceptionLevel level) {
		super(level);

	}

	public MatrixException(String s, ExceptionLevel level) {
		super(s, level);

	}

	public MatrixException(String s, Throwable t, ExceptionLevel level) {
		super(s, t, level);

	}

	public MatrixException(Throwable t, ExceptionLevel level) {
		super(t, level);

	}
}
