/*
 * Checked exception with a severity level that catchers read through getLevel; all four
 * constructors forward to ExtendedException.
 */
package uibk.mtk.math;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

public class NotANumberException extends ExtendedException {

	public NotANumberException(ExceptionLevel level) {
		super(level);
	}

	public NotANumberException(String message, ExceptionLevel level) {
		super(message, level);
	}

	/**
	 * Keeps both message and cause, so getCause exposes the failure that led here.
	 */
	public NotANumberException(String message, Throwable cause,
			ExceptionLevel level) {
		super(message, cause, level);
	}

	public NotANumberException(Throwable cause, ExceptionLevel level) {
		super(cause, level);
	}
}
