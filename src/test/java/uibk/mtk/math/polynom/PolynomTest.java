/*
 * Checks Polynom printing after arithmetic. Cancelled terms must vanish without leaving a stray
 * '+', equal powers must merge into a single term, and constants must multiply out. A term ending
 * in a power prints with a trailing space, as the expected strings show.
 */
package uibk.mtk.math.polynom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigInteger;

import org.junit.jupiter.api.Test;

class PolynomTest {

	@Test
	void cancelledTermsLeaveNoDanglingPlus() throws Exception {
		Polynom x = new Polynom("x");
		// (x+1)(x-1) = x^2-1, because the two x terms cancel.
		assertEquals("-1+x^2 ", x.add(BigInteger.ONE).multiply(x.subtract(BigInteger.ONE)).toString());
		assertEquals("1", x.add(BigInteger.ONE).add(x.multiply(BigInteger.valueOf(-1))).toString());
		assertEquals("0", x.subtract(new Monom("x", BigInteger.ONE)).toString());
	}

	@Test
	void equalPowersMultiplyIntoOne() throws Exception {
		Polynom x = new Polynom("x");
		Polynom x2 = x.multiply(x);
		assertEquals("x^4 ", x2.multiply(x2).toString());
		// Multiplying by x twice must give the same single x^4 term as squaring x^2.
		assertEquals("x^4 ", x2.multiply(x).multiply(x).toString());
		assertEquals("7", new Polynom(BigInteger.TWO).multiply(new Polynom(BigInteger.valueOf(3))).add(BigInteger.ONE).toString());
	}
}
