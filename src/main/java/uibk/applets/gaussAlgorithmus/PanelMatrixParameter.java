/*
 * Shows the properties of one matrix in a vertical side panel: dimension, determinant, rank,
 * kernel dimension and a basis of the kernel. The constructor builds the empty titled sub-panels
 * once. After that, each call to setMatrixParameter, directly or through the listener hook
 * valueSet, clears them and fills them again from a MatrixAttributes computed for the new matrix.
 * The kernel basis matrices are kept so that setView can later switch their number view without a
 * recomputation.
 */
package uibk.applets.gaussAlgorithmus;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigInteger;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.Polynom;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.math.rational.MatrixAttributes;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalMatrixEvent;
import uibk.mtk.math.rational.RationalMatrixListener;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * Seitenpanel mit Informationen über die Matrix.
 * 
 */
public class PanelMatrixParameter extends MPanel implements
		RationalMatrixListener {

	

	
	/**
	 * Used only in valueSet, to report exceptions raised while the panels are refilled.
	 */
	private final AppletGaussAlgorithmus main;

	
	// Panels mit Informationen
	private TitledPanel panelDim;
	private TitledPanel panelDet;
	private TitledPanel panelRank;
	private TitledPanel panelKern;

	/**
	 * Inner panel for the kernel basis. It lies inside a scroll pane, and it is the component that
	 * gets cleared and refilled, not its titled frame.
	 */
	private MPanel panelBasisKern;

	/**
	 * Holds the kernel basis vectors followed by the symbolic vector x. It is null when the kernel
	 * dimension is zero.
	 */
	private Vector<RationalMatrix> basisKern = null;

	/**
	 * Holds the attributes of the last matrix passed in. It is null before the first call and
	 * after a call with a null matrix.
	 */
	private MatrixAttributes matrixAttributes = null;

	/**
	 * Konstruktor.
	 * 
	 * @param main
	 *            die Instanz von {@link AppletGaussAlgorithmus}
	 */
	public PanelMatrixParameter(AppletGaussAlgorithmus main) {
		super();
		this.main = main;
		initPanel();
	}

	private void initPanel() {
		// The panels are stacked top to bottom in the order they are added below, with the kernel
		// basis last.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(dimensionPanel());
		add(determinantPanel());
		add(rankPanel());
		add(kernPanel());
		add(basisKernPanel());
		// The glue takes any height that the capped panels above leave unused.
		add(Box.createVerticalGlue());
	}
		
	private TitledPanel dimensionPanel() {
		panelDim = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelKenngroessen.0"));
		panelDim.setLayout(new BorderLayout());
		// The height cap of 50 keeps this one-line panel from growing vertically in the BoxLayout,
		// while the width of 10000 still lets it stretch across the side panel.
		panelDim.setMaximumSize(new Dimension(10000, 50));
		return panelDim;
	}
	
	private TitledPanel determinantPanel() {
		panelDet = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelKenngroessen.1"));
		panelDet.setLayout(new BorderLayout());
		panelDet.setMaximumSize(new Dimension(10000, 50));
		return panelDet;
	}
	
	private TitledPanel rankPanel() {
		panelRank = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelKenngroessen.2"));
		panelRank.setLayout(new BorderLayout());
		panelRank.setMaximumSize(new Dimension(10000, 50));
		return panelRank;
	}
	
	private TitledPanel kernPanel() {
		panelKern = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelKenngroessen.3"));
		panelKern.setLayout(new BorderLayout());
		panelKern.setMaximumSize(new Dimension(10000, 50));
		return panelKern;
	}
	
	private MPanel basisKernPanel() {
		TitledPanel panel = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelKenngroessen.4"));
		panel.setLayout(new BorderLayout());
		// The large preferred and maximum sizes let this panel take the remaining height, unlike
		// the capped panels above it.
		panel.setPreferredSize(new Dimension(1000, 1000));
		panel.setMaximumSize(new Dimension(10000, 10000));
		panelBasisKern = new MPanel();
		JScrollPane scroll = new JScrollPane(panelBasisKern);
		scroll.setBorder(BorderFactory.createEmptyBorder());
		panel.add(scroll);
		return panel;
	}

	

	
	

	/**
	 * @param A
	 *            Matrix dessen Eigenschaften angezeigt werden sollen.
	 * @throws NotANumberException
	 * @throws MatrixException
	 * @throws PolynomException 
	 */
	public void setMatrixParameter(RationalMatrix A)
			throws NotANumberException, MatrixException, PolynomException {
		
		// Panletts löschen
		panelDim.removeAll();
		panelDet.removeAll();
		panelRank.removeAll();
		panelKern.removeAll();
		panelBasisKern.removeAll();
		
		// With no matrix, the panels stay empty and the attributes are reset.
		if (A == null) {
			matrixAttributes = null;
			return;
		}
		
		matrixAttributes = new MatrixAttributes(A);
		
		// Panel-Dimension aktualisieren
		panelDim.add(new JLabel(matrixAttributes.getDim()));
		
		// Panel-Determinante aktuallisieren
		try {
			// Only the determinant is guarded. If it cannot be computed, the exception message is
			// shown in its place, while failures in the rank or kernel dimension propagate to the
			// caller.
			panelDet.add(new JLabel(matrixAttributes.getDet().toString()), BorderLayout.CENTER);
		} catch (Exception e) {
			panelDet.add(new JLabel(e.getMessage()), BorderLayout.CENTER);
		}
		
		// Panel-Rang aktuallisieren
		panelRank.add(new JLabel(""+matrixAttributes.getRank()));
		
		// Panel-Kerndimension aktuallisieren
		panelKern.add(new JLabel(""+matrixAttributes.getKernDim()));
		
		// Panel-Basis des Kerns aktuallisieren
		if (matrixAttributes.getKernDim() > 0) {

			
			// Builds a symbolic column vector with one row per matrix column, each entry the
			// polynomial x[i+1] over 1. For three columns this gives x[1], x[2], x[3], which is
			// shown as "x = v1 , v2".
			final RationalMatrix x = new RationalMatrix(matrixAttributes.getColumnDim(), 1);
			for (int i = 0; i < x.getRowDim(); i++) {
				x.setValueAt(i, 0, new RationalNumber(
						new Polynom("x[" + (i + 1) + "]"),
						new Polynom(BigInteger.ONE), RationalNumber.FRACTION_VIEW, this));
			}
			panelBasisKern.add(x);
			x.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			panelBasisKern.add(new JLabel(" = "));

			for (int i = 0; i < matrixAttributes.getBasisKern().size(); i++) {
				RationalMatrix mat = matrixAttributes.getBasisKern().get(i);
				panelBasisKern.add(mat);
				mat.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
				// Adds a comma between basis vectors but not after the last one.
				if (i != matrixAttributes.getBasisKern().size() - 1) {
					panelBasisKern.add(new JLabel(" , "));
				}
			}
			
			// Copies the basis and appends x so that setView reaches every matrix shown in the
			// kernel panel.
			basisKern = new Vector<RationalMatrix>(matrixAttributes.getBasisKern());
			basisKern.add(x);
		} else {
			basisKern = null;
		}
	}
	
	/**
	 * Wird eine neue Matrix gesetzt so wird diese methode aufgerufen und 
	 * die Größen die im Panel zu sehen sind werden angepasst. 
	 * 
	 * @see uibk.mtk.math.rational.RationalMatrixListener#valueSet(uibk.mtk.math.rational.RationalMatrixEvent) 
	 * @param ev
	 * 			Event, es kommt der Parameter events.getM() zum berhandelin
	 */
	public void valueSet(RationalMatrixEvent ev) {
		
		try {
			setMatrixParameter(ev.getM());
		} catch (Exception e) {
			// The exception is reported through the applet, because this listener method cannot
			// throw it.
			main.report.reportException(null, e, main);
		}
	}
	
	/**
	 * Informationen zur Aktuellen Matrix.
	 * @return matrixAttributes
	 * 			Hier befindet sich alle Attribute (z.b. Det, Dim, Rang)		
	 */
	public MatrixAttributes getMatrixAttributes(){		
		return matrixAttributes;
	}

	
	/**
	 * Setzt die Ansicht des PanelMatrixParameter Instanz gegeben durch RationalMatrix.
	 * 
	 * @param view
	 * 			Buchstabe die als Ansicht zu benutzen. Nähere Infos in RationalMatrix
	 *          und {@link uibk.mtk.math.rational.RationalMatrix#setView(int)}
	 */
	public void setView(int view) {
		// Nothing is switched when no kernel basis is displayed.
		if (basisKern == null) {
			return;
		}
		for (RationalMatrix m : basisKern) {
			m.setView(view);
		}
	}
}
