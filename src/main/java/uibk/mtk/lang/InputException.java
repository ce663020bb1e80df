package uibk.mtk.lang;

/**
 * Wird geworfen, wenn eine Benutzereingabe nicht gelesen werden kann; die
 * Meldung nennt den Fehler.
 */
public class InputException extends Exception {

	/**
	 * The parsers here pass JEP's error text through as this message.
	 */
	public InputException(String message) {
		super(message);
	}
}
