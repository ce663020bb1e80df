package uibk.applets.gaussAlgorithmus;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalMatrixUtil;
import uibk.mtk.swing.base.MPanel;

/**
 * Hauptpanel in welchen die Matrix bzw. das GLS, sowie die Matrixen L,D,U und
 * die L-gleichung gezeichnet werden. Dieses Panel ist für den LU Algortihmus
 * ("LU Zerlegung"), welche einen anderen Ablauf besitzt als das übliche Gauß
 * Elimanationsverfahren.
 *
 * @see uibk.applets.gaussAlgorithmus.PanelMain
 * 
 */
public class PanelMainLU extends PanelMain {

	/**
	 * Index of the next LU solving step: 0 applies the row permutation to b, 1 forward
	 * substitution with L, 2 backward substitution with A, 3 the column permutation, 4 or more
	 * means solved. initGLS reads it to decide which factors are still shown.
	 */
	private int solveStep = 0;

	/**
	 * Konstrutor, ruft die Konstruktoren der Super Klassen auf, nur um die Attribute
	 * zu übergeben.
	 * 
	 * @param main 
	 * 			Objekt des Applets
	 * @param panelControl 
	 * 			Objelt des Knoppleiten Panels die auch als Mouse-Listener funktioniert 
	 * @param panelParameter
	 * 			Objekt des Rechten Panels das die Kärungröße der Matrix oder des Vektors
	 *          anzeigt.
	 */
	public PanelMainLU(final AppletGaussAlgorithmus main,
			final PanelControl panelControl,
			final PanelMatrixParameter panelParameter) {
		super(main, panelControl, panelParameter);
	}

	/**
	 * initialisiert die verschiedenen Panel die aus dem Algorithmus resultieren
	 * können, je nach aktuellem Lösungsschritt werden nicht mehr benötigte Matrizen
	 * weggelassen. Funkion speziell für das LU Zerlegung Algoritmus
	 * 
	 * @throws NotANumberException
	 *             Nicht Zahlen sind vorhande in der Matrix
	 * @throws MatrixException
	 *             Intern Fehler von der Matrix Klasse
	 * @see uibk.applets.gaussAlgorithmus.PanelMain#initGLS(boolean)
	 * @param permutX
	 *            kommt im LUAlgortihmus nicht vor!
	 *
	 */
	@Override
	public synchronized void initGLS(final boolean permutX)
			throws MatrixException, NotANumberException {
		initPanels();
		for (final MPanel p : this.panels) {
			p.removeAll();
		}

		// With column pivoting the column permutation panel and one "*" are left out, so the b, x
		// and "=" panels move two slots to the left.
		final int offset = this.panelControl.isColumnPivot() ? 2 : 0;

		// A stays visible until the backward substitution has run at step 2; a step removes its
		// factor from display by raising solveStep past its bound.
		if (this.solveStep < 3) {
			this.A.setFont(AppletGaussAlgorithmus.FONT);
			this.A.addMouseListener(this.mouseEvents);
			this.A.addMouseMotionListener(this.mouseEvents);
			this.A.setBackground(AppletGaussAlgorithmus.COLOR_EDIT);
			this.panels[4].add(this.A);
			if (!this.panelControl.isColumnPivot()) {
				this.panels[5].add(new JLabel("*"));
			}
		}
		if (this.solveStep < 1) {
			this.A.getPermuttationZeilen().setFont(
					AppletGaussAlgorithmus.FONT);
			this.A
					.getPermuttationZeilen()
					.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			this.panels[0].add(this.A.getPermuttationZeilen());
			this.panels[1].add(new JLabel("*"));
		}
		if (this.solveStep < 2) {

			this.A.getL().setFont(AppletGaussAlgorithmus.FONT);
			this.A.getL().setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			this.panels[2].add(this.A.getL());
			this.panels[3].add(new JLabel("*"));
		}

		// The column permutation is shown only without column pivoting, and only until step 3 has
		// applied it.
		if (this.solveStep < 4 && !this.panelControl.isColumnPivot()) {
			this.A.getPermuttationSpalten().setFont(
					AppletGaussAlgorithmus.FONT);
			this.A
					.getPermuttationSpalten()
					.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			this.panels[6].add(this.A.getPermuttationSpalten());
		}
		final RationalMatrix b = this.b;
		if (b != null) {
			if (this.solveStep < 4) {
				this.panels[7 - offset].add(new JLabel("*"));
			}
			// b is editable only while the history holds a single entry, that is, before any step
			// has been taken.
			if (this.history.size() == 1) {
				b.setBackground(AppletGaussAlgorithmus.COLOR_EDIT);
				b.addMouseListener(this.mouseEvents);
				b.addMouseMotionListener(this.mouseEvents);
			} else {
				b.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			}
			b.setFont(AppletGaussAlgorithmus.FONT);
			this.panels[10 - offset].add(b);
			this.bDisplay = b;

			final RationalMatrix x = this.x;
			if (x != null) {
				x.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
				x.setFont(AppletGaussAlgorithmus.FONT);
				this.panels[8 - offset].add(x);
				this.panels[9 - offset].add(new JLabel("="));
			}
			this.xDisplay = x;
		}
		setView(this.panelControl.getView());
		this.main.setMainPanel();
	}

