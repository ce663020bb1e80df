/*
 * Drives the Gauss-elimination window end to end through the Gui helper. Each test starts a fresh
 * window through main, acts on buttons, the example box, matrix cells and dialogs, then disposes
 * the window. Matrices are compared as Gui.str strings, with rows split by ';' and entries by ' '.
 * Dialog texts come back as lists in the order they appeared. The Gauss tab is mainPanel[0], the
 * LU tab mainPanel[1], and example numbers are combo-box indices.
 */
package uibk.applets.gaussAlgorithmus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static uibk.applets.gaussAlgorithmus.Gui.str;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.appletbase.ReportingLabel;

/** What the window offers, started through main as the README's start command does. */
class AppletGaussAlgorithmusTest {

	private Gui gui;

	@BeforeEach
	void start() throws Exception {
		gui = new Gui();
	}

	@AfterEach
	void close() throws Exception {
		// Disposing matters because the next test's Gui picks a showing frame, and a leftover one
		// could be taken instead.
		gui.close();
	}

	private List<String> parameters() {
		return Gui.texts(gui.gauss().panelParameter);
	}

	@Test
	void startShowsTheWindow() {
		assertEquals("Gauß-Algorithmus und LU-Zerlegung", gui.frame.getTitle());
		for (String text : new String[] { "Startseite", "Theorie", "Info", "Schritt", "Zurück", "Zerlegung", "Lösen" })
			assertTrue(gui.button(text).isShowing(), text);
		JTabbedPane main = Gui.all(gui.frame, JTabbedPane.class, t -> t.indexOfTab("Gauß-Algorithmus") == 0).get(0);
		JTabbedPane side = Gui.all(gui.frame, JTabbedPane.class, t -> t.indexOfTab("Steuerung") == 0).get(0);
		assertEquals("LU-Zerlegung", main.getTitleAt(1));
		assertEquals("Kenngrößen", side.getTitleAt(1));
		assertTrue(Gui.all(gui.frame, ReportingLabel.class, l -> true).get(0).isShowing());
		// The side panel's fixed preferred width of 400 from AppletBase must still leave the main
		// tabs more than half the frame, and the side panel itself above 300.
		assertTrue(main.getWidth() > gui.frame.getWidth() / 2, "main panel width " + main.getWidth());
		assertTrue(side.getWidth() > 300, "control panel width " + side.getWidth());
		// Starting must not open any dialog.
		assertTrue(Gui.all(gui.frame, javax.swing.JDialog.class, d -> true).isEmpty());
	}

	@Test
	void exampleLoadsIntoBothTabsAndTheParameterPanel() throws Exception {
		assertEquals(List.of(), gui.loadExample(1));
		for (PanelMain p : gui.applet.mainPanel) {
			assertEquals("1 1 1;1 -1 -1;-1 -2 1", str(p.getA()));
			assertEquals("1;-2;-1", str(p.getBDisplay()));
		}
		assertTrue(parameters().contains("3x3"), parameters().toString());
		RationalMatrix A = gui.gauss().getA();
		gui.loadExample(0);
		// Index 0 loads nothing, so the Gauss tab keeps the very same matrix object.
		assertSame(A, gui.gauss().getA());
	}

	@Test
	void emptySystemIsCreatedAndBadSizesAreNamed() throws Exception {
		assertEquals(List.of(), gui.create("2", "3", "1"));
		for (PanelMain p : gui.applet.mainPanel) {
			assertEquals("0 0 0;0 0 0", str(p.getA()));
			assertEquals("0;0", str(p.getBDisplay()));
		}
		// Each bad size produces exactly one dialog naming the field; rows must lie in 1..10.
		assertEquals(List.of("Zeilen muss angegeben werden."), gui.create("", "3", "1"));
		assertEquals(List.of("Zeilen darf nicht kleiner als 1 sein."), gui.create("0", "3", "1"));
		assertEquals(List.of("Zeilen darf nicht größer als 10 sein."), gui.create("11", "3", "1"));
		assertEquals(List.of("Rechte Seiten muss eine natürliche Zahl sein."), gui.create("2", "3", "x"));
	}

