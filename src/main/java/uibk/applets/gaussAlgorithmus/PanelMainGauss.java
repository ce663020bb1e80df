/*
 * Shows a linear system in the classic Gauss layout and runs back substitution on it one step at a
 * time. initGLS rebuilds the display from the shared A, x and b fields. solveStep advances a
 * diagonal position stored in index: it first checks solvability, then lets expand square the
 * system and add one kernel vector per kernel dimension, and then normalizes and clears one column
 * at a time from the bottom row up. Each step is archived in the history together with copies of
 * the kernel vectors and index, so undo restores both.
 */
package uibk.applets.gaussAlgorithmus;

import java.util.Vector;

import javax.swing.JLabel;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.math.rational.MatrixException;
import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalMatrixUtil;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.MPanel;

/**
 * Hauptdarstellung des klassischen Gauss
 * 
 */
public class PanelMainGauss extends PanelMain {

	/**
	 * Kernel vectors of the general solution, shown after b as "+ t" terms and scaled along with b
	 * during back substitution.
	 */
	private Vector<RationalMatrix> generalSolution = new Vector<RationalMatrix>();
	
	private final PanelMatrixParameter panelParameter;
	
	/**
	 * Until newGLSImpl sets it to -2, the value -1 makes solveStep refuse to run and makes initGLS
	 * leave out A.
	 */
	private int index = -1;

	public PanelMainGauss(AppletGaussAlgorithmus main, PanelControl panelControl, PanelMatrixParameter panelParameter) {
		super(main, panelControl, panelParameter);
		this.panelParameter = panelParameter;
	}

	public synchronized void initGLS(boolean permutX)
			throws MatrixException, NotANumberException, PolynomException {
		
		this.initPanels();
	
		for(MPanel p : panels)
			p.removeAll();

		// When index is -1 the system is solved, so A and "*" are hidden and the display reads x =
		// b + t terms.
		if (A != null && index != -1) {
			A.setFont(AppletGaussAlgorithmus.FONT);
			A.addMouseListener(mouseEvents);
			A.addMouseMotionListener(mouseEvents);
			A.setBackground(AppletGaussAlgorithmus.COLOR_EDIT);
			panels[0].add(A);
			if (b != null)
				panels[1].add(new JLabel("*"));
		}

		RationalMatrix x = this.x;
		if (x != null) {
			// After elimination steps, x is shown multiplied by the column permutation, so the
			// unknowns line up with the swapped columns of A.
			if (permutX)
				x = RationalMatrixUtil.mul(A.getPermuttationSpalten().clone(),
						x);

			x.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			x.setFont(AppletGaussAlgorithmus.FONT);
			panels[2].add(x);
		}

		this.xDisplay = x;
		history.lastElement().xDisplay = x;

		RationalMatrix b = this.b;
		if (b != null) {
			panels[3].add(new JLabel("="));

			// Only the first history entry keeps b editable by mouse; every later b is read-only.
			if (history.size() == 1) {
				b.setBackground(AppletGaussAlgorithmus.COLOR_EDIT);
				b.addMouseListener(mouseEvents);
				b.addMouseMotionListener(mouseEvents);
			} else if (A != null && index == -2) {
				// Before back substitution starts, b is shown after the row permutation and L have
				// been applied to it.
				RationalMatrix T = RationalMatrixUtil.transpose(A.getPermuttationZeilen().clone());
				RationalMatrix Tb = RationalMatrixUtil.mul(T, b);
				b = RationalMatrixUtil.forwordInsert(A.getL(), Tb);
			}
			
			if (history.size()==1)
				b.setBackground(AppletGaussAlgorithmus.COLOR_EDIT);
			else
				b.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			
			b.setFont(AppletGaussAlgorithmus.FONT);

			panels[4].add(b);
		}

		this.bDisplay = b;
		history.lastElement().bDisplay = b;
		
		for(int i=0; i<generalSolution.size(); i++){
			
			if(i+5>23) throw new MatrixException("Interner Fehler, Dimension des GLS zu groß.", ExceptionLevel.ERROR);
			
			RationalMatrix m = generalSolution.get(i);
			
			String txt = "+ t";
			// One kernel vector is labelled "+ t"; with two or more, the labels are "+ t[1]", "+
			// t[2]", and so on.
			if(generalSolution.size()>1) txt = "+ t["+(i+1)+"]";
			
			JLabel l = new JLabel(txt);
			l.setFont(AppletGaussAlgorithmus.FONT); 
			// Each kernel vector uses two slots from panel 5 on: one for its label and one for the
			// vector.
			panels[5+2*i].add(l);
			panels[5+2*i+1].add(m);
			
			m.setBackground(AppletGaussAlgorithmus.COLOR_NO_EDIT);
			m.setFont(AppletGaussAlgorithmus.FONT);
		}
		
		// Reapplies the current view to every archived matrix, including the ones created in this
		// call.
		this.setView(panelControl.getView());
		
		main.setMainPanel();
	}