	/**
	 * führt ein bestimmter Schritt im LU Algorithmus aus. Wirft eine Meldung wenn
	 * kein Schritt mehr ausgeführt werden kann. Wendet zuerst die Zeilenpermutation
	 * auf b an, dann folgt eine Vorwärtssubstitution und anschließend eine 
	 * Rückwärtssubstitution. Danach folgt optional die Spaltenpermutation.
	 * 
	 * @throws MatrixException
	 *             Intern Fehler von der Matrix Klasse
	 * @throws NotANumberException
	 *             Nicht Zahlen sind vorhande in der Matrix
	 * @throws PolynomException 
	 * 				Arithmetische Fehler kommen aus Polynome
	 * @see uibk.applets.gaussAlgorithmus.PanelMain#solveStep()
	 */
	@Override
	protected void solveStep() throws MatrixException, NotANumberException,PolynomException {
		if (this.A == null) {
			return;
		}
		
		if (this.b == null) {
			throw new MatrixException(Messages.getString(
					"uibk.applets.gaussAlgorithmus.messages", //$NON-NLS-1$
					"PanelMain.20"), ExceptionLevel.INFO); //$NON-NLS-1$
		}
		// Steps run only once x exists; with x null this method changes nothing.
		if (this.x != null) {
			if (this.solveStep >= 4) {
				throw new MatrixException(Messages.getString(
						"uibk.applets.gaussAlgorithmus.messages", //$NON-NLS-1$
						"PanelMain.0"), ExceptionLevel.INFO); //$NON-NLS-1$
			}
			try {
				// Multiplying by the transpose of the row permutation undoes it, because a
				// permutation matrix is orthogonal.
				if (this.solveStep == 0) {
					this.A.getPermuttationZeilen().setBorder(
							BorderFactory
									.createLineBorder(AppletGaussAlgorithmus.COLOR_SOLVE));
					addSteppToHistory(null, null, null, false);
					final RationalMatrix T = RationalMatrixUtil
							.transpose(this.A.getPermuttationZeilen().clone());
					this.b = RationalMatrixUtil.mul(T, this.b);
				} else if (this.solveStep == 1) {
					this.A.getL().setBorder(
							BorderFactory
									.createLineBorder(AppletGaussAlgorithmus.COLOR_SOLVE));

					addSteppToHistory(null, null, null, false);
					this.b = RationalMatrixUtil.forwordInsert(this.A.getL(),
							this.b);

				} else if (this.solveStep == 2) {
					this.A.setBorder(BorderFactory
							.createLineBorder(AppletGaussAlgorithmus.COLOR_SOLVE));

					addSteppToHistory(null, null, null, false);
					this.b = RationalMatrixUtil
							.backwardInsert(this.A, this.b);
					// With column pivoting there is no column permutation to apply, so step 3 is
					// skipped here and this is the last step; together with the increment in
					// finally, solveStep goes from 2 to 4.
					if (this.panelControl.isColumnPivot()) {
						this.solveStep++;
						this.A.setSolved(true);
					}
				} else if (this.solveStep == 3) {
					this.A.getPermuttationSpalten().setBorder(
							BorderFactory
									.createLineBorder(AppletGaussAlgorithmus.COLOR_SOLVE));
					addSteppToHistory(null, null, null, false);
					final RationalMatrix T = RationalMatrixUtil
							.transpose(this.A.getPermuttationSpalten()
									.clone());
					this.b = RationalMatrixUtil.mul(T, this.b);
					this.A.setSolved(true);
				}
				// The transformed b is stored in the new history entry so that going back can
				// restore it.
				this.history.lastElement().b = this.b;
			} catch (final MatrixException e) {
				// A failed step drops the entry added above; the finally block still advances
				// solveStep.
				removeStepFromHistory();
				throw e;
			} catch (final NotANumberException e) {

				removeStepFromHistory();
				throw e;
			} finally {
				// This also runs after an exception, so solveStep moves on even when a step fails,
				// and the display is rebuilt either way.
				this.solveStep++;
				initGLS(false);
			}
		}
	}

	/**
	 * Implementierung von superklasse! Wird bei einem neuen GLS gestartet, zieht
	 * solveStep auf 0 nach unten
	 * 
	 * @see uibk.applets.gaussAlgorithmus.PanelMain#newGLSImpl()
	 */
	@Override
	protected void newGLSImpl() {
		this.solveStep = 0;
	}

	/**
	 * Implementierung von Superklasse! Im LU Verfahren wird hier nichts
	 * zusätzlich im history Vektor gespeichert.
	 * 
	 * @see uibk.applets.gaussAlgorithmus.PanelMain#addSteppToHistory()
	 */
	@Override
	protected void addSteppToHistory() {
		// nichts
	}

	/**
	 * Implementierung von Superklasse! Setzt solveStep um einen Schritt zurück.
	 * Bei Spaltenpivotisierung wird der dort übersprungene Schritt ebenfalls
	 * zurückgenommen.
	 * 
	 * @see uibk.applets.gaussAlgorithmus.PanelMain#removeStepFromHistoryImpl()
	 */
	@Override
	protected void removeStepFromHistoryImpl() {
		// Mirrors the skip in solveStep: with column pivoting, going back from 4 lands on 2, not
		// 3.
		if (this.solveStep == 4 && this.panelControl.isColumnPivot()) {
			this.solveStep--;
		}

		// solveStep never drops below 0.
		if (this.solveStep > 0) {
			this.solveStep--;
		}
	}

}
