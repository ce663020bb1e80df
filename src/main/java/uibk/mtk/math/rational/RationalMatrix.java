package uibk.mtk.math.rational;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;
import uibk.mtk.swing.base.MPanel;

/**
 * <p> <code>RationalMatrix</code> repräsentiert eine Matrix mit
 * <code>RationalNumber</code>-Elementen. Die Klasse besitzt einfache
 * Algorithmen, um eine Zeilenstufenform bzw. LR-Zerlegung zu berechnen
 * und Gleichungssysteme zu lösen
 * </p>
 */
public class RationalMatrix extends MPanel {
	
	static final String BUNDLE_NAME = "uibk.mtk.math.rational.messages";
	
	private Vector<RationalMatrixListener> listener = new Vector<RationalMatrixListener>();
	// Feld von Rational Number Elementen
	private RationalNumber[][] data;
	// Panelmatix f√ºr die Bordereinfärbung
	private MPanel[][] panels;
	// Matrixpanels
	private MPanel[] columns;
	//Spuenen und Zeilenanzahl
	private int rowDim = 0;
	private int columnDim = 0;
	//Darstellungsart von data
	private int view = -1;
	// Index-Pivot der Zerlegung
	int indexPivot = 0;
	// L Matrix
	private RationalMatrix L = null;
	// Permuttationsmatrix der Spaltenvertauschungen
	private RationalMatrix permutS = null;
	// Permuttationsmatrix der Zeilenvertauschungen
	private RationalMatrix permutZ = null;
	// Lösungsmatrix x
	private RationalMatrix x = null;
	// b Matrix w√§re liegt im lin. Gleichungs Algorithmus vor
	private RationalMatrix b = null;
	// gr√∂√üter Rang der Nullzeilen
	int nullRows = -1;
	// Berechnung Aufler√∂sen der Gleichung
	private int solveIndexRow = -1;
	//Lˆsungsvariable
	private int solveIndexColumn = -1;
	// ist das GLS mit Werten gef√ºllt
	private boolean isSolved = false;

	/**
	 * Erzeugt eine <code>RationalMatrix</code> mit den Rationalen Zahlen
	 * <code>data</code>
	 * 
	 * @param data
	 *            <code>RationalNumber</code>-Felder
	 * @throws MatrixException
	 */
	public RationalMatrix(RationalNumber[][] data) throws MatrixException {
		if (data == null || data[0] == null || data[0][0] == null) {
			throw new MatrixException(
					Messages.getString(BUNDLE_NAME, "RationalMatrix.0"),
					ExceptionLevel.ERROR);
		}
		this.data = data;
		rowDim = data.length;
		columnDim = data[0].length;
		view = data[0][0].getView();
		initPanels();
		intAlgorithm();
	}

	/**
	 * Erzeugt eine Rationalematrix mit rowDimension Zeilen und
	 * columnDimension Spalten
	 * 
	 * @param rowDimension
	 *            Zeilen
	 * @param columnDimension
	 *            Spalten
	 * @throws MatrixException
	 *             falls columnDimension oder rowDimension kleiner als 1. Es
	 *             sind nur Matrixen maximal der Dimension int
	 */
	public RationalMatrix(int rowDimension, int columnDimension)
			throws MatrixException {
		if (rowDimension < 1 || columnDimension < 1) {
			throw new MatrixException(
					Messages.getString(BUNDLE_NAME, "RationalMatrix.1"),
					ExceptionLevel.ERROR);
		}
		data = new RationalNumber[rowDimension][columnDimension];
		rowDim = rowDimension;
		columnDim = columnDimension;
		view = -1;
		initPanels();
		intAlgorithm();
	}

	/**
	 * Setzt Algrorithmenspezifische Daten zuruck
	 */
	private void intAlgorithm() {
		indexPivot = 0;
		isSolved = false;
		nullRows = -1;
		solveIndexRow = -1;
		solveIndexColumn = -1;
		x = null;
		b = null;
	}

