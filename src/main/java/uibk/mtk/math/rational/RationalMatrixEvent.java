/*
 * Carries the matrix and the row and column of a cell that was just set; RationalMatrix.setValueAt
 * creates one for each listener, passing itself as both source and matrix.
 */
package uibk.mtk.math.rational;

/**
 * <code>RationalMatrixEvent</code> dient dem Melden von
 * Wertsetzungsoperationen
 */
public class RationalMatrixEvent {
	private final Object source;
	private final RationalMatrix m;
	private final int rowIndex;
	private final int columnIndex;

	/**
	 * Arguments come row first, then column.
	 */
	public RationalMatrixEvent(Object source, RationalMatrix m, int rowIndex,
			int columnIndex) {
		this.source = source;
		this.m = m;
		this.columnIndex = columnIndex;
		this.rowIndex = rowIndex;
	}

	public RationalMatrix getM() {
		return m;
	}

	public Object getSource() {
		return source;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}
}
