package uibk.mtk.math.rational;

import java.awt.Component;
import java.math.BigInteger;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;

/**
 * The class RationalMatrixUtil class contains different static
 * methods for the Rational Matrix algorithms like StLGS and IBGS.
 */
public final class RationalMatrixUtil {
	
	/** The name of the bundle message file */
	static final String BUNDLE_NAME = "uibk.mtk.math.rational.messages";
	
	/**
	 * This class should not be instantiated.
	 */
	private RationalMatrixUtil(){
		
	}
	
	/**
	 * Tanspose of matrix m.
	 * @param m Matrix to transpose.
	 * @return Tanspose of matrix m
	 */
	public static RationalMatrix transpose(RationalMatrix m) throws MatrixException{
		RationalMatrix r = new RationalMatrix(m.getColumnDim(), m.getRowDim());
		for (int i=0; i< m.getRowDim(); i++){
			for (int j=0; j< m.getColumnDim(); j++){
				// Entry (i,j) moves to (j,i), so a 2x3 matrix becomes a 3x2 matrix.
				r.setValueAt(j, i, m.getVauleAt(i, j));
			}
		}
		return r;
	}
	
	/**
	 * Returns the identity matrix
	 * @param rowDim
	 * @param columnDim
	 * @param view
	 * @param parentComponent
	 * @throws MatrixException
	 */
	public static RationalMatrix getIdentityMatrix(int rowDim, int columnDim, int view, Component parentComponent) throws MatrixException{
		RationalMatrix ret = new RationalMatrix(rowDim, columnDim);
		for (int i = 0; i < rowDim; i++){
			for (int j = 0; j < columnDim; j++){
				try {
					// setValueAtIntern is used to fill the matrix, so the ones and zeros are built
					// with the caller's view and parent component.
					RationalNumber r = i == j ? new RationalNumber(1L,1L, view, parentComponent) : new RationalNumber(0L,1L, view, parentComponent);
					ret.setValueAtIntern(i, j, r);
				} catch (NotANumberException e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns the null matrix
	 * @param rowDim
	 * @param columnDim
	 * @param view
	 * @param parentComponent
	 */
	public static RationalMatrix getNullMatrix(int rowDim, int columnDim, int view, Component parentComponent) throws MatrixException{
		RationalMatrix ret = new RationalMatrix(rowDim, columnDim);
		for (int i = 0; i < rowDim; i++){
			for (int j = 0; j < columnDim; j++){
				try {
					// A NotANumberException here is swallowed, which leaves that entry unset.
					ret.setValueAtIntern(i, j, new RationalNumber(0L,1L, view, parentComponent));
				} catch (NotANumberException e) {
					
				}
			}
		}
		return ret;
	}
	
	/**
	 * Matrix multiplication.
	 * @param m1 Matrix 1.
	 * @param m2 Matrix 2.
	 * @return Product of Matrix m1 and m2 (m1*m2).
	 */
	public static RationalMatrix mul(RationalMatrix m1, RationalMatrix m2) throws MatrixException, NotANumberException, PolynomException{
		if (m1.getColumnDim() != m2.getRowDim()) throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.6"), ExceptionLevel.ERROR);
		RationalMatrix r = new RationalMatrix(m1.getRowDim(), m2.getColumnDim());
		// Each entry is the sum over j of m1(i,j)*m2(j,k); for a 2x3 times 3x2 product that gives
		// a 2x2 result, with three terms per entry.
		for (int k=0; k< m2.getColumnDim(); k++){
			for (int i=0; i< m1.getRowDim(); i++){
				// The accumulator is created in OFF_VIEW with no parent component, so the view of
				// the operands is not carried into the sum.
				RationalNumber tmp = new RationalNumber(0L,1L, RationalNumber.OFF_VIEW, null);
				for (int j=0; j< m1.getColumnDim(); j++){
					tmp = m1.getVauleAt(i, j).mul(m2.getVauleAt(j, k)).add(tmp);	
				}
				r.setValueAt(i, k, tmp);
			}
		}
		return r;
	}	
	
	/**
	 * Forward insert of a lower triangle matrix.
	 * @param L 
	 * @param b
	 * @return the result vector.
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException
	 */
	public static RationalMatrix forwordInsert(RationalMatrix L, RationalMatrix b) throws MatrixException, NotANumberException, PolynomException{
		// A null L alone does not throw here; it falls through to isLowerTriangle, which returns
		// false, so the lower-triangle error is raised instead.
		if ((L == null || b == null)) {
			if (b==null)
				throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrixUtil.0"), ExceptionLevel.WARNING);
		}
		if (!isLowerTriangle(L))
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrixUtil.1"), ExceptionLevel.ERROR);
						
		RationalMatrix x = L.initXMatrix(b);
		
		for(int solveIndexColumn=0; solveIndexColumn<b.getColumnDim(); solveIndexColumn++) {
			for (int solveIndexRow=0; solveIndexRow<L.getRowDim(); solveIndexRow++) {
				RationalNumber sum = new RationalNumber(0L,1L, L.getView(), L);
				for (int j=0; j < solveIndexRow; j++){
					// The sum only uses x entries from rows above solveIndexRow, which this same
					// column pass has already solved.
					sum = sum.add(L.getVauleAt(solveIndexRow, j).mul(x.getVauleAt(j, solveIndexColumn)));
				}
				// isLowerTriangle has rejected any zero on the diagonal, so this division has a
				// nonzero divisor.
				x.setValueAt(solveIndexRow, solveIndexColumn, (b.getVauleAt(solveIndexRow,solveIndexColumn).sub(sum)).div(L.getVauleAt(solveIndexRow, solveIndexRow)));
			}
		}
		return x;
	}

	/**
	 * Backward inset of an upper triangle matrix
	 * @param U
	 * @param b
	 * @return the result vector.
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException
	 */
	public static RationalMatrix backwardInsert(RationalMatrix U, RationalMatrix b)
										throws MatrixException, NotANumberException, PolynomException{
		// Besides checking solvability, this call can run the Gauss algorithm on U, so U may be
		// reduced in place before substitution starts.
		int nullRows = isSolveAble(U,b,-1);
								
		RationalMatrix x = U.initXMatrix(b);
		
		for(int k=0; k<b.getColumnDim(); k++) {
			// Trailing zero rows are skipped; isSolveAble has already checked that b is zero
			// there, so those entries of x keep whatever initXMatrix put in them.
			for (int i=U.getRowDim()-1-nullRows; i>=0; i--) {
				RationalNumber sum = new RationalNumber(0L,1L,U.getView(),U);
				for (int j=U.getColumnDim()-1; j>i; j--) {
					sum = sum.add(U.getVauleAt(i,j).mul(x.getVauleAt(j,k)));
				} 
				// This divides by the diagonal entry U(i,i); the unique-solution check (rows minus
				// zero rows equal columns) is what keeps these pivots in use.
				x.setValueAt(i, k, (b.getVauleAt(i, k).sub(sum)).div(U.getVauleAt(i, i)));
			}
		}
		return x;
	}

	/**
	 * Backward inset of an upper triangle matrix
	 * @param U
	 * @param x
	 * @param index
	 * @param b
	 * @return the result vector.
	 * @throws MatrixException
	 * @throws NotANumberException
	 * @throws PolynomException
	 */
	public static RationalMatrix backwardInsert(RationalMatrix U, RationalMatrix x, int index, RationalMatrix b)
									throws MatrixException, NotANumberException, PolynomException{
		// Here index is passed on as given, so a positive index skips the unique-solution check,
		// and rows still on the diagonal may hold a zero pivot.
		int nullRows = isSolveAble(U,b,index);
		
		if (x==null)
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrixUtil.0"), ExceptionLevel.WARNING);
										
		if (U.getColumnDim() != x.getRowDim() || x.getColumnDim()!= b.getColumnDim())
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.6"), ExceptionLevel.WARNING);
			
		for(int k=0; k<b.getColumnDim(); k++) {
			for (int i=U.getRowDim()-1-nullRows; i>=0; i--) {
				RationalNumber sum = new RationalNumber(0L,1L,U.getView(),U);
				for (int j=U.getColumnDim()-1; j>i; j--) {
					sum = sum.add(U.getVauleAt(i,j).mul(x.getVauleAt(j,k)));
				} 
				// This writes into the caller's x, so the values x had before the call are
				// overwritten for every row that is solved.
				x.setValueAt(i, k, (b.getVauleAt(i, k).sub(sum)).div(U.getVauleAt(i, i)));
			}
		}
			
		return x;
	}
		
	/**
	 * Determines if M is a lower triangle matrix.
	 * @param M Matrix
	 * @return True if M is a lower triangle matrix, otherwise false.
	 */
	public static boolean isLowerTriangle(RationalMatrix M) throws MatrixException{
		// determine if the matrix is initialized
		if( M == null )
			return false;
		
		// determines if the matrix values are only in the lower triangle
		// and if all values on the diagonal are unequal zero
		if( M.getRowDim() != M.getColumnDim() ) 
			return false;
		
		for( int i= 0; i < M.getRowDim(); i++ ){
			// A zero on the diagonal is rejected as well, so true means the matrix is square,
			// lower triangular and has a nonzero diagonal.
			if( M.getVauleAt(i,i).getNumerator().compareTo(BigInteger.ZERO) == 0 )
				return false;
		}
		
		for( int i= 0; i < M.getRowDim(); i++ ){
			for( int j= (i+1); j < M.getColumnDim(); j++){
				if( M.getVauleAt(i,j).getNumerator().compareTo(BigInteger.ZERO) != 0 )
					return false;
			}
		}
		return true;
	}

	/**
	 * Determines if this equation system is not solveable.
	 * Means if there are null-rows in A and not null-rows in b.
	 * Or if the number of non-null rows differs from the number of
	 * columns in A, when index is 0.
	 * @param b The right side of the equation system.
	 * @param index 0 requires a unique solution; negative values are treated as 0.
	 * @return the numbers of null rows in A.
     */
    public static int isSolveAble(RationalMatrix A, RationalMatrix b, int index) throws NotANumberException, MatrixException, PolynomException{
    	// determine if the right side is initialized
		if( A == null || b == null )
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.5"), ExceptionLevel.WARNING);
		// Negative index values are folded to 0, so -1 from the plain backwardInsert still demands
		// exactly as many nonzero rows as A has columns.
		index = index < 0 ? 0 : index;
		// in order to test the a gaussAlgorithmus is necessary!
    	int min = A.getRowDim() < A.getColumnDim() ?  A.getRowDim() :  A.getColumnDim();
		// Reducing A in place is what lets the null-row scan below rely on the zero rows sitting
		// at the bottom; it only runs while the pivot index is below min(rows, columns), so
		// repeated calls do not reduce A again.
		if (A.getIndexPivot() < min) A.gaussAlgorithmus(false);
    	
		if (A.getRowDim() != b.getRowDim())
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.4"), ExceptionLevel.ERROR);
		
		// determine how many rows are null rows in this
		int nullRows = 0;
		// The scan runs from the last row upward and stops at the first row with a nonzero entry,
		// so only trailing zero rows are counted; a zero row above a nonzero one is never seen.
		for( int i= b.getRowDim()-1; i > -1; i-- ) {
			boolean rowIsNull = true;
			for( int j= A.getColumnDim()-1; j > -1; j-- ){
				RationalNumber r = A.getVauleAt(i,j); 
				if( r.getNumerator().compareTo(BigInteger.ZERO) != 0 ) {
					rowIsNull = false;
					break;
				}
			}
			if(! rowIsNull) break;
			
			nullRows++;
			// determine if all values (this(row=i) und rightside(row=i)) are null		
			for( int j= 0; j < b.getColumnDim(); j++ ){
				if( b.getVauleAt(i,j).getNumerator().compareTo(BigInteger.ZERO) != 0 ){
					// A zero row of A whose right side is nonzero in any column means 0 = c with c
					// nonzero, so the system has no solution.
					throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.9"), ExceptionLevel.WARNING);
				}
			}
		}
		// test if this is a not resolvable system  	
		if (index == 0 && A.getRowDim()-nullRows != A.getColumnDim()-index)
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.10"), ExceptionLevel.WARNING);
		return nullRows;		
    }

    /**
     * Returns a SubMatrix of A.
     * @param row1 Index of the first row.
     * @param row2 Index of the last row.
     * @param column1 Index of the first column.
     * @param column2 Index of the last column.
     * @return SubMatrix
     */
    public static RationalMatrix getSubMatrix(RationalMatrix A, int row1, int row2, int column1, int column2) throws MatrixException{
    	// determine if parameters are vaild
    	if (row2 < row1 || column2 < column1)
			throw new MatrixException(Messages.getString(BUNDLE_NAME,"RationalMatrix.10"), ExceptionLevel.WARNING);
    	
    	// Both bounds are inclusive: rows 1..3 give a result with 3 rows.
    	RationalMatrix ret = new RationalMatrix(row2-row1+1, column2-column1+1);   	
    	    	
    	for (int i=row1; i<=row2; i++){
    		for (int j=column1; j<=column2; j++){
    			// The entries are passed on by reference, not copied into new numbers.
    			ret.setValueAt(i-row1, j-column1, A.getVauleAt(i, j));
    		}
    	}
    	return ret;
    }    
}
