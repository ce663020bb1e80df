/*
 * Exercises the Misc string parsers: constant expressions, bracketed intervals, comma-separated
 * and bracketed value lists, points, rectangles, bounded integers and rationals. It also checks
 * that empty, malformed or out-of-range text throws InputException. The name passed with each
 * input appears in the error message, as the last assertion shows.
 */
package uibk.mtk.math.parsing;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import uibk.mtk.geom.geom2d.CoordinateRect2D;
import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.lang.InputException;
import uibk.mtk.math.Interval;

class MiscTest {

	@Test
	void expressionsIntervalsAndLists() throws Exception {
		assertEquals(Math.PI / 2, Misc.parseConstantExpr("pi/2"), 1e-12);
		assertEquals(1, Misc.parseConstantExpr("sin(0)+1"), 1e-12);
		// Interval ends may be expressions, so 2^3 is evaluated to 8.
		Interval i = Misc.parseIntervall("[0, 2^3]", "I", true);
		assertEquals(0, i.start);
		assertEquals(8, i.end);
		assertArrayEquals(new double[] { 1, 2, 8 }, Misc.parseInitalValues("1, 2, 2^3", "v"));
		assertArrayEquals(new double[] { 1, 2 }, Misc.parseBracketInitalValues("(1,2)", "v"));
		// The brackets are optional, and a bare value gives a one-element array.
		assertArrayEquals(new double[] { 3 }, Misc.parseBracketInitalValues("3", "v"));
	}

	@Test
	void pointAndRectangle() throws Exception {
		Punkt2D p = Misc.parsePunkt2D("(1, -2)", "P");
		assertEquals(1, p.x);
		assertEquals(-2, p.y);
		// The arguments are xmin, xmax, ymin and ymax in that order, as the checks below show.
		CoordinateRect2D r = Misc.parseRectArea("0", "1", "-1", "pi");
		assertEquals(0, r.xmin);
		assertEquals(1, r.xmax);
		assertEquals(-1, r.ymin);
		assertEquals(Math.PI, r.ymax, 1e-12);
	}

	@Test
	void integersAndRationals() throws Exception {
		assertEquals(7, Misc.parseIntegerValue("7", "n", 1, 10));
		assertEquals("5/2", Misc.parseRationalNumberValue("5/2", "a", null, null).toString());
		// A decimal is turned into an exact fraction: -1.75 becomes -7/4.
		assertEquals("-7/4", Misc.parseRationalNumberValue("-1.75", "a", null, null).toString());
		assertEquals("3", Misc.parseRationalNumberValue("3", "a", null, null).toString());
	}

	@Test
	void emptyMalformedAndOutOfRangeInputsAreRejected() {
		assertThrows(InputException.class, () -> Misc.parseConstantExpr("2+"));
		// A constant expression may not contain a variable.
		assertThrows(InputException.class, () -> Misc.parseConstantExpr("x"));
		assertThrows(InputException.class, () -> Misc.parseIntervall("", "I", true));
		// The ends must be separated by a comma; a semicolon is rejected.
		assertThrows(InputException.class, () -> Misc.parseIntervall("[1;2]", "I", true));
		// Equal ends are rejected.
		assertThrows(InputException.class, () -> Misc.parseIntervall("[2,2]", "I", true));
		// An empty entry between two commas makes the whole list invalid.
		assertThrows(InputException.class, () -> Misc.parseInitalValues("1,,2", "v"));
		assertThrows(InputException.class, () -> Misc.parseInitalValues("  ", "v"));
		assertThrows(InputException.class, () -> Misc.parsePunkt2D("(1)", "P"));
		assertThrows(InputException.class, () -> Misc.parsePunkt2D("  ", "P"));
		// Here xmin = 1 is greater than xmax = 0.
		assertThrows(InputException.class, () -> Misc.parseRectArea("1", "0", "0", "1"));
		assertThrows(InputException.class, () -> Misc.parseRationalNumberValue("", "a", null, null));
		assertThrows(InputException.class, () -> Misc.parseRationalNumberValue("abc", "a", null, null));
		assertThrows(InputException.class, () -> Misc.parseIntegerValue("", "Zeilen", 1, 10));
		// 11 is above the upper bound 10, and the message starts with the field name and that
		// bound.
		InputException e = assertThrows(InputException.class, () -> Misc.parseIntegerValue("11", "Zeilen", 1, 10));
		assertTrue(e.getMessage().startsWith("Zeilen darf nicht größer als 10"), e.getMessage());
	}
}
