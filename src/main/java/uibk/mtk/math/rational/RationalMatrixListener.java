package uibk.mtk.math.rational;

import java.util.EventListener;

/**
 * Called only from setValueAt, after a value has been stored and the decomposition state reset.
 */
public interface RationalMatrixListener extends EventListener{
	/**
	 * Wird gerufen, wenn ein Matrixelement gesetzt wurde.
	 * @param rme
	 */
	public void valueSet(RationalMatrixEvent rme);
}
