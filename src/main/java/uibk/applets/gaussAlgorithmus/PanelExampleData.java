/*
 * Shows a list of named example systems and loads the chosen one into every PanelMain of the
 * applet. Choosing an item calls loadexample with the item's name. That method looks up the data
 * set and builds fresh RationalMatrix objects for A and b for each panel, using the control
 * panel's current view. It then hands the pair to newGLS.
 */
package uibk.applets.gaussAlgorithmus;

import javax.swing.BoxLayout;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.appletbase.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;

public class PanelExampleData extends MPanel {
	private final AppletGaussAlgorithmus main;
	private final PanelControl controlPanel;

	public PanelExampleData(AppletGaussAlgorithmus main, PanelControl controlPanel) {
		this.main = main;
		this.controlPanel = controlPanel;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(createPanelLoadDataExamples());
	}

	/**
	 * Panel with all example data
	 */

	private MPanel createPanelLoadDataExamples() {
		// One action serves every list entry, because the chosen item name is passed to execute.
		// Load failures are only printed, and nothing is reported to the user.
		final PanelLoadExample.LoadAction action = new PanelLoadExample.LoadAction() {

			@Override
			public void execute(String item) {
				try {
					loadexample(item);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		};
		final String[] names = ExampleData.getAllSetNames();
		// The array holds ten references to the same action object.
		final PanelLoadExample.LoadAction[] actions = new PanelLoadExample.LoadAction[] { action, action, action, action, action, action, action, action, action, action };
		return new PanelLoadExample(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelExampleData.0"), //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelExampleData.1"), names, actions); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void loadexample(String item)
			throws NotANumberException, MatrixException, PolynomException {
		final ExampleData.DataSet dataset = ExampleData.getByName(item);
		// A data set whose zae_A is null is ignored, so choosing it changes nothing.
		if (dataset.zae_A == null)
			return;

		// The sizes come from the nen arrays and their first rows, so the data set must have at
		// least one row. For a 3×3 A with a 3×1 b, row is 3, colA is 3 and colB is 1.
		final int row = dataset.nen_A.length;

		final int colA = dataset.nen_A[0].length;
		final int colB = dataset.nen_b[0].length;

		for (final PanelMain mainP : main.mainPanel) {

			// Both matrices are rebuilt inside the loop, so each PanelMain gets its own
			// RationalNumber objects. Each entry is built from the matching zae and nen values at
			// the same position.
			RationalNumber[][] data = new RationalNumber[row][colA];
			for (int r = 0; r < row; r++)
				for (int j = 0; j < colA; j++)
					data[r][j] = new RationalNumber(dataset.zae_A[r][j], dataset.nen_A[r][j], controlPanel.getView(), main);

			final RationalMatrix A = new RationalMatrix(data);

			data = new RationalNumber[row][colB];
			for (int r = 0; r < row; r++)
				for (int j = 0; j < colB; j++)
					data[r][j] = new RationalNumber(dataset.zae_b[r][j], dataset.nen_b[r][j], controlPanel.getView(), main);

			final RationalMatrix b = new RationalMatrix(data);

			mainP.newGLS(A, b);

		}
	}

}
