package uibk.applets.gaussAlgorithmus;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.Polynom;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalMatrixEvent;
import uibk.mtk.math.rational.RationalMatrixListener;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.MPanel;

/**
 * Hauptdarstellung
 * 
 */
public abstract class PanelMain extends MPanel implements RationalMatrixListener, ComponentListener {

	protected final AppletGaussAlgorithmus main;
	protected final PanelMatrixParameter panelParameter;
	protected final PanelControl panelControl;
	
	protected final MouseEvents mouseEvents;
	
	protected RationalMatrix A;
	protected RationalMatrix x;
	protected RationalMatrix xDisplay;
	protected RationalMatrix b;	
	protected RationalMatrix bDisplay;
	
	/**
	 * Holds 25 cells per history row. The general-solution layout in the Gauss subclass uses
	 * indices 5 to 23, so enlarging the kernel display needs a larger array here.
	 */
	protected final MPanel[] panels = new MPanel[25];
	protected Vector<History> history = new Vector<History>();
	
	public PanelMain(AppletGaussAlgorithmus main, PanelControl panelControl, PanelMatrixParameter panelParameter) {		
		
		this.main = main;	
		
		this.panelParameter = panelParameter;
	
		mouseEvents = new MouseEvents(main, this, panelControl);
		this.panelControl = panelControl;
		
		this.setBackground(AppletGaussAlgorithmus.COLOR_BGD);
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	/**
	 * Rebuilds the whole view from the history. Only the newest history entry gets fresh cells;
	 * older entries keep the components they already hold.
	 */
	protected void initPanels(){
		// initGLS adds the mouse listeners to A and b on every call; the old ones go first.
		for (RationalMatrix m : new RationalMatrix[] { A, b })
			if (m != null) {
				m.removeMouseListener(mouseEvents);
				m.removeMouseMotionListener(mouseEvents);
			}
		this.removeAll();
		history.lastElement().removeAll();
		history.lastElement().setBackground(AppletGaussAlgorithmus.COLOR_BGD);
		history.lastElement().setAlignmentX(Component.LEFT_ALIGNMENT);
		history.lastElement().add(Box.createGlue());
		for(int i=0; i<panels.length; i++){
			panels[i] = new MPanel();
			panels[i].setBackground(AppletGaussAlgorithmus.COLOR_BGD);
			history.lastElement().add(panels[i]);
		}
		history.lastElement().add(Box.createGlue());
		// Adds history entries newest first, so the current step appears at the top and earlier
		// steps stack below it.
		for(int i=history.size(); i>0; i--){
			this.add(history.get(i-1));
		}
		this.add(Box.createVerticalGlue());
	}
	
	/**
	 * Erstellt ein Gleichungssystem mit allen Koeffizienten = 0
	 * 
	 * @param rows
	 * 			Zeilenanzahl
	 * @param columns
	 * 			Spaltenanzahl von A
	 * @param columnsRe
	 * 			Spaltenanzahl von b
	 * @param view
	 * 			Ansicht des Systems
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void newGLS(int rows, int columns, int columnsRe, int view)
			throws MatrixException, NotANumberException, PolynomException {
		
		RationalMatrix A = new RationalMatrix(rows, columns);
		RationalMatrix b = null;
		if(columnsRe > 0){
			b = new RationalMatrix(rows, columnsRe);
			for (int i = 0; i < rows; i++)
				for (int j = 0; j < columnsRe; j++)
					b.setValueAt(i, j, new RationalNumber(0L,1L,view,main));
		}

		for (int i = 0; i < rows; i++)
			for (int j = 0; j < columns; j++)
				A.setValueAt(i, j, new RationalNumber(0L,1L,view,main));

		this.newGLS(A, b);
	}
	
	/**
	 * Erstellt ein Gleichungssystem anhand der uebergebenen Matrizen
	 * 
	 * @param A
	 * 			Matrix des GLS
	 * @param b
	 * 			Matrix der Werte des GLS
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void newGLS(RationalMatrix A, RationalMatrix b)
			throws MatrixException,	NotANumberException, PolynomException {
		this.A = A;
		this.b = b;
		newGLSImpl();
		
		// Must run after newGLSImpl, because subclasses may reset state that the first history
		// entry depends on. Returns null when there is no right-hand side.
		x = initXMatrix(A, b);

		// A new system discards every earlier step. The single remaining entry is the editable
		// starting state that removeStepFromHistory never drops.
		history.removeAllElements();
		history.add(new History(A, x, b, xDisplay, bDisplay, false));
		this.initGLS(false);

		panelParameter.setMatrixParameter(A);

		// Registered after the history is built, so edits to A from now on only refresh the title
		// and report a change.
		A.addRationalMatrixListener(this);
		setTitleStep();
	
		main.report.reportSuccess(Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.13"));
		panelControl.setEnabalePivotPanel(true);
	}
	
	protected RationalMatrix initXMatrix(RationalMatrix A, RationalMatrix b) throws MatrixException{
		if(b == null) return null;
		
		RationalMatrix x = A.initXMatrix(b);
		
		for(int i=0; i<A.getColumnDim(); i++)
			for(int j=0; j<b.getColumnDim(); j++){
				// With several right-hand sides the unknowns are named by row and column, for
				// example x[2,3]. With exactly one column the name drops to x[2].
				String sym = "x["+(i+1)+","+(j+1)+"]";
				if(b.getColumnDim() == 1)
					sym = "x["+(i+1)+"]";
				// SYMBOL_VIEW is the view used for symbolic unknowns. setView maps it to
				// SYMBOL_FRACTION_VIEW in the fraction view and back in the decimal view.
				x.setValueAt(i, j, new RationalNumber(new Polynom(sym), new Polynom("1"), 
						RationalNumber.SYMBOL_VIEW, main));
			}
		
		return x;
	}
	
	protected abstract void newGLSImpl();
	
	/**
	 * Initialisiert das Gleichungssystem und ersetzt die alte Darstellung 
	 * 
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public abstract void initGLS(boolean permutX)
			throws MatrixException,	NotANumberException, PolynomException;
	
	public void valueSet(RationalMatrixEvent ev) {
		setTitleStep();
		main.report.reportSuccess(Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.14"));
	}
	
	/**
	 * Kopiert relevante Teile der Darstellung in die History
	 * 
	 * @throws MatrixException
	 * @throws NotANumberException 
	 */
	protected void addSteppToHistory(Integer rowIndex, Integer columnIndex, Color c, boolean permutX)
		throws MatrixException, NotANumberException {
		
		// The matrix that goes into the history must stop reacting to mouse editing and take the
		// history look before it is frozen.
		A.removeMouseListener(mouseEvents);
		A.removeMouseMotionListener(mouseEvents);
		A.setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
		A.setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		if(rowIndex != null && columnIndex != null && c != null)
			A.setBorderByIndex(rowIndex, columnIndex, c);
		
		if(bDisplay != null){
			bDisplay.removeMouseListener(mouseEvents);
			bDisplay.removeMouseMotionListener(mouseEvents);
			bDisplay.setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
			bDisplay.setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		}
			
		A.getPermuttationZeilen().setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
		A.getPermuttationZeilen().setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		
		A.getL().setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
		A.getL().setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		
		A.getPermuttationSpalten().setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
		A.getPermuttationSpalten().setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		
		if(xDisplay != null){
			xDisplay.setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
			xDisplay.setFont(AppletGaussAlgorithmus.FONT_HISTORY);
		}
		
		// The history keeps the old objects, and the working copies are replaced by clones so that
		// later steps never change a stored step. x and b are cloned only when a right-hand side
		// exists.
		A = A.clone();
		if(b != null){
			x = x.clone();
			b = b.clone();
		}
		
		// xDisplay and bDisplay are stored as they are, not cloned, because initGLS replaces them
		// with new objects for the next step anyway.
		history.add(new History(A, x, b, xDisplay, bDisplay, permutX));
		addSteppToHistory();
		
		// Pivot choice may only be changed while the history holds just the initial entry.
		panelControl.setEnabalePivotPanel(false);
	}
	
	protected abstract void addSteppToHistory();
	
	/**
	 * Entfernt den letzten Bearbeitungsschritt aus der Historie
	 * 
	 * @throws MatrixException
	 * @throws NotANumberException 
	 */
	public void removeStepFromHistory() throws MatrixException,	NotANumberException, PolynomException {
		// The first entry is never removed, so undo stops at the initial system.
		if(history.size() > 1){
			history.remove(history.lastElement());
			removeStepFromHistoryImpl();
		
			A = history.lastElement().A;
			// Clears the pivot border that addSteppToHistory drew on this matrix when it was
			// archived.
			A.setBorderByIndex(-1, -1, null);
			x = history.lastElement().x;
			b = history.lastElement().b;
			this.initGLS(history.lastElement().permutX);
			setTitleStep();
			main.report.reportSuccess(Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.12"));
		}
		
		if(history.size()==1) panelControl.setEnabalePivotPanel(true);
	}
	
	/**
	 * Repeated undo down to the initial system. Each pass also redraws the display and reports the
	 * change.
	 */
	public void goToFirstHistroyEntry() throws MatrixException,	NotANumberException, PolynomException {
		while(history.size()>1) removeStepFromHistory();
	}
	
	protected abstract void removeStepFromHistoryImpl();
	
	/**
	 * Wechselt die Ansicht auf eine andere Komponente 
	 * 
	 * @param view
	 * 			Darstellung der Komponenten
	 * @throws MatrixException
	 */
	public void setView(int view) throws MatrixException {
		RationalMatrix A = null, x = null, b = null, xDisplay = null, bDisplay=null;
		Vector<RationalMatrix> generalSolution = null;
		
		for (History h : history) {
			A = h.A;
			x = h.x;
			b = h.b;
			xDisplay = h.xDisplay;
			bDisplay = h.bDisplay;
			generalSolution = h.generalSolution;
			
			// The older history entries are updated too, so every row shown uses the same number
			// view.
			if(A != null){
				A.setView(view);
				if (b != null) b.setView(view);

				if (A.getPermuttationSpalten() != null)
					A.getPermuttationSpalten().setView(view);

				if (A.getPermuttationZeilen() != null)
					A.getPermuttationZeilen().setView(view);

				if (A.getL() != null) 
					A.getL().setView(view);
			}
			
			if (x != null) {
				// Symbolic unknowns stay in the two symbolic views and are only switched
				// between them. All other views are applied directly.
				if(x.getView()==RationalNumber.SYMBOL_VIEW || x.getView() == RationalNumber.SYMBOL_FRACTION_VIEW){
					if(view == RationalNumber.FRACTION_VIEW)
						x.setView(RationalNumber.SYMBOL_FRACTION_VIEW);
					else if(view == RationalNumber.DOUBLE_VIEW)
						x.setView(RationalNumber.SYMBOL_VIEW);
				}else{
					x.setView(view);
				}
			}
			
			if (b != null) b.setView(view);
			
			if(xDisplay != null) xDisplay.setView(view);
			if(bDisplay != null) bDisplay.setView(view);
			
			if (generalSolution != null) 
				for(RationalMatrix m : generalSolution) 
					if(m != null) m.setView(view);
		}
	
		panelParameter.setView(view);	
	}

	/**
	 * Fuehrt den Gauss-Algorithmus bis zur Dreiecksform des Gleichungssystems
	 * 
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void gaussAlgorithmus() throws NotANumberException,MatrixException, PolynomException {

		if (A == null)
			return;

		// Each pass is one archived gaussStep, while any nonzero entry remains. With column
		// pivoting the largest candidate in the pivot column can still be zero; elimination
		// cannot go on then, and back substitution must not start.
		while (A.haveLigalPivot(false)) {
			int[] index = A.indexMaxValueAbs(A.getIndexPivot(),A.getIndexPivot(),panelControl.isColumnPivot());

			// This is an exact zero test on a value derived from a rational number, not a
			// tolerance check.
			if (A.getVauleAt(index[0], index[1]).getDoubleValue() == 0)
				throw new MatrixException(
						Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.1"),
						ExceptionLevel.INFO);
			else
				this.gaussStep(index[0], index[1]);
		}
	}

	/**
	 * Loest das Gleichungssystem komplett
	 * 
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void solve() throws NotANumberException,	MatrixException, PolynomException {

		if (A == null)
			return;

		this.gaussAlgorithmus();

		// Ends only when the subclass marks A as solved. solveStep that never sets solved would
		// loop forever.
		while (!A.isSolved())
			this.solveStep();
	}

	/**
	 * Fuehrt einen Bearbeitungsschritt des Gleichungssystems durch
	 * 
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void step() throws NotANumberException, MatrixException, PolynomException {

		if (A == null)
			return;

		main.report.reportSuccess(setTitleStep());

		// While any nonzero entry remains, elimination runs. After that, each step is back
		// substitution.
		if (A.haveLigalPivot(false)) {
			int[] index = A.indexMaxValueAbs(A.getIndexPivot(),
					A.getIndexPivot(), panelControl.isColumnPivot());

			// Stepping with an all-zero pivot candidate (with column pivoting, a zero pivot
			// column) is reported as an INFO exception.
			if (A.getVauleAt(index[0], index[1]).getDoubleValue() == 0){
				throw new MatrixException(
						Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.1"),
						ExceptionLevel.INFO);
			}else
				gaussStep(index[0], index[1]);
		} else
			solveStep();

		setTitleStep();
	}

	public String setTitleStep() {
		String msg;
		if (A == null)
			msg = Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelControl.5");
		else if (A.haveLigalPivot(false))
			msg = Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.10");
		else
			msg = Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.11");

		panelControl.setTitleStep(msg);
		return msg;
	}

	/**
	 * Fuehrt einen Schritt des GaussAlgorithmus durch
	 * 
	 * @param rowIndex
	 * @param columnIndex
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException 
	 */
	public void gaussStep(int rowIndex, int columnIndex)
			throws MatrixException, NotANumberException, PolynomException {
		// The step is archived before A is changed. On failure the archive is rolled back, so A,
		// history and display stay consistent.
		this.addSteppToHistory(rowIndex, columnIndex, AppletGaussAlgorithmus.COLOR_PIVOT, true);

		try {
			A.gaussStep(rowIndex, columnIndex, panelControl.isColumnPivot());
			this.initGLS(true);// zeichnen
		} catch (MatrixException e) {
			this.removeStepFromHistory();
			throw e;
		} catch (NotANumberException e) {
			this.removeStepFromHistory();
			throw e;
		}
	}

	protected abstract void solveStep() throws MatrixException,
			NotANumberException, PolynomException;

	public RationalMatrix getA() {
		return A;
	}

	public RationalMatrix getBDisplay() {
		return bDisplay;
	}
	
	/**
	 * A history entry is both a data snapshot and the panel that shows that step. An index of -2
	 * marks the initial state.
	 */
	protected class History extends MPanel {

		RationalMatrix A, x, b, xDisplay, bDisplay;
		Vector<RationalMatrix> generalSolution;
		boolean permutX;
		int index = -2;

		public History(RationalMatrix A, RationalMatrix x, RationalMatrix b,
				RationalMatrix xDisplay, RationalMatrix bDisplay, boolean permutX) {
			this.A = A;
			this.x = x;
			this.b = b;
			this.permutX = permutX;
			this.xDisplay = xDisplay;
			this.bDisplay = bDisplay;
		}
	}
	
	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
		this.setTitleStep();
	}
}