	@Test
	void entriesAreEditedInBothTabs() throws Exception {
		gui.loadExample(1);
		RationalMatrix A = gui.gauss().getA();
		// Cell indices are 0-based while the dialog label is 1-based, so (0,1) asks for A(1,2).
		assertEquals(List.of("A(1,2)="), gui.mouse(A, 0, 1, MouseEvent.BUTTON1, Gui.value("5/2", "OK")));
		assertEquals(List.of("A(1,1)="), gui.mouse(A, 0, 0, MouseEvent.BUTTON1, Gui.value("-1.75", "OK")));
		for (PanelMain p : gui.applet.mainPanel)
			assertEquals("-7/4 5/2 1;1 -1 -1;-1 -2 1", str(p.getA()));
		// With A = [-7/4 5/2 1; 1 -1 -1; -1 -2 1] the determinant is -7/4·(-3) - 5/2·0 + 1·(-3) =
		// 9/4, so the parameter panel is recomputed after the edit.
		assertTrue(parameters().contains("9/4"), parameters().toString());

		RationalMatrix b = gui.gauss().getBDisplay();
		assertEquals(List.of("b(3,1)="), gui.mouse(b, 2, 0, MouseEvent.BUTTON1, Gui.value("3", "OK")));
		// An edit of b in the Gauss tab also reaches the LU tab.
		assertEquals("1;-2;3", str(gui.lu().getBDisplay()));

		List<String> shown = gui.mouse(A, 1, 1, MouseEvent.BUTTON1, Gui.value("abc", "OK"));
		assertEquals("A(2,2)=", shown.get(0));
		// A non-rational entry opens a second, error dialog after the value dialog.
		assertTrue(shown.get(1).startsWith("A(2,2)=abc muss eine rationale Zahl"), shown.get(1));

		// "<<" from A(1,1) wraps to A(3,3) and ">>" from there back to A(1,1). Each typed value is
		// stored in the cell its dialog named, giving A(3,3)=2, A(1,1)=1 and A(1,2)=-1.
		shown = gui.mouse(A, 0, 0, MouseEvent.BUTTON1, Gui.value("-7/4", "<<"), Gui.value("2", ">>"),
				Gui.value("1", ">>"), Gui.value("-1", "OK"));
		assertEquals(List.of("A(1,1)=", "A(3,3)=", "A(1,1)=", "A(1,2)="), shown);
		assertEquals("1 -1 1;1 -1 -1;-1 -2 2", str(gui.lu().getA()));
	}

	@Test
	void gaussStepByStepWithHistoryAndUndo() throws Exception {
		gui.loadExample(1);
		PanelMain p = gui.gauss();
		assertEquals(List.of(), gui.click("Schritt"));
		// The first step adds one history entry next to the start entry, and the start entry marks
		// the chosen pivot at (0,0).
		assertEquals(2, p.history.size());
		assertEquals(AppletGaussAlgorithmus.COLOR_PIVOT, Gui.border(p.history.get(0).A, 0, 0));
		List<String> shown = List.of();
		// The loop is capped at 20 steps so a solver that never reports being done fails instead
		// of looping forever.
		for (int i = 0; i < 20 && shown.isEmpty(); i++)
			shown = gui.click("Schritt");
		assertEquals(List.of("Das Gleichungssystem ist bereits gelöst."), shown);
		// Example 1 solves to x1=-1/2, x2=1, x3=1/2. Column pivoting keeps the unknowns in their
		// order.
		assertEquals("-1/2;1;1/2", str(p.getBDisplay()));
		assertEquals("x[1];x[2];x[3]", str(p.xDisplay));
		int rows = p.history.size();
		assertEquals(AppletGaussAlgorithmus.COLOR_SOLVE, Gui.border(p.history.get(rows - 2).A, 0, 0));
		gui.click("Zurück");
		// The first undo drops the last entry but leaves b unchanged. The second shows b before
		// the sign of the first row was fixed.
		assertEquals(rows - 1, p.history.size());
		assertEquals("-1/2;1;1/2", str(p.getBDisplay()));
		gui.click("Zurück");
		assertEquals("1/2;1;1/2", str(p.getBDisplay()));
	}

	@Test
	void gaussDecompositionAndSolve() throws Exception {
		gui.loadExample(5);
		PanelMain p = gui.gauss();
		gui.click("Zerlegung");
		assertEquals(4, p.history.size());
		// Decomposition runs all elimination steps at once, three entries after the start, and
		// leaves the upper triangle.
		assertEquals("2 4 3;0 4 4;0 0 1/2", str(p.getA()));
		gui.click("Lösen");
		assertEquals("0 -5/2;0 13/2;0 -6", str(p.getBDisplay()));

		// Each row holds the example index, the expected b after solving, and the first kernel
		// vector of the general solution, or null when none is checked.
		String[][] expected = {
				{ "2", "1/2;-1/2;0", "-1;1;1" },
				{ "4", "5;19;-6;0", "-7;-44;14;1" },
				{ "8", "1 0 1;1/6 1/6 1/2;2/3 -1/3 1", null },
		};
		for (String[] e : expected) {
			gui.loadExample(Integer.parseInt(e[0]));
			gui.click("Lösen");
			assertEquals(e[1], str(p.getBDisplay()), "example " + e[0]);
			if (e[2] != null)
				assertEquals(e[2], str(p.history.lastElement().generalSolution.get(0)), "example " + e[0]);
		}
		// Examples 3 and 6 are inconsistent systems.
		for (int example : new int[] { 3, 6 }) {
			gui.loadExample(example);
			assertEquals(List.of("Das Gleichungssystem hat keine Lösung."), gui.click("Lösen"));
		}
		// A system created with 0 right-hand sides cannot be solved.
		gui.create("2", "2", "0");
		assertEquals(List.of("Das Gleichungssystem hat keine rechte Seite."), gui.click("Lösen"));
	}