	protected void solveStep() throws MatrixException, NotANumberException, PolynomException {
		
		if (A == null)
			return;

		if (b == null)
			throw new MatrixException(
					Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.20"),
					ExceptionLevel.INFO);
		
		if(index == -1)
			throw new MatrixException(
					Messages.getString("uibk.applets.gaussAlgorithmus.messages","PanelMain.0"),
					ExceptionLevel.INFO);
		
		if(index==-2){
			RationalMatrixUtil.isSolveAble(A, bDisplay, panelParameter.getMatrixAttributes().getKernDim());
		}
		
		boolean expand = false;
		// If expand returns false, it has already set index to the last column, so the first back
		// substitution step runs in this same call.
		if(index==-2){
			expand = this.expand(A, bDisplay, xDisplay);
		}
		
		if(index >= 0 && !expand){
			this.addSteppToHistory(index, index, AppletGaussAlgorithmus.COLOR_SOLVE, false);
			this.solveStep(A, b);
			this.initGLS(false);
		}
		
		//index = -2 => Anfang
		//index = -1 => fertig
		//sonst Position des zu behandelnden Elements

		history.lastElement().A = A;
		// Keeps the newest history entry in sync with the working matrices, so undo and setView
		// see the current state.
		history.lastElement().b = b;
		history.lastElement().index = index;
	}
	
	private boolean expand(RationalMatrix A, RationalMatrix b, RationalMatrix x) throws NotANumberException, MatrixException, PolynomException {
		
		// Rank is less than the column count, or A has more rows than columns, so the system is
		// brought to a square form and one unit vector is created per kernel dimension.
		if(A.getIndexPivot() != A.getColumnDim() || b.getRowDim() != A.getColumnDim()){
			
			this.addSteppToHistory(index, index, AppletGaussAlgorithmus.COLOR_SOLVE, false);
			
			generalSolution.removeAllElements();
			int kernDim = super.panelParameter.getMatrixAttributes().getKernDim();
			// Back substitution starts on the last diagonal entry and moves upward.
			index = A.getColumnDim()-1;
			for(int i=0; i<kernDim; i++){
				RationalMatrix m = RationalMatrixUtil.getNullMatrix(A.getColumnDim(), 1, A.getView(), this);
				// Vector i gets a 1 at row n-1-i. For example, with n=4 and kernel dimension 2,
				// the ones land at rows 3 and 2.
				m.setValueAt(m.getRowDim()-1-i, 0, new RationalNumber(1L,1L,A.getView(),this));
				generalSolution.add(m);
			}
			
			if(b.getRowDim() != A.getColumnDim()){	
				// Multiplying by a columns-by-rows identity cuts or pads b and A to exactly n
				// rows.
				RationalMatrix id =	RationalMatrixUtil.getIdentityMatrix(A.getColumnDim(), b.getRowDim(), A.getView(), this);
				this.b = RationalMatrixUtil.mul(id,b);
				id = RationalMatrixUtil.getIdentityMatrix(A.getColumnDim(), A.getRowDim(), A.getView(), this);
				this.A = RationalMatrixUtil.mul(id,A);
			}else{
				this.b = b.clone();
			}
			
			// Puts a 1 on the diagonal of the last kernDim rows so that every row has a pivot.
			for(int i=A.getColumnDim()-1; i>A.getColumnDim()-1-kernDim; i--){
				this.A.setValueAtIntern(i, i, new RationalNumber(1L,1L,A.getView(), this));
			}
			this.x = x.clone();
			this.A.setIndexPivot(A.getColumnDim());
			
			history.lastElement().x = this.x;
			saveGeneralSolutionToHistory();

			this.initGLS(false);
			
			return true;
		}else{
			// The system is square with full rank: back substitution works on copies of the
			// displayed b and x.
			index = A.getColumnDim()-1;
			this.b = b.clone();
			this.x = x.clone();
			history.lastElement().x = this.x;
			return false;
		}
	}

