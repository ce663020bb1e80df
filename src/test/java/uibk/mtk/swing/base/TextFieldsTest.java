/*
 * Checks that each kind of text field parses the text set with setText into its value. Text that
 * breaks a field's bounds or syntax must make the getter throw InputException.
 */
package uibk.mtk.swing.base;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.nfunk.jep.type.Complex;

import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;

class TextFieldsTest {

	@Test
	void fieldsReadWhatIsTyped() throws Exception {
		IntegerTextField integer = new IntegerTextField(5, 0, 10, "n");
		integer.setText("3");
		assertEquals(3, integer.getValue());
		// The value follows the latest text, not the first text read.
		integer.setText("4");
		assertEquals(4, integer.getValue());

		RationalNumberTextField rational = new RationalNumberTextField(5, null, null, "a");
		rational.setText("5/2");
		assertEquals("5/2", rational.getValue().toString());

		IntervalTextField interval = new IntervalTextField(5, "I", true);
		interval.setText("[0,pi]");
		Interval i = interval.getInterval();
		assertEquals(Math.PI, i.end, 1e-12);

		InitialsTextField initials = new InitialsTextField(5, true, "v");
		initials.setText("(1,2)");
		assertArrayEquals(new double[] { 1, 2 }, initials.getValues());

		Function1DTextField function = new Function1DTextField(5, 'x');
		function.setText("x^2+1");
		// 2^2+1 = 5.
		assertEquals(5, function.getFunction().value(2), 1e-12);

		ComplexFunctionTextField complex = new ComplexFunctionTextField(5, 'z');
		// (1+i)^2 = 2i, and adding i gives 0+3i.
		complex.setText("z^2+i");
		Complex w = complex.getFunction().value(new Complex(1, 1));
		assertEquals(0, w.re(), 1e-12);
		assertEquals(3, w.im(), 1e-12);
	}

	@Test
	void badTextGivesInputException() {
		IntegerTextField integer = new IntegerTextField(5, 1, 10, "n");
		// 0 is below the lower bound 1.
		integer.setText("0");
		assertThrows(InputException.class, integer::getValue);
		Function1DTextField function = new Function1DTextField(5, 'x');
		// y is not the field's variable x.
		function.setText("y+1");
		assertThrows(InputException.class, function::getFunction);
		ComplexFunctionTextField complex = new ComplexFunctionTextField(5, 'z');
		// The expression ends after the operator.
		complex.setText("z^");
		assertThrows(InputException.class, complex::getFunction);
	}
}
