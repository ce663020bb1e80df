package uibk.mtk.exception;

/**
 * Severity attached to an ExtendedException; the constants run from most to least severe.
 */
public enum ExceptionLevel {
	/** This is an error, which probably stops all further actions */
	ERROR,  
	/** This isn't exactly an error, but perhaps the user should take a look at the occurred warning */
	WARNING,  
	/** This is just an information for the user to easily notify that something happend/changed/... */
	INFO  
}
