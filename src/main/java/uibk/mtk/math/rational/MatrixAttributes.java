/*
 * Computes, once at construction, the dimensions, determinant, rank and a kernel basis of a
 * rational matrix, and afterwards only hands the stored results out. The constructor clones the
 * input, runs gaussAlgorithmus on the copy, and reads everything from the eliminated copy and its
 * row and column permutation matrices; sign turns each permutation into +1 or -1 for the
 * determinant.
 */
package uibk.mtk.math.rational;

import java.util.Vector;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.lang.Messages;
import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.PolynomException;

public class MatrixAttributes {

	static final String BUNDLE_NAME = "uibk.mtk.math.rational.messages"; //$NON-NLS-1$

	

	private final RationalMatrix m;

	private final RationalNumber det;

	private final int columnDim;

	private final int rowDim;

	private final int rank;

	private final int kernDim;

	private final Vector<RationalMatrix> basisKern = new Vector<RationalMatrix>();

	/**
	 * Computes dimension, determinant, rank and a kernel basis of the given matrix.
	 */
	public MatrixAttributes(RationalMatrix A) throws NotANumberException, MatrixException, PolynomException {
		
		if(A==null)
			throw new MatrixException("Ungültige Matrix",ExceptionLevel.ERROR);
		{
			m = A.clone();
			m.gaussAlgorithmus(false);
			/** Spaltendimension der Original-Matrix */
			columnDim = m.getColumnDim();
			/** Zeilendimension der Original-Matrix */
			rowDim = m.getRowDim();
			/** Determinante der Original-Matrix; null - nicht berechnet */
			if (columnDim == rowDim) {
				RationalNumber det = new RationalNumber(m.getView(), m);
				
				// After elimination the determinant is taken as the product of the diagonal
				// entries, times the signs of the row and the column permutation.
				for (int i = 0; i < columnDim; i++) {
					det = det.mul(m.getVauleAt(i, i));
					
				}
				// Each row or column swap flips the determinant's sign, so both permutation signs
				// are multiplied in; e.g. one row swap and no column swap gives -1.
				int sign = sign(m.getPermuttationZeilen()) * sign(m.getPermuttationSpalten());
				this.det = det.mul(new RationalNumber(sign, 1L, m.getView(), m));
			} else
				this.det = null;

			/** Rang der Original-Matrix */
			final int min = columnDim < rowDim ? columnDim : rowDim;
			int i;
			// Counts diagonal entries from the top left until the first zero, e.g. diagonal 2, 5,
			// 0 in a 3x3 gives rank 2 and kernDim 1.
			for (i = 0; i < min && m.getVauleAt(i, i).getDoubleValue()!=0; i++);
			this.rank = i;
			kernDim = columnDim - rank;
			if (kernDim > 0) {
				try {
					RationalMatrix x = RationalMatrixUtil.getNullMatrix(m.getColumnDim(), kernDim,
										RationalNumber.OFF_VIEW, null);
					// Free unknowns get an identity pattern in the last rows, placed in reverse:
					// for 4 columns and kernDim 2, entries (3,0) and (2,1) are set to 1.
					for (int k = 0; k < kernDim; k++)
						x.setValueAt(x.getRowDim() - k - 1, k, new RationalNumber(1L, 1L,
										RationalNumber.OFF_VIEW, null));

					RationalMatrix b = RationalMatrixUtil.backwardInsert(m, x, kernDim,
							RationalMatrixUtil.getNullMatrix(m.getRowDim(),
									x.getColumnDim(), RationalNumber.OFF_VIEW, null));
					// Multiplying by the transposed column permutation returns the unknowns to the
					// input's column order.
					RationalMatrix T = RationalMatrixUtil.transpose(m
							.getPermuttationSpalten());
					b = RationalMatrixUtil.mul(T, b);
					
					for (int j = 0; j < b.getColumnDim(); j++) {
						basisKern.add(RationalMatrixUtil.getSubMatrix(b, 0, b
								.getRowDim() - 1, j, j));
					}

				} catch (Exception e) {
					// Any failure is printed and not rethrown, so basisKern keeps only the vectors
					// added before it.
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Sign of a permutation matrix: +1 for an even, -1 for an odd number of swaps.
	 */
	private static int sign(RationalMatrix p) throws MatrixException {
		// Reads perm[i] as the column of the nonzero entry in row i, then swaps elements into
		// place, flipping the sign per swap; e.g. perm {1, 2, 0} needs two swaps and gives +1.
		int n = p.getRowDim();
		int[] perm = new int[n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				if (p.getVauleAt(i, j).getDoubleValue() != 0)
					perm[i] = j;
		int sign = 1;
		for (int i = 0; i < n; i++)
			while (perm[i] != i) {
				int k = perm[i];
				perm[i] = perm[k];
				perm[k] = k;
				sign = -sign;
			}
		return sign;
	}

	public int getColumnDim() {
		return columnDim;
	}

	public RationalNumber getDet() throws MatrixException {
		if (m.getColumnDim() != m.getRowDim() || det == null)
			throw new MatrixException(
					Messages.getString(BUNDLE_NAME, "RationalValues.0"), ExceptionLevel.ERROR); //$NON-NLS-1$

		return det;
	}

	public int getKernDim() {
		return kernDim;
	}

	public int getRank() {
		return rank;
	}

	public int getRowDim() {
		return rowDim;
	}

	public String getDim(){
		return rowDim+"x"+columnDim;
	}

	public String toString(){
		String ret = "Dim: "+getDim()+"; Det: "+det+"; rank: "+rank+"; kernDim: "+kernDim+"\nBasis Kern: \n";
		for(RationalMatrix mat:basisKern){
			ret+=mat.toString();
		}
		return ret;
	}
	
	public Vector<RationalMatrix> getBasisKern() {
		return basisKern;
	}
}
