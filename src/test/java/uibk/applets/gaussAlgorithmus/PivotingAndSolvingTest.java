/*
 * Drives the Gauss applet through the Gui helper. Each test loads a system A·x = b or a numbered
 * example, presses buttons by their labels, and checks three things: the messages of the dialogs a
 * click opened, the order of the unknowns, and the solution and kernel vector of the last history
 * entry. A new Gui is built before every test and closed after it, so no state passes from one
 * test to the next.
 */
package uibk.applets.gaussAlgorithmus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static uibk.applets.gaussAlgorithmus.Gui.str;

import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Pivoting, solving and editing cases that once gave wrong results or spurious messages. */
class PivotingAndSolvingTest {

	/**
	 * The message each of Schritt, Zerlegung and Lösen must raise when the current column holds no
	 * nonzero pivot.
	 */
	private static final String NO_PIVOT = "In dieser Spalte gibt es kein Pivotelement ungleich 0 mehr.";

	private Gui gui;

	@BeforeEach
	void start() throws Exception {
		gui = new Gui();
	}

	@AfterEach
	void close() throws Exception {
		gui.close();
	}

	/** Solves in the tab and returns the dialogs' messages. */
	private List<String> solve(PanelMain p) throws Exception {
		// The tab is shown first so that the click reaches that tab's Lösen button.
		gui.show(p);
		return gui.click("Lösen");
	}

	@Test
	void columnPivotingTakesThePivotFromTheColumn() throws Exception {
		// Row 2 is twice row 1 and so is b, so the rank is 2 with x3 free. Setting x3 = 0 leaves
		// x1+2x2 = 1 and x1+x2 = 3, which gives x2 = -2 and x1 = 5. The kernel vector (1,-2,1)
		// solves x1+2x2+3x3 = 0 and x1+x2+x3 = 0.
		gui.load(new long[][] { { 1, 2, 3 }, { 2, 4, 6 }, { 1, 1, 1 } }, new long[][] { { 1 }, { 2 }, { 3 } });
		assertEquals(List.of(), solve(gui.gauss()));
		assertEquals("x[1];x[2];x[3]", str(gui.gauss().xDisplay));
		assertEquals("5;-2;0", str(gui.gauss().getBDisplay()));
		assertEquals("1;-2;1", str(gui.gauss().history.lastElement().generalSolution.get(0)));

		// In this consistent 3x2 system the first two equations agree, so every tab must give x1 =
		// x2 = 1 with no dialog.
		gui.load(new long[][] { { 1, 0 }, { 1, 0 }, { 0, 1 } }, new long[][] { { 1 }, { 1 }, { 1 } });
		for (PanelMain p : gui.applet.mainPanel) {
			assertEquals(List.of(), solve(p));
			assertEquals("1;1", str(p.getBDisplay()));
		}

		// The zero first row forces a row swap, which leaves x1+x2 = 2 with x2 free, so the
		// solution is (2,0) and the kernel vector is (-1,1).
		gui.load(new long[][] { { 0, 0 }, { 1, 1 } }, new long[][] { { 0 }, { 2 } });
		assertEquals(List.of(), solve(gui.gauss()));
		assertEquals("2;0", str(gui.gauss().getBDisplay()));
		assertEquals("-1;1", str(gui.gauss().history.lastElement().generalSolution.get(0)));
	}

	@Test
	void aZeroPivotColumnStopsColumnPivotingAndFullPivotingSolvesIt() throws Exception {
		// The first column is all zeros, so column pivoting finds no pivot at the very first step.
		long[][] a = { { 0, 1 }, { 0, 2 } };
		long[][] b = { { 1 }, { 2 } };
		gui.load(a, b);
		for (String button : new String[] { "Schritt", "Zerlegung", "Lösen" })
			assertEquals(List.of(NO_PIVOT), gui.click(button), button);
		// The three failed clicks add nothing, so the history still has exactly one entry.
		assertEquals(1, gui.gauss().history.size());

		gui.load(a, b);
		// Full pivoting swaps columns so that x2 comes first, which is why the unknowns read
		// x[2];x[1]. Then x2 = 1, x1 is free and set to 0, and the kernel points along x1.
		gui.click("Totale Pivotsuche");
		assertEquals(List.of(), gui.click("Lösen"));
		assertEquals("x[2];x[1]", str(gui.gauss().xDisplay));
		assertEquals("1;0", str(gui.gauss().getBDisplay()));
		assertEquals("0;1", str(gui.gauss().history.lastElement().generalSolution.get(0)));
	}