	@Test
	void luDecompositionAndSolveSteps() throws Exception {
		gui.loadExample(1);
		gui.click("Totale Pivotsuche");
		PanelMain p = gui.lu();
		gui.show(p);
		gui.click("Zerlegung");
		RationalMatrix A = p.getA();
		RationalMatrix plu = uibk.mtk.math.rational.RationalMatrixUtil.mul(uibk.mtk.math.rational.RationalMatrixUtil.mul(
				uibk.mtk.math.rational.RationalMatrixUtil.mul(A.getPermuttationZeilen(), A.getL()), A),
				uibk.mtk.math.rational.RationalMatrixUtil.transpose(A.getPermuttationSpalten()));
		// Row permutation times L times the decomposed A times the transposed column permutation
		// rebuilds example 1's original matrix.
		assertEquals("1 1 1;1 -1 -1;-1 -2 1", str(plu));
		RationalMatrix L = A.getL();
		// L appears exactly once inside the LU panel.
		assertEquals(1, Gui.all(p, RationalMatrix.class, m -> m == L).size());
		String[] b = new String[5];
		// The four substitution steps each leave a b recorded here, and the undo loop below must
		// restore them in reverse.
		for (int i = 0; i < 4; i++) {
			b[i] = str(p.getBDisplay());
			assertEquals(List.of(), gui.click("Schritt"));
		}
		b[4] = str(p.getBDisplay());
		assertEquals("-1/2;1;1/2", b[4]);
		assertEquals(List.of("Das Gleichungssystem ist bereits gelöst."), gui.click("Schritt"));
		for (int i = 3; i >= 0; i--) {
			gui.click("Zurück");
			assertEquals(b[i], str(p.getBDisplay()));
		}

		for (int example : new int[] { 5, 7, 8 }) {
			gui.loadExample(example);
			gui.click("Totale Pivotsuche");
			gui.click("Lösen");
			// The Gauss tab is solved in between, so the check also shows that this does not
			// change the LU tab's result.
			gui.show(gui.gauss());
			gui.click("Totale Pivotsuche");
			gui.click("Lösen");
			gui.show(p);
			assertEquals(str(p.getBDisplay()), lu(example));
		}
		for (int example : new int[] { 2, 4 }) {
			gui.loadExample(example);
			// The LU tab refuses the rank-deficient example 2 and the non-square example 4, which
			// the Gauss tab solved above.
			assertEquals(List.of("Das Gleichungssystem ist nicht eindeutig lösbar."), gui.click("Lösen"));
		}
	}

	/**
	 * Gives the expected LU-tab b for examples 5, 7 and 8, and null elsewhere. Examples 5 and 8
	 * agree with the Gauss results above.
	 */
	private String lu(int example) {
		return new String[] { null, null, null, null, null, "0 -5/2;0 13/2;0 -6", null,
				"-1/2 0;1/2 0;1/2 0;-1/2 0", "1 0 1;1/6 1/6 1/2;2/3 -1/3 1" }[example];
	}

	@Test
	void pivotStrategyIsLockedOnceAStepIsMade() throws Exception {
		assertTrue(gui.button("Spaltenpivotsuche").isSelected());
		gui.loadExample(1);
		gui.click("Totale Pivotsuche");
		gui.click("Lösen");
		// Total pivoting swaps x1 and x2, so the same solution reads 1;-1/2;1/2.
		assertEquals("x[2];x[1];x[3]", str(gui.gauss().xDisplay));
		assertEquals("1;-1/2;1/2", str(gui.gauss().getBDisplay()));
		// Pivot choice is locked once steps exist and unlocked when the history returns to its
		// first entry.
		assertFalse(gui.button("Spaltenpivotsuche").isEnabled());
		gui.run(() -> gui.gauss().goToFirstHistroyEntry());
		assertTrue(gui.button("Spaltenpivotsuche").isEnabled());
	}

