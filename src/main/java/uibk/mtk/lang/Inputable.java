package uibk.mtk.lang;

/**
 * Eingabefeld, dessen Text geprueft und ausgewertet werden kann.
 */
public interface Inputable {

	/**
	 * Wertet die Eingabe aus.
	 * @throws InputException bei fehlerhafter Eingabe
	 */
	void evaluateInput() throws InputException;
}