	@Test
	void solveEndsWithoutAnAlreadySolvedMessage() throws Exception {
		gui.loadExample(1);
		// Every tab must reach the same solution without opening a dialog.
		for (PanelMain p : gui.applet.mainPanel) {
			assertEquals(List.of(), solve(p));
			assertEquals("-1/2;1;1/2", str(p.getBDisplay()));
		}
	}

	@Test
	void pivotChoiceIsLockedAfterTheFirstStep() throws Exception {
		gui.loadExample(1);
		gui.click("Totale Pivotsuche");
		gui.show(gui.lu());
		gui.click("Schritt");
		// After one step the pivot mode is fixed, so this button is disabled. The click that
		// follows must leave full pivoting in place.
		assertFalse(gui.button("Spaltenpivotsuche").isEnabled());
		gui.click("Spaltenpivotsuche");
		assertEquals(List.of(), gui.click("Lösen"));
		assertEquals("-1/2;1;1/2", str(gui.lu().getBDisplay()));
	}

	@Test
	void pivotButtonsBeforeAndAfterLoadingKeepOneValueDialogPerClick() throws Exception {
		// Before anything is loaded, the pivot buttons open no dialog.
		assertEquals(List.of(), gui.click("Totale Pivotsuche"));
		assertEquals(List.of(), gui.click("Spaltenpivotsuche"));
		gui.loadExample(1);
		gui.click("Totale Pivotsuche");
		gui.click("Spaltenpivotsuche");
		// Cell indices are 0-based in the call and 1-based in the dialog label. A single click
		// must open exactly one value dialog.
		assertEquals(List.of("A(1,1)="), gui.mouse(gui.gauss().getA(), 0, 0, MouseEvent.BUTTON1));
	}

	@Test
	void closingTheValueDialogKeepsTheCell() throws Exception {
		gui.loadExample(1);
		assertEquals(List.of("A(2,2)="), gui.mouse(gui.gauss().getA(), 1, 1, MouseEvent.BUTTON1,
				d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING))));
		// The event comes at (0,0), yet the dialog asks for A(2,2), so the cell picked before the
		// dialog was closed is still the one being edited.
		List<String> shown = gui.run(() -> gui.gauss().mouseEvents.mouseClicked(new MouseEvent(gui.gauss().getA(),
				MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1)), Gui.value("4", "OK"));
		assertEquals(List.of("A(2,2)="), shown);
		// The value typed in the gauss tab also appears in the lu tab's A.
		assertEquals("1 1 1;1 4 -1;-1 -2 1", str(gui.lu().getA()));
	}

	@Test
	void overdeterminedSystemsEndWithMatchingSizes() throws Exception {
		gui.loadExample(7);
		assertEquals(List.of(), solve(gui.gauss()));
		// Example 7 has two right-hand sides, so the solution has two columns for each of its four
		// unknowns.
		assertEquals("x[1,1] x[1,2];x[2,1] x[2,2];x[3,1] x[3,2];x[4,1] x[4,2]", str(gui.gauss().xDisplay));
		assertEquals("-1/2 0;1/2 0;1/2 0;-1/2 0", str(gui.gauss().getBDisplay()));

		gui.load(new long[][] { { 1, 0 }, { 1, 0 }, { 0, 1 } }, new long[][] { { 1 }, { 1 }, { 1 } });
		gui.click("Totale Pivotsuche");
		assertEquals(List.of(), solve(gui.gauss()));
		// Under full pivoting the 3x2 system still gives one row per unknown, not one per
		// equation.
		assertEquals(2, gui.gauss().xDisplay.getRowDim());
		assertEquals("1;1", str(gui.gauss().getBDisplay()));
	}
}