	@Test
	void contextMenuPivotsSetsValuesAndSteps() throws Exception {
		gui.loadExample(1);
		PanelMain p = gui.gauss();
		gui.mouse(p.getA(), 1, 0, MouseEvent.BUTTON3);
		JPopupMenu menu = Gui.all(gui.frame.getLayeredPane(), JPopupMenu.class, JPopupMenu::isShowing).get(0);
		List<String> items = Gui.all(menu, JMenuItem.class, i -> true).stream().map(JMenuItem::getText).toList();
		assertEquals(List.of("Als Pivotelement wählen", "Wert setzen", "Nächster Schritt", "Schritt zurück"), items);
		gui.run(() -> Gui.all(menu, JMenuItem.class, i -> i.getText().startsWith("Als Pivot")).get(0).doClick());
		// Row 2 [1 -1 -1] moves to the top. Row 1 becomes [1 1 1]-[1 -1 -1] = [0 2 2] and row 3
		// becomes [-1 -2 1]+[1 -1 -1] = [0 -3 0].
		assertEquals("1 -1 -1;0 2 2;0 -3 0", str(p.getA()));

		gui.mouse(p.getA(), 1, 2, MouseEvent.BUTTON3);
		JPopupMenu menu2 = Gui.all(gui.frame.getLayeredPane(), JPopupMenu.class, JPopupMenu::isShowing).get(0);
		List<String> shown = gui.run(() -> Gui.all(menu2, JMenuItem.class, i -> i.getText().startsWith("Als Pivot")).get(0).doClick());
		// Choosing (1,2) after that step is refused with a dialog.
		assertEquals(List.of("Dieses Element kann nicht Pivotelement sein."), shown);
		gui.run(() -> Gui.all(menu2, JMenuItem.class, i -> i.getText().equals("Schritt zurück")).get(0).doClick());
		assertEquals(1, p.history.size());

		gui.mouse(p.getA(), 2, 2, MouseEvent.BUTTON3);
		JPopupMenu menu3 = Gui.all(gui.frame.getLayeredPane(), JPopupMenu.class, JPopupMenu::isShowing).get(0);
		assertEquals(List.of("A(3,3)="), gui.run(() -> Gui.all(menu3, JMenuItem.class,
				i -> i.getText().equals("Wert setzen")).get(0).doClick(), Gui.value("7", "OK")));
		// "Wert setzen" uses the same value dialog as a left click, and the new value reaches the
		// LU tab.
		assertEquals("1 1 1;1 -1 -1;-1 -2 7", str(gui.lu().getA()));
	}

	@Test
	void decimalViewReachesEveryRowAndTheKernel() throws Exception {
		gui.loadExample(8);
		gui.click("Lösen");
		gui.click("Dezimalzahlen");
		PanelMain p = gui.gauss();
		// Entry (1,0) of example 8's solved b is 1/6, shown rounded to three places as 0.167.
		RationalNumber sixth = p.getBDisplay().getVauleAt(1, 0);
		assertEquals(RationalNumber.DOUBLE_VIEW, sixth.getView());
		assertTrue(Gui.texts(sixth).contains("0.167"), Gui.texts(sixth).toString());
		// The view switch reaches every history entry, not only the visible matrices.
		for (PanelMain.History h : p.history)
			assertEquals(RationalNumber.DOUBLE_VIEW, h.A.getView());
		gui.loadExample(2);
		// A newly loaded example takes the current view, so the kernel entry -1 shows as -1.0
		// until fractions are chosen.
		assertTrue(parameters().contains("-1.0"), parameters().toString());
		gui.click("Brüche");
		assertTrue(parameters().contains("-1"), parameters().toString());
	}

	@Test
	void parameterPanelShowsDeterminantRankAndKernel() throws Exception {
		gui.loadExample(2);
		List<String> shown = parameters();
		// The first four labels are size, determinant, rank and kernel dimension. Example 2 has
		// rank 2 of 3, so the kernel dimension is 1.
		assertEquals(List.of("3x3", "0", "2", "1"), shown.subList(0, 4));
		assertEquals(List.of("x[1]", "x[2]", "x[3]", " = ", "1", "-1", "-1"), shown.subList(4, 11));
		gui.loadExample(4);
		// A 3x4 matrix has no determinant; rank 3 leaves a kernel dimension of 4-3 = 1.
		assertEquals(List.of("3x4", "Die Determinante gibt es nur für quadratische Matrizen.", "3", "1"),
				parameters().subList(0, 4));
	}

	@Test
	void navigationBarShowsInfoAndIsOffWithoutAPage() throws Exception {
		// Run through main the applet is standalone, so setHome cannot enable Startseite.
		assertFalse(gui.button("Startseite").isEnabled());
		assertFalse(gui.button("Theorie").isEnabled());
		List<String> shown = gui.click("Info");
		assertEquals(1, shown.size());
		assertTrue(shown.get(0).contains("Autoren") && shown.get(0).contains("Copyright"), shown.get(0));
	}
}
