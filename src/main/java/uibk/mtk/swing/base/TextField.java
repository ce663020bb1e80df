package uibk.mtk.swing.base;

import javax.swing.JTextField;

/**
 * Ein TextField. Die Klasse dient dazu um einen einheitlichen
 * Entwurf der Elemente zu ermöglichen.
 */
public class TextField extends JTextField {

	/**
	 * @param cols Die Breite des TextFieldes (in Buchstaben gemessen)
	 */
	public TextField(int cols) {
		// cols sets the preferred width in characters. It does not limit the text length.
		super(cols);
	}
}
