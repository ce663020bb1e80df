/*
 * Tests RationalNumber arithmetic, elimination and solving on RationalMatrix, and the
 * RationalMatrixUtil and MatrixAttributes helpers. Matrices are built from long arrays through r
 * and m and compared as strings through str. An elimination is checked by multiplying its factors
 * back together and comparing the product with the input.
 */
package uibk.mtk.math.rational;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.math.BigInteger;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import uibk.mtk.math.NotANumberException;
import uibk.mtk.math.polynom.Polynom;

class RationalTest {

	/**
	 * Builds the fraction z/n. A zero denominator throws NotANumberException.
	 */
	static RationalNumber r(long z, long n) throws NotANumberException {
		return new RationalNumber(z, n, 0, null);
	}

	/**
	 * Every entry becomes the whole number v/1. All rows must be as long as the first row, and the
	 * array must not be empty.
	 */
	static RationalMatrix m(long[][] values) throws Exception {
		RationalNumber[][] data = new RationalNumber[values.length][values[0].length];
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[0].length; j++)
				data[i][j] = r(values[i][j], 1);
		return new RationalMatrix(data);
	}

	/** rows separated by ';', entries by ' ' */
	static String str(RationalMatrix m) {
		// trim drops the outer whitespace, spaces before each newline turn into ';', and runs of
		// spaces collapse into a single space.
		return m.toString().trim().replaceAll(" +\n", ";").replaceAll("  +", " ");
	}

	@Test
	void arithmeticCancelsDown() throws Exception {
		assertEquals("3/4", r(6, 8).toString());
		assertEquals("-1/2", r(2, -4).toString());
		assertEquals("5/6", r(1, 2).add(r(1, 3)).toString());
		assertEquals("1/6", r(1, 2).sub(r(1, 3)).toString());
		assertEquals("1/3", r(1, 2).mul(r(2, 3)).toString());
		assertEquals("3/4", r(1, 2).div(r(2, 3)).toString());
		// compareTo returns 1 because 1/2 > 1/3.
		assertEquals(1, r(1, 2).compareTo(r(1, 3)));
		assertEquals("5/2", r(-5, 2).abs().toString());
		assertThrows(NotANumberException.class, () -> r(1, 0));
		assertThrows(NotANumberException.class, () -> r(1, 2).div(r(0, 1)));
	}

	@Test
	void eliminationFactorsAAndSolves() throws Exception {
		long[][] a = { { 0, 2, 1 }, { 1, 1, 1 }, { 2, 1, 0 } };
		for (boolean columnPivot : new boolean[] { true, false }) {
			RationalMatrix A = m(a);
			A.gaussAlgorithmus(columnPivot);
			// After gaussAlgorithmus, A itself holds the reduced matrix. The row permutation times
			// L times that matrix times the transposed column permutation must give back the
			// input.
			RationalMatrix plu = RationalMatrixUtil.mul(RationalMatrixUtil.mul(A.getPermuttationZeilen(), A.getL()), A);
			plu = RationalMatrixUtil.mul(plu, RationalMatrixUtil.transpose(A.getPermuttationSpalten()));
			assertEquals(str(m(a)), str(plu));
		}
		RationalMatrix A = m(new long[][] { { 1, 1, 1 }, { 1, -1, -1 }, { -1, -2, 1 } });
		A.gaussAlgorithmus(false);
		RationalMatrix b = m(new long[][] { { 1 }, { -2 }, { -1 } });
		// The clone is taken after elimination but before any solving.
		RationalMatrix half = A.clone();
		assertEquals("-1/2;1;1/2", str(A.solve(b)));
		// A second solve gives the same answer as the first.
		assertEquals("-1/2;1;1/2", str(A.solve(b)));
		// a clone taken while x is half filled goes on to the same solution
		half.initSolve(null, b);
		half.solveStep(true);
		assertEquals("-1/2;1;1/2", str(half.clone().solve(b)));
	}

	@Test
	void aClonedSymbolShowsItsExpression() throws Exception {
		BufferedImage image = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		// getGraphics returns the graphics of a 10x10 off-screen image instead of those of a
		// screen.
		JPanel parent = new JPanel() {
			public Graphics getGraphics() {
				return image.getGraphics();
			}
		};
		RationalNumber x = new RationalNumber(new Polynom("x[1]"), new Polynom(BigInteger.ONE), RationalNumber.SYMBOL_VIEW, parent);
		// The clone's first child must be a JLabel that shows the polynomial text.
		assertEquals("x[1]", ((JLabel) x.clone().getComponent(0)).getText());
	}

	@Test
	void matrixUtilities() throws Exception {
		RationalMatrix M = m(new long[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		assertEquals("1 4;2 5;3 6", str(RationalMatrixUtil.transpose(M)));
		// M·Mᵀ: 1+4+9 = 14, 4+10+18 = 32 and 16+25+36 = 77.
		assertEquals("14 32;32 77", str(RationalMatrixUtil.mul(M, RationalMatrixUtil.transpose(M))));
		// A 2x3 matrix cannot be multiplied by another 2x3 matrix.
		assertThrows(MatrixException.class, () -> RationalMatrixUtil.mul(M, M));
		RationalMatrix L = m(new long[][] { { 2, 0 }, { 1, 1 } });
		// Forward substitution: 2y1 = 2 gives y1 = 1, then y1+y2 = 3 gives y2 = 2.
		assertEquals("1;2", str(RationalMatrixUtil.forwordInsert(L, m(new long[][] { { 2 }, { 3 } }))));
		RationalMatrix U = m(new long[][] { { 4, 1 }, { 0, 2 } });
		// Back substitution: 2x2 = 4 gives x2 = 2, then 4x1+2 = 6 gives x1 = 1.
		assertEquals("1;2", str(RationalMatrixUtil.backwardInsert(U, m(new long[][] { { 6 }, { 4 } }))));
		// An upper triangular matrix is rejected by forwordInsert.
		assertThrows(MatrixException.class,
				() -> RationalMatrixUtil.forwordInsert(U, m(new long[][] { { 2 }, { 3 } })));
		// 2x+2y = 3 contradicts twice x+y = 1, so the system has no solution.
		MatrixException e = assertThrows(MatrixException.class, () -> RationalMatrixUtil.isSolveAble(
				m(new long[][] { { 1, 1 }, { 2, 2 } }), m(new long[][] { { 1 }, { 3 } }), 0));
		assertEquals("Das Gleichungssystem hat keine Lösung.", e.getMessage());
	}

	@Test
	void rankAndKernelBasis() throws Exception {
		MatrixAttributes attributes = new MatrixAttributes(m(new long[][] { { 1, 2, 3 }, { 2, 4, 6 }, { 1, 1, 1 } }));
		// The rows give rank 2, so the kernel of the 3x3 matrix has dimension 3-2 = 1. Its basis
		// vector is (1,-2,1) scaled by -1/2, and the determinant is 0.
		assertEquals(2, attributes.getRank());
		assertEquals(1, attributes.getKernDim());
		assertEquals("-1/2;1;-1/2", str(attributes.getBasisKern().get(0)));
		assertEquals("0", attributes.getDet().toString());
		attributes = new MatrixAttributes(m(new long[][] { { 1, 2, 3 }, { 2, 4, 7 } }));
		assertEquals("2x3", attributes.getDim());
		assertEquals(2, attributes.getRank());
		// Subtracting twice row 1 forces x3 = 0, which leaves x1 = -2x2. Scaled to x1 = 1, the
		// vector is (1,-1/2,0).
		assertEquals("1;-1/2;0", str(attributes.getBasisKern().get(0)));
		// A non-square matrix has no determinant.
		assertThrows(MatrixException.class, attributes::getDet);
	}

	@Test
	void determinantKeepsTheSignOfTheSwaps() throws Exception {
		// Cofactors along the first row: 1·4 - 1·8 + 1·8 = 4.
		assertEquals("4", new MatrixAttributes(m(new long[][] { { 1, 1, 1 }, { 2, 4, 3 }, { 0, 4, 4 } })).getDet().toString());
		// One row swap flips the sign, so the determinant is -1.
		assertEquals("-1", new MatrixAttributes(m(new long[][] { { 0, 1 }, { 1, 0 } })).getDet().toString());
		// Swapping rows 1 and 3 makes the matrix diagonal, and the sign flip gives -(1·2·3) = -6.
		assertEquals("-6", new MatrixAttributes(m(new long[][] { { 0, 0, 1 }, { 0, 2, 0 }, { 3, 0, 0 } })).getDet().toString());
		// 1·(-3) - 1·0 + 1·(-3) = -6.
		assertEquals("-6", new MatrixAttributes(m(new long[][] { { 1, 1, 1 }, { 1, -1, -1 }, { -1, -2, 1 } })).getDet().toString());
	}
}
