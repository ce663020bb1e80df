package uibk.applets.gaussAlgorithmus;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import uibk.mtk.lang.InputException;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.StandardOptions;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.RationalNumberTextField;

/**
 * Popup-Dialog zum Editieren der Matrix-Elemente (i.a. 'aij').
 * 
 */
public abstract class PopUpSetValue {

	private static final String title = Messages.getString("uibk.applets.gaussAlgorithmus.messages", "SetValuePopUp.0"); //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Erzeugt den Popup-Dialog zum Editieren eines Matrix-Elements.
	 * @param parentComponent
	 * 			übergeordnete Komponente des Dialogs
	 * @param rowIndex
	 * 			Reihen-Index im GLS
	 * @param columnIndex
	 * 			Spalten-Index im GLS
	 * @param A
	 * 			welche Matrix wird bearbeitet
	 * @param bez
	 * 			Bezuechnug der Matrix
	 * @param matrixSetValue
	 * 			Matrizen, in denen der Wert gesetzt wird
	 * @param main
	 * 			Instanz von AppletGaussAlgorithmus
	 * @return
	 * 			Index des zuletzt bearbeiteten Elements, oder null wenn der Dialog
	 *          geschlossen wurde
	 * @throws InputException
	 * @throws NotANumberException
	 * @throws MatrixException 
	 */
	public static int[] getPopUp(Component parentComponent, 
			int rowIndex,
			int columnIndex, 
			RationalMatrix A, 
			String bez,
			Vector<RationalMatrix> matrixSetValue, 
			AppletGaussAlgorithmus main) 
	throws InputException, NotANumberException, MatrixException {
		
		// Indices are shown 1-based; row 0, column 2 of a matrix named "A" gives "A(1,3)=".
		String name = bez + "(" + (rowIndex + 1) + "," + (columnIndex + 1) + ")=";  //$NON-NLS-1$ //$NON-NLS-2$
		
		// Label:
		JLabel labelName = new JLabel(name);
		
		RationalNumberTextField textField = new RationalNumberTextField(
				15, null, null, name);

		// The field is filled with the current value, and the cell's highlight border is cleared.
		textField.setText(A.getVauleAt(rowIndex, columnIndex).toString());
		A.setBorderByIndex(rowIndex, columnIndex, null);
		
		Object[] array = {createSetValuePanel(labelName, textField) };

		// Buttons erstellen:
		Object[] options = { "<<",                                               //$NON-NLS-1$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "SetValuePopUp.3"),  //$NON-NLS-1$ //$NON-NLS-2$ 
				">>" };                                                          //$NON-NLS-1$

		// Dialog
		JOptionPane optionPane = new JOptionPane(  
				array,
				JOptionPane.QUESTION_MESSAGE,
				JOptionPane.YES_NO_OPTION, 
				null, 
				options, 
				options[2]);

		optionPane.setBackground(StandardOptions.COMPONENTSCOLOR);

		JDialog dialog = optionPane.createDialog(parentComponent, title);
		// A dialog made by createDialog is modal, so this call blocks until a button is pressed or
		// the dialog is closed.
		dialog.setVisible(true);
		
		// Testet die Zahl:
		RationalNumber r = textField.getValue(); // kann exception gerwerfen!
		r.setParentComponent(main);
		r.setView(A.getView());
		for (RationalMatrix M : matrixSetValue) {
			// Each target matrix gets its own clone, so the matrices do not share one number
			// object.
			M.setValueAt(rowIndex, columnIndex, r.clone());
		}
		main.setMainPanel();
		// A null value means the dialog was closed without a button.
		if (optionPane.getValue() == null) {
			return null;
		}
		if (optionPane.getValue().equals(options[0])) {
			// "<<" steps back through the matrix row by row and wraps. In a 2x3 matrix, (0,0) goes
			// to (1,2), and (1,0) goes to (0,2).
			int row = rowIndex;
			int column = columnIndex - 1;
			if (column < 0) {
				column = A.getColumnDim() - 1;
				row--;
			}
			if (row < 0) {
				row = A.getRowDim() - 1;
			}
			// Each navigation opens the next dialog recursively, so the call depth grows with
			// every "<<" or ">>" press.
			return getPopUp(parentComponent, row, column, A, bez, matrixSetValue, main);
		} else if (optionPane.getValue().equals(options[2])) {
			// ">>" steps forward and wraps. In a 2x3 matrix, (0,2) goes to (1,0), and (1,2) goes
			// to (0,0).
			int row = rowIndex;
			int column = columnIndex + 1;
			if (column >= A.getColumnDim()) {
				column = 0;
				row++;
			}
			if (row >= A.getRowDim()) {
				row = 0;
			}
			return getPopUp(parentComponent, row, column, A, bez, matrixSetValue, main);
		} else {
			// The middle button ends editing and returns the cell edited last.
			return new int[] {rowIndex, columnIndex};
		}
		
	}
	
	private static MPanel createSetValuePanel(
			JLabel labelName,
			RationalNumberTextField textField) {
		MPanel panel = new MPanel();
		panel.setLayout(new GridBagLayout());
		panel.setMaximumSize(new Dimension(2000, 60));
		panel.add(labelName,
				new GridBagConstraints(
						0, 1, // gridx, gridy
						1, 1, // gridWidth, gridHeight
						0, 0, // weightx, weighty
						GridBagConstraints.EAST, // Position in Zelle
						GridBagConstraints.NONE, // fill (Ausdehnung)
						new Insets(0, 0, 0, 0), // Ränder
						0, 0));
		panel.add(textField,
				new GridBagConstraints(
						1, 1, // gridx, gridy
						1, 1, // gridWidth, gridHeight
						0, 0, // weightx, weighty
						GridBagConstraints.WEST, // Position in Zelle
						GridBagConstraints.NONE, // fill (Ausdehnung)
						new Insets(0, 5, 0, 0), // Ränder
						0, 0));
		return panel;
	}
}
