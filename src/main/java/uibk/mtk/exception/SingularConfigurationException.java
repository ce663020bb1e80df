/*
 * Checked exception carrying an ExceptionLevel; each of its four constructors passes its arguments
 * unchanged to the matching ExtendedException constructor.
 */
package uibk.mtk.exception;

public class SingularConfigurationException extends ExtendedException {

	/**
	 * No message or cause is set, so getMessage and getCause return null and only the level is
	 * kept.
	 */
	public SingularConfigurationException(ExceptionLevel level) {
		super(level);
	}

	public SingularConfigurationException(String message, ExceptionLevel level) {
		super(message, level);
	}

	public SingularConfigurationException(String message, Throwable cause, ExceptionLevel level) {
		super(message, cause, level);
	}

	public SingularConfigurationException(Throwable cause, ExceptionLevel level) {
		super(cause, level);
	}
	
}
