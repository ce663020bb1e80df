package uibk.mtk.exception;

/**
 * This abstract class enables the implementation of Exceptions with a given
 * level.
 * 
 */
public abstract class ExtendedException extends Exception {
	/**
	 * This is the exception level, it is initialized with
	 * ExceptionLevel.ERROR
	 */
	protected ExceptionLevel level = ExceptionLevel.ERROR;

	/**
	 * Simple constructor that constructs a ExtendedException with the given
	 * ExceptionLevel level
	 * 
	 * @param level
	 *          the level of this ExtendedException
	 */
	public ExtendedException(ExceptionLevel level) {
		// Every constructor sets the level explicitly, so the ERROR default on the field only
		// holds if a subclass reassigns nothing and passes ERROR.
		super();
		// A null level is stored as given, so getLevel can return null.
		this.level = level;
	}

	/**
	 * Constructor that constructs a ExtendedException with the given
	 * ExceptionLevel level and a detailed message
	 * 
	 * @param message
	 *          a detailed message
	 * @param level
	 *          the level of this ExtendedException
	 */
	public ExtendedException(String message, ExceptionLevel level) {
		// The message is passed through unchanged; a null message is allowed.
		super(message);
		this.level = level;
	}

	/**
	 * Constructor that constructs a ExtendedException with the given
	 * ExceptionLevel level, a detailed message and a cause
	 * 
	 * @param message
	 *          a detailed message
	 * @param cause
	 *          the Exception that caused this ExtendedException
	 * @param level
	 *          the level of this ExtendedException
	 */
	public ExtendedException(String message, Throwable cause, ExceptionLevel level) {
		// Both message and cause are forwarded, so the cause chain stays visible in stack traces.
		super(message, cause);
		this.level = level;
	}
	
	/**
	 * Constructor that constructs a ExtendedException with the given
	 * ExceptionLevel level and a cause
	 * 
	 * @param cause
	 *          the Exception that caused this ExtendedException
	 * @param level
	 *          the level of this ExtendedException
	 */
	public ExtendedException(Throwable cause, ExceptionLevel level) {
		// With only a cause, the message becomes the cause's toString, as Exception does.
		super(cause);
		this.level = level;
	}
	
	/**
	 * Get the exception level of this Exception.
	 * 
	 * @see ExceptionLevel
	 * @return return the level of this ExtendedException
	 */
	public ExceptionLevel getLevel() {
		// Callers decide how to react (abort, warn, inform) from this value alone.
		return level;
	}
}