	private void solveStep(RationalMatrix A, RationalMatrix b) throws MatrixException, NotANumberException, PolynomException{
		// Each diagonal position takes two calls: one divides its row by the pivot, the next
		// clears the entries above it. For example, with 2x2 and A(1,1)=2: divide, clear (0,1),
		// then index 0 is finished.
		if(A.getVauleAt(index, index).compareTo(RationalNumber.ONE) != 0){
			for (int i = 0; i < b.getColumnDim(); i++)
				b.setValueAt(index, i, b.getVauleAt(index, i).div(A.getVauleAt(index, index)));

			for (RationalMatrix m : generalSolution) {
				m.setValueAt(index, 0, m.getVauleAt(index, 0).div(A.getVauleAt(index, index)));
			}
			
			A.setValueAtIntern(index, index, new RationalNumber(1L,1L,A.getView(),this));
			
			// In row 0 there is nothing above the pivot to clear, so dividing finishes the solve.
			if(index == 0){
				A.setSolved(true);
				index--;
			}
		}else{
			for(int i=index-1; i>=0; i--){
				b.subIntern(index, i, A.getVauleAt(i, index));
				
				for(RationalMatrix m : generalSolution)
					m.subIntern(index, i, A.getVauleAt(i, index));
				
				A.setValueAtIntern(i, index, new RationalNumber(0L,1L,A.getView(),this));
			}
			index--;
			// After the first row the system is complete.
			if(index == -1)
				A.setSolved(true);
		}
		
		this.A = A;
		this.b = b;
	}

	@Override
	protected void newGLSImpl() {
		// Runs in newGLS before x is built and the history is reset, so every new system starts at
		// -2 with no kernel vectors.
		A.addRationalMatrixListener(panelParameter);
		index = -2;
		generalSolution.removeAllElements();
	}

	@Override
	protected void removeStepFromHistoryImpl() {
		// The new last entry holds the state from before the removed step.
		if(history.lastElement().generalSolution != null)
			generalSolution = history.lastElement().generalSolution;
		else
			generalSolution = new Vector<RationalMatrix>();

		index = history.lastElement().index;
	}

	@Override
	protected void addSteppToHistory() {
		this.saveGeneralSolutionToHistory();
		history.lastElement().index = index;
	}
	
	private void saveGeneralSolutionToHistory(){
		// The current vectors stay with the older entry in history colours. The latest entry and
		// all later work use clones.
		if(history == null || history.size() == 0) return;
		
		Vector<RationalMatrix> v = new Vector<RationalMatrix>();
		
		for(RationalMatrix m : generalSolution){
			m.setBackground(AppletGaussAlgorithmus.COLOR_HISTORY);
			m.setFont(AppletGaussAlgorithmus.FONT_HISTORY);
			v.add(m.clone());
		}
		
		history.lastElement().generalSolution = v;
		generalSolution = v;
	}
}