	/**
	 * Erzeugen der Panels
	 */
	private void initPanels() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		panels = new MPanel[rowDim][columnDim];
		columns = new MPanel[columnDim];
		//Spaltenpanels(Boxlayout y Axis) werden erzeugt
		for (int j = 0; j < columnDim; j++) {
			columns[j] = new MPanel();
			columns[j].setLayout(new BoxLayout(columns[j], BoxLayout.Y_AXIS));
			add(columns[j]);
			//in den Spalten werden Panels(BorderLayout) erzeugt
			for (int i = 0; i < rowDim; i++) {
				panels[i][j] = new MPanel();
				panels[i][j].setLayout(new BorderLayout());
				panels[i][j]
						.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
				if (data[i][j] != null) {
					panels[i][j].add(data[i][j], BorderLayout.CENTER);
				}
				columns[j].add(panels[i][j]);

			}
		}
	}

	/**
	 * Setzen eines Wertesin der Matrix
	 * @param row Zeile des zusetzenden Wertes
	 * @param column Spalte des zusetzenden Wertes
	 * @param r neuer Wert
	 * @throws MatrixException wenn column oder row au√üerhalb der Matrixdimension
	 */
	public void setValueAt(int row, int column, RationalNumber r)
			throws MatrixException {
		// Editing a value resets every decomposition state: permutations and L go back to the
		// identity, and after listeners are told, the pivot and solve state are cleared.
		setValueAtIntern(row, column, r);
		setMatrixToIdentity(permutS);
		setMatrixToIdentity(permutZ);
		setMatrixToIdentity(L);
		for (RationalMatrixListener rml : listener) {
			rml.valueSet(new RationalMatrixEvent(this, this, row, column));
		}
		intAlgorithm();
	}

	/**
	 * Setzt den Wert inder Matrix und Transformation der Darstellungsart
	 * @param row
	 * @param column
	 * @param r
	 * @throws MatrixException
	 */
	public void setValueAtIntern(int row, int column, RationalNumber r)
			throws MatrixException {
		// Negative indices are not checked here and reach the array access directly.
		if ((r == null) || (row >= rowDim) || (column >= columnDim)) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}
		r.setFont(getFont());
		r.setBackground(getBackground());

		data[row][column] = r;
		panels[row][column].removeAll();
		panels[row][column].add(data[row][column], BorderLayout.CENTER);
		// The first value set on a matrix with no view fixes the view; later values are converted
		// to it, so all elements share one display mode.
		if (view == -1) {
			view = r.getView();
		} else if (view != r.getView()) {
			r.setView(view);
		}

	}

	/**
	 * Liefert Matrixelement
	 * @param row Zeile
	 * @param column Spalte
	 * @throws MatrixException wenn column oder row au√üerhalb der Dimension
	 * liegt
	 */
	public RationalNumber getVauleAt(int row, int column) throws MatrixException {
		if (row >= rowDim || column >= columnDim || data[row][column] == null) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}
		return  data[row][column];
	}

	/**
	 * Ein Schritt des Gau√ü Algorithmuses
	 * 
	 * @param columnPivot
	 *            ob nur Pivotisierung in der spalte gemacht werden soll
	 * @throws MatrixException
	 *             falls <code>row</code> - oder
	 *             <code>column</code> kein erlaubtes Pivotelement
	 *             bezeichnen oder das Pivotelement 0 ist
	 * @throws PolynomException
	 * @throws NotANumberException
	 */
	public void gaussStep(int row, int column, boolean columnPivot)
			throws MatrixException, NotANumberException, PolynomException {
			/* Ueberpruefen ob PIvot Element in erlaubten Bereich */
			isPivotLegal(row, column, columnPivot);
			// Zero is tested through the double value, so a chosen pivot of exactly zero is
			// refused with an INFO-level exception before any row or column is swapped.
			if (data[row][column].getDoubleValue() == 0) {
				throw new MatrixException(Messages.getString(BUNDLE_NAME,
						"RationalMatrix.3"), ExceptionLevel.INFO);
			}

			
			// The pivot is swapped into position (indexPivot, indexPivot) first, so elimination
			// below always works on the diagonal; the swaps also update permutZ, permutS and the
			// first indexPivot columns of L.
			changeRowsIntern(indexPivot, row);
			changeColumnsIntern(indexPivot, column);

			RationalNumber pivot = data[indexPivot][indexPivot];
			// Elemente unterhalb des Pivotelements eliminieren
			for (int i = indexPivot + 1; i < rowDim; i++) {
				// Quotient der Zeilen bestimmen
				RationalNumber r = data[i][indexPivot].div(pivot);
					subIntern(indexPivot, i, r);

			}
			// Only after all rows below are eliminated does the step advance; indexPivot counts
			// finished steps and marks the top-left corner of the part still to reduce.
			indexPivot++;

	}

	/**
	 * Ein Gauss-Schritt mit dem betragsgrößten erlaubten Element als Pivot
	 * 
	 * @throws PolynomException
	 * @throws NotANumberException
	 */
	public void gaussStep(boolean columnPivot) throws NotANumberException,
			MatrixException, PolynomException {
		if (!haveLigalPivot(columnPivot))
			return;

		int[] index = indexMaxValueAbs(indexPivot, indexPivot, columnPivot);

		if (data[index[0]][index[1]].getDoubleValue() == 0) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.7"), ExceptionLevel.INFO);
		}
		gaussStep(index[0], index[1], columnPivot);
	}

	/**
	 * Gauss-Algorithmus bis Zeilen/SpaltenpivotForm
	 * 
	 * @throws PolynomException
	 * @throws NotANumberException
	 */
	public RationalMatrix gaussAlgorithmus(boolean columnPivot)
			throws NotANumberException, MatrixException, PolynomException {
		while (haveLigalPivot(columnPivot)) {
			int[] index = indexMaxValueAbs(indexPivot, indexPivot,
					columnPivot);

			// A largest absolute value of zero means the remaining block is all zero, so the loop
			// ends early and returns the partly reduced matrix instead of throwing.
			if (data[index[0]][index[1]].getDoubleValue() == 0) {
				return this;
			}
			gaussStep(columnPivot);
		}
		return this;
	}

	/**
	 * Zeilen row1 und row2 tauschen
	 * 
	 * @param row1
	 * @param row2
	 * @throws MatrixException
	 */
	public void changeRows(int row1, int row2) throws MatrixException {
		changeRowsIntern(row1, row2);
		intAlgorithm();
	}

	/**
	 * Spalten col1 und col2 tauschen
	 * 
	 * @param col1
	 * @param col2
	 * @throws MatrixException
	 */
	public void changeColumns(int col1, int col2) throws MatrixException {
		changeColumnsIntern(col1, col2);
		intAlgorithm();
	}

	/**
	 * Zeilen row1 und row2 tauschen
	 * 
	 * @param row1
	 * @param row2
	 * @throws MatrixException
	 */
	private void changeRowsIntern(int row1, int row2) throws MatrixException {
		
		// permutZ is created lazily before the early return, so even an ignored swap leaves an
		// identity permutation in place.
		permutZ = getPermuttationZeilen();
		// Zeilen(vektor) tauschen mithilfe eines Hilfselements
		if (row1 == row2 || row1 < 0 || row2 < 0)
			return;
		if (row1 >= rowDim || row2 >= rowDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}

		for (int i = 0; i < columnDim; i++) {
			RationalNumber tmp = data[row1][i];
			setValueAtIntern(row1, i, data[row2][i]);
			setValueAtIntern(row2, i, tmp);
		}

		// The row swap is mirrored on the columns of permutZ, so permutZ keeps track of every row
		// exchange made so far.
		for (int i = 0; i < permutZ.columnDim; i++) {
			RationalNumber tmp = permutZ.data[i][row1];
			permutZ.setValueAtIntern(i, row1, permutZ.data[i][row2]);
			permutZ.setValueAtIntern(i, row2, tmp);
		}

		// Only the first indexPivot columns of L are swapped, because later columns still hold
		// identity entries that must stay on the diagonal.
		if (L != null) {
			for (int i = 0; i < indexPivot; i++) {
				RationalNumber tmp = L.data[row1][i];
				L.setValueAtIntern(row1, i, L.data[row2][i]);
				L.setValueAtIntern(row2, i, tmp);

			}
		}
	}

	/**
	 * Spalten col1 und col2 tauschen
	 * 
	 * @param col1
	 * @param col2
	 * @throws MatrixException
	 */
	private void changeColumnsIntern(int col1, int col2) throws MatrixException {
		permutS = getPermuttationSpalten();
		if (col1 == col2 || col1 < 0 || col2 < 0)
			return;
		if (col1 >= columnDim || col2 >= columnDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}
		for (int i = 0; i < rowDim; i++) {
			RationalNumber tmp = data[i][col1];
			setValueAtIntern(i, col1, data[i][col2]);
			setValueAtIntern(i, col2, tmp);
		}
		// Column swaps are mirrored on the rows of permutS, the opposite orientation to permutZ.
		for (int i = 0; i < permutS.rowDim; i++) {
			 RationalNumber tmp = permutS.data[col1][i];
			 permutS.setValueAtIntern(col1, i, permutS.data[col2][i]);
			 permutS.setValueAtIntern(col2, i, tmp);
		}

	}

	/**
	 * Subtrahiert das t-fache der Zeile row1 von der Zeile row2 und
	 * vermerkt den Faktor in L
	 * 
	 * @param row1
	 *            Zeile, deren Vielfaches subtrahiert wird
	 * @param row2
	 *            Zeile, von der subtrahiert wird
	 * @param t
	 *            Faktor
	 * @throws PolynomException
	 * @throws NotANumberException
	 * @throws MatrixException
	 */
	public RationalMatrix subIntern(int row1, int row2, RationalNumber t)
			throws MatrixException, NotANumberException, PolynomException {

		L = getL();
		if (row1 >= rowDim || row2 >= rowDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}
		// t-faches der Zeile row1 von Zeile row2 abziehen
		for (int i = 0; i < columnDim; i++) {
			// Row row2 becomes row2 minus t times row1 over every column; for t = 2, row1 = (1, 3)
			// and row2 = (2, 7) this gives (0, 1).
			setValueAtIntern(row2, i, data[row2][i].sub(t
					.mul(data[row1][i])));
		}
		// L
		for (int i = row1; i < L.columnDim; i++) {
			L.setValueAtIntern(row2, i, L.data[row2][i].add(t
					.mul(L.data[row1][i])));
		}
		isSolved = false;
		return this;
	}

	/**
	 * Setzt Matrix und View
	 * 
	 * @param view
	 */
	public synchronized void setView(int view) {
		if (this.view == view) {
			return;
		}
		for (int i = 0; i < rowDim; i++) {
			for (int j = 0; j < columnDim; j++) {
				if (data[i][j] != null) {
					data[i][j].setView(view);
				}
			}
		}
		this.view = view;
	}

	public int getView() {
		return view;
	}

	/**
	 * Wenn eine nicht leere Zelle angew√§hlt wird, dann wird eine Linienbordure
	 * mit Farbe c um das Panel gesetzt und eine int Liste
	 * {setI,setJ}[zeilenIndex,spaltenIndex] zur√ºckgegeben, welches die Position
	 * der Zelle enth√§lt {-1,-1} wird zur√ºckgegeben wenn der Punkt (x,y) nicht
	 * innerhalb von <code>RationalMatrix</code> liegt
	 * 
	 * @param xCordinate
	 *            koordinate
	 * @param yCordinate
	 *            koordiante
	 * @param c
	 *            Farbe
	 * @return int []{zeilenIndex,spaltenIndex} {-1,-1}
	 */
	public int[] setBorder(int xCordinate, int yCordinate, Color c) {
		int[] ret = { -1, -1 };
		if (c == null) {
			c = Color.black;
		}
		if (columns == null || panels == null || panels[0] == null
				|| panels[0][0] == null) {
			return ret;
		}
		for (int i = 0; i < rowDim; i++) {
			for (int j = 0; j < columnDim; j++) {
				int width = panels[i][j].getWidth();
				int height = panels[i][j].getHeight();
				Point p = panels[i][j].getLocation();
				// The cell's x position is taken from its column panel, because the cell location
				// is relative to that column.
				p.x = columns[j].getLocation().x;
				// The bounds are strict, so a point exactly on a cell edge selects nothing.
				if ((xCordinate > p.x && xCordinate < p.x + width)
						&& (yCordinate > p.y && yCordinate < p.y + height)) {
					panels[i][j].setBorder(BorderFactory.createLineBorder(c));
					ret[0] = i;
					ret[1] = j;
				} else {
					panels[i][j]
							.setBorder(BorderFactory.createEmptyBorder(1, 1, 1,
									1));
				}
			}
		}
		return ret;
	}

	/**
	 * Setzt eine Linienbordure mit Farbe c um die Zelle (rowIndex,columnIndex)
	 * und entfernt sie bei allen anderen Zellen. {-1,-1} wird zurückgegeben,
	 * wenn der Index nicht innerhalb von <code>RationalMatrix</code> liegt
	 * 
	 * @param rowIndex
	 *            Zeile der zu setzenden Bordure
	 * @param columnIndex
	 *            Spalte der zu setzenden Bordure
	 * @param c
	 *            Farbe
	 * @return int[] {i,j} {-1,-1}
	 */
	public int[] setBorderByIndex(int rowIndex, int columnIndex, Color c) {
		int[] ret = { -1, -1 };
		if (c == null) {
			c = Color.black;
		}
		for (int i = 0; i < rowDim; i++) {
			for (int j = 0; j < columnDim; j++) {
				if (rowIndex == i && columnIndex == j) {
					panels[i][j].setBorder(BorderFactory.createLineBorder(c));
					ret[0] = i;
					ret[1] = j;
				} else {
					panels[i][j]
							.setBorder(BorderFactory.createEmptyBorder(1, 1, 1,
									1));
				}
			}
		}
		return ret;
	}

	/**
	 * Sucht den Index, an welchem der betragsmäßig größte Wert der Matrix
	 * steht. Auf <code>data</code> wird keine Veränderung durchgeführt.
	 * 
	 * @return Koordinaten {zeilenIndex,spaltenIndex} des Maximalwertes
	 * @throws PolynomException
	 * @throws NotANumberException
	 */
	public int[] indexMaxValueAbs() throws NotANumberException,
			MatrixException, PolynomException {
		return indexMaxValueAbs(0, 0, false);
	}

	/**
	 * Folgende index-Parameter bestimmen ab welcher Stelle in der Matrix
	 * gesucht werden soll
	 * 
	 * @param i
	 *            Startzeile
	 * @param j
	 *            Startspalte
	 * @param searchOneColumn
	 *            nur in der Spalte j suchen
	 * @return indexMax
	 * @throws PolynomException
	 * @throws MatrixException
	 * @throws NotANumberException
	 */
	public int[] indexMaxValueAbs(int i, int j, boolean searchOneColumn)
			throws NotANumberException, MatrixException, PolynomException {
		int[] ret = { -1, -1 };
		if (data == null || data[0] == null || data[0][0] == null) {
			return ret;
		}
		if (i >= rowDim || j >= columnDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}
		int cD = columnDim;
		if (searchOneColumn) {
			// Limiting cD to j + 1 restricts the search to column j.
			cD = j + 1;
		}
		RationalNumber max = null;
		for (int i1 = i; i1 < rowDim; i1++) {
			for (int j1 = j; j1 < cD; j1++) {
				if (data[i1][j1] == null) {
					continue;
				}
				if (max == null) {
					max = data[i1][j1].abs();
					ret[0] = i1;
					ret[1] = j1;
					continue;
				}
				// Only a strictly greater absolute value replaces the maximum, so on ties the
				// first entry in row-major order is kept.
				if (data[i1][j1].abs().compareTo(max) == 1) {
					max = data[i1][j1].abs();
					ret[0] = i1;
					ret[1] = j1;
				}
			}
		}
		return ret;
	}

	/**
	 * Liefert Spaltendimension der Matrix
	 * 
	 * @return Spalten
	 */
	public int getColumnDim() {
		return columnDim;
	}

	/**
	 * Liefert Zeilendiminsion der Matrix
	 * 
	 * @return Zeilen
	 */
	public int getRowDim() {
		return rowDim;
	}

	/**
	 * Löst das Gleichungssystem in der Form AX=B mit dieser Matrix als
	 * Koeffizientenmatrix
	 * 
	 * @param b
	 * @return Lösungsmatrix x
	 * 
	 * @throws PolynomException
	 * @throws NotANumberException
	 * @throws MatrixException
	 */
	public RationalMatrix solve(RationalMatrix b) throws MatrixException,
			NotANumberException, PolynomException {
		// Passing null lets initSolve build a fresh solution matrix of size columnDim by
		// b.columnDim; a matrix already solved returns the solution it holds.
		initSolve(null, b);
		while (!isSolved()) {
			solveStep(true);
		}
		return this.x;
	}

	/**
	 * Initialiserung des Gleichungsalgorithmuses
	 * 
	 * @param x
	 *            <code>null</code> oder gegebene Matrix mit passender
	 *            Dimension
	 * @param b
	 * @throws PolynomException
	 * @throws NotANumberException
	 * @throws MatrixException
	 */
	public void initSolve(RationalMatrix x, RationalMatrix b)
			throws NotANumberException, MatrixException, PolynomException {
		// Algorithmus schon l√§ufendf
		if (solveIndexRow != -1)
			return;

		// wird nur fortgesetzt wenn korrekte b-Matrix geliefert wird
		if (getRowDim() != b.getRowDim()) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.4"), ExceptionLevel.ERROR);
		}
		// b wird nach permuttation umgeformt
		RationalMatrix T = RationalMatrixUtil.transpose(getPermuttationZeilen().clone());
		RationalMatrix Tb = RationalMatrixUtil.mul(T, b);
		// Vorw√§rtseinsetzen liefert b
		this.b = RationalMatrixUtil.forwordInsert(getL(), Tb);
		// Rang = Anzahl der Diagonalelemente ungleich 0
		int min = columnDim < rowDim ? columnDim : rowDim;
		int i;
		for (i = 0; i < min; i++) {
			if (getVauleAt(i, i).getDoubleValue() == 0)
				break;
		}
		// berechnet maximale Zahl von Nullzeilen die linke Seite
		int rank = i;
		nullRows = RationalMatrixUtil.isSolveAble(this, this.b,
				columnDim - rank);
		if (x != null) {
			this.x = x;
		} else {
			this.x = initXMatrix(this.b);
		}
		// Back substitution starts at the last row that is not a null row; if no such row exists
		// the system counts as already solved.
		solveIndexRow = rowDim - 1 - nullRows;
		solveIndexColumn = 0;
		if (solveIndexRow < 0) {
			isSolved = true;
		}

	}

	/**
	 * Nach Init muss solveStep solange gerufen werden bis der L√∂sungsvektor
	 * gef√ºllt ist
	 * 
	 * @return x mit Gleichungsl√∂sungen
	 * @throws MatrixException
	 * @throws PolynomException
	 */
	public RationalMatrix solveStep(boolean permutX) throws MatrixException,
			NotANumberException, PolynomException {
		if (isSolved)
			return x;
		RationalNumber sum = new RationalNumber(0L, 1L, view, this);

		// This sums the already known unknowns to the right of the current diagonal entry; it runs
		// backwards from the last column.
		for (int j = columnDim - 1; j > solveIndexRow; j--) {
			sum = sum.add(getVauleAt(solveIndexRow, j).mul(
					x.getVauleAt(j, solveIndexColumn)));
		}
		x.setValueAt(solveIndexRow, solveIndexColumn, b.getVauleAt(
				solveIndexRow, solveIndexColumn).sub(sum).div(
				getVauleAt(solveIndexRow, solveIndexRow)));

		// When row 0 is reached, the next column of b is started again from the bottom usable row.
		if (solveIndexRow == 0) {
			solveIndexRow = rowDim - 1 - nullRows;
			solveIndexColumn++;
		} else
			solveIndexRow--;

		// After the last column of b, x is multiplied by the transpose of permutS so the unknowns
		// return to their original order, undoing column swaps.
		if (solveIndexColumn == b.columnDim) {
			if (permutX) {
				x = RationalMatrixUtil.mul(RationalMatrixUtil.transpose(permutS), x);
			}
			isSolved = true;
		}
		return x;
	}

	/**
	 * Liefert Permuttationsmatrix der Spaltenvertauschungen
	 * 
	 * @return S
	 * @throws MatrixException
	 */
	public RationalMatrix getPermuttationSpalten() throws MatrixException {
		if (permutS == null) {
			permutS = RationalMatrixUtil.getIdentityMatrix(columnDim,
					columnDim, view, this);
		}
		return permutS;
	}

	/**
	 * Liefert Permuttationsmatrix der Zeilenvertauschungen
	 * 
	 * @return Z
	 * @throws MatrixException
	 */
	public RationalMatrix getPermuttationZeilen() throws MatrixException {
		if (permutZ == null) {
			permutZ = RationalMatrixUtil.getIdentityMatrix(rowDim, rowDim, view,
					this);
		}
		return permutZ;
	}

	/**
	 * Liefert die L-Matrix der Zerlegung
	 * 
	 * @return L
	 * @throws MatrixException
	 */
	public RationalMatrix getL() throws MatrixException {
		if (L == null) {
			L = RationalMatrixUtil.getIdentityMatrix(rowDim, rowDim, view, this);
		}
		return L;
	}

	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		if (c == null || data == null) {
			return;
		}
		for (int i = 0; i < rowDim; i++) {
			for (int j = 0; j < columnDim; j++) {
				if (data[i][j] != null) {
					data[i][j].setBackground(c);
				}
				panels[i][j].setBackground(c);
			}
		}
	}

	@Override
	public void setFont(Font f) {
		super.setFont(f);
		if (f == null || data == null) {
			return;
		}
		for (RationalNumber[] row : data) {
			if (row == null) {
				continue;
			}
			for (RationalNumber r : row) {
				if (r == null) {
					continue;
				}
				r.setFont(f);
			}
		}
	}

	@Override
	public RationalMatrix clone() {
		try {
			// An unset cell stays unset in the copy.
			RationalMatrix r = new RationalMatrix(rowDim, columnDim);
			for (int i = 0; i < rowDim; i++) {
				for (int j = 0; j < columnDim; j++) {
					if (this.data[i][j] != null)
						r.setValueAtIntern(i, j, this.data[i][j].clone());
				}
			}
			// The copy keeps the pivot and solve progress so that a cloned matrix can continue the
			// same algorithm. x is filled from the bottom during back substitution; like every
			// matrix here, its clone keeps the unset cells.
			r.indexPivot = indexPivot;
			if (L != null)
				r.L = L.clone();
			if (permutS != null)
				r.permutS = permutS.clone();
			if (permutZ != null)
				r.permutZ = permutZ.clone();
			if (b != null)
				r.b = b.clone();
			if (x != null)
				r.x = x.clone();
			r.solveIndexRow = solveIndexRow;
			r.solveIndexColumn = solveIndexColumn;
			r.nullRows = nullRows;
			r.isSolved = isSolved;

			return r;
		} catch (MatrixException e) {
			return null;
		}

	}

	@Override
	public String toString() {
		String s = "";
		for (RationalNumber[] row : data) {
			for (RationalNumber r : row) {
				if (r == null) {
					continue;
				}
				s += r.toString() + "  ";
			}
			s += "\n";
		}
		return s;
	}

	/**
	 * Liefert den maximalen Pivotindex F√ºr die Matrix
	 * 
	 * @return index
	 */
	public int getIndexPivot() {
		return indexPivot;
	}

	/**
	 * Schaut in der Matrix, ob weiterhin andere Pivotelemente in der Matrix
	 * aktzeptiert werden
	 * 
	 * @return <code>boolean</code>
	 */
	public boolean haveLigalPivot(boolean onlyColumns) {
		// No pivot is possible once indexPivot reaches the smaller dimension; with onlyColumns
		// only the current column indexPivot is scanned, where column pivoting takes its pivot.
		int min = rowDim < columnDim ? rowDim : columnDim;
		if (indexPivot >= min)
			return false;
		int cD = columnDim;
		if (onlyColumns) {
			cD = indexPivot + 1;
		}

		for (int i = indexPivot; i < rowDim; i++) {
			for (int j = indexPivot; j < cD; j++) {
				if (data[i][j].getDoubleValue() != 0)
					return true;
			}

		}
		return false;
	}

	public void isPivotLegal(int gsRow, int gsColumn, boolean onlyColumn)
			throws MatrixException {
		if (gsRow >= rowDim || gsColumn >= columnDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.2"), ExceptionLevel.ERROR);
		}

		if (onlyColumn) {
			// With column pivoting the pivot must sit in column indexPivot, at or below row
			// indexPivot.
			if ((gsRow < indexPivot) || (gsColumn != indexPivot)) {
				throw new MatrixException(Messages.getString(BUNDLE_NAME,
						"RationalMatrix.3"), ExceptionLevel.INFO);
			}
		} else if ((gsRow < indexPivot) || (gsColumn < indexPivot)) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.3"), ExceptionLevel.INFO);
		}
		if (indexPivot >= rowDim || indexPivot >= columnDim) {
			throw new MatrixException(Messages.getString(BUNDLE_NAME,
					"RationalMatrix.7"), ExceptionLevel.INFO);
		}
	}

	public boolean isSolved() {
		return isSolved;
	}

	public void setSolved(boolean b) {
		isSolved = b;
	}

	/**
	 * Entries that fail to build are only printed, so the matrix can stay partly reset.
	 */
	private RationalMatrix setMatrixToIdentity(RationalMatrix m) {
		if (m == null) {
			return null;
		}
		for (int i = 0; i < m.rowDim; i++) {
			for (int j = 0; j < m.columnDim; j++) {
				try {
					RationalNumber r = (i == j) ? new RationalNumber(1L, 1L, m
							.getView(), this) : new RationalNumber(0L, 1L, m
							.getView(), this);
					m.setValueAtIntern(i, j, r);
				} catch (NotANumberException e) {
					e.printStackTrace();
				} catch (MatrixException e) {
					e.printStackTrace();
				}
			}
		}
		return m;
	}

	public void addRationalMatrixListener(RationalMatrixListener rml) {
		listener.add(rml);
	}

	public void removeRationalMatrixListener(RationalMatrixListener rml) {
		listener.remove(rml);
	}

	public RationalMatrix initXMatrix(RationalMatrix b) throws MatrixException {
		if (b == null) {
			return null;
		}
		RationalMatrix x = new RationalMatrix(columnDim, b.columnDim);
		// Building x resets solveIndexRow, so initSolve must assign it afterwards, as it does.
		solveIndexRow = -1;
		return x;
	}

	public int getSolveIndexRow() {
		return solveIndexRow;
	}

	public void setIndexPivot(int indexPivot) {
		this.indexPivot = indexPivot;
	}

}
