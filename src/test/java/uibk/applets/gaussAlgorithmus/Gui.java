package uibk.applets.gaussAlgorithmus;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import uibk.mtk.math.rational.RationalMatrix;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.RationalNumberTextField;

/**
 * Starts the program through its main under Xvfb and drives it as a user would: finds
 * components, runs actions on the event thread and answers the modal dialogs they open, so that
 * no test hangs on one.
 */
class Gui {

	interface Action {
		void run() throws Exception;
	}

	final JFrame frame;
	final AppletGaussAlgorithmus applet;

	Gui() throws Exception {
		// main runs on the event thread. invokeAndWait returns only once the frame is built.
		SwingUtilities.invokeAndWait(() -> AppletGaussAlgorithmus.main(new String[0]));
		JFrame shown = null;
		// The previous test's frame was disposed and is no longer showing, so only the new one is
		// taken.
		for (Frame f : Frame.getFrames())
			if (f.isShowing())
				shown = (JFrame) f;
		frame = shown;
		applet = all(frame, AppletGaussAlgorithmus.class, a -> true).get(0);
	}

	void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> which) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			// Matches are collected depth first, so index 0 is the first match in component order.
			if (type.isInstance(c) && which.test(type.cast(c)))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type, which));
		}
		return found;
	}

	AbstractButton button(String text) {
		return all(frame, AbstractButton.class, b -> text.equals(b.getText())).get(0);
	}

	static List<String> texts(Container root) {
		List<String> texts = new ArrayList<>();
		for (JLabel l : all(root, JLabel.class, l -> true))
			texts.add(l.getText());
		return texts;
	}

	static JOptionPane pane(JDialog dialog) {
		return all(dialog, JOptionPane.class, p -> true).get(0);
	}

	/** The report text of a dialog, or the label of a value dialog such as "A(1,2)=". */
	static String message(JDialog dialog) {
		Object message = pane(dialog).getMessage();
		// A value dialog's message is a component, not a String, so its first label, for example
		// "A(1,2)=", is used instead.
		return message instanceof String ? (String) message : texts(dialog).get(0);
	}

	/** Closes a dialog with "OK". */
	static void ok(JDialog dialog) {
		JOptionPane pane = pane(dialog);
		Object[] options = pane.getOptions();
		// Without custom options OK_OPTION is used. Otherwise "OK" is used if offered, else the
		// first option.
		pane.setValue(options == null ? JOptionPane.OK_OPTION
				: Arrays.asList(options).contains("OK") ? "OK" : options[0]);
	}

	/** Answers a value dialog: types the text and presses the button ("<<", "OK" or ">>"). */
	static Consumer<JDialog> value(String text, String button) {
		return d -> {
			// An error dialog met while answering values is simply closed with OK.
			if (pane(d).getMessage() instanceof String) {
				ok(d);
				return;
			}
			all(d, RationalNumberTextField.class, f -> true).get(0).setText(text);
			pane(d).setValue(button);
		};
	}

	/**
	 * Runs the action on the event thread and hands each dialog it opens to the next answer (the
	 * last one is reused), which must close it. Returns the dialogs' messages in order.
	 */
	@SafeVarargs
	final List<String> run(Action action, Consumer<JDialog>... answers) throws Exception {
		AtomicBoolean done = new AtomicBoolean();
		Exception[] failure = new Exception[1];
		// invokeLater rather than invokeAndWait, because the action may block in a modal dialog
		// that this thread must answer.
		SwingUtilities.invokeLater(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			} finally {
				done.set(true);
			}
		});
		List<String> messages = new ArrayList<>();
		// The identity set ensures each dialog is answered once, even though it keeps showing
		// until its answer runs.
		Set<JDialog> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		// After 20 seconds the test fails instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (!done.get()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("action did not end; dialogs " + messages);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && seen.add((JDialog) w)) {
					JDialog d = (JDialog) w;
					messages.add(message(d));
					// Dialog n gets answer n, and after the last one that answer is reused. With
					// three answers, the fifth dialog uses answers[2].
					Consumer<JDialog> answer = answers.length == 0 ? Gui::ok
							: answers[Math.min(messages.size(), answers.length) - 1];
					SwingUtilities.invokeLater(() -> answer.accept(d));
				}
			Thread.sleep(20);
		}
		// This empty task waits until the events queued by the action have run.
		SwingUtilities.invokeAndWait(() -> { });
		if (failure[0] != null)
			throw failure[0];
		return messages;
	}

	List<String> click(String text) throws Exception {
		AbstractButton b = button(text);
		return run(b::doClick);
	}

	List<String> loadExample(int n) throws Exception {
		JComboBox<?> box = all(frame, JComboBox.class, c -> true).get(0);
		return run(() -> box.setSelectedIndex(n));
	}

	/** Types rows, columns and right-hand sides and presses "Erstellen". */
	List<String> create(String rows, String columns, String sides) throws Exception {
		List<IntegerTextField> fields = all(frame, IntegerTextField.class, f -> true);
		SwingUtilities.invokeAndWait(() -> {
			fields.get(0).setText(rows);
			fields.get(1).setText(columns);
			fields.get(2).setText(sides);
		});
		return click("Erstellen");
	}

	/** Loads the system into both tabs, as an example is loaded. */
	List<String> load(long[][] a, long[][] b) throws Exception {
		// Bypasses the combo box. Each tab gets matrices of its own.
		return run(() -> {
			for (PanelMain p : applet.mainPanel)
				p.newGLS(matrix(a), matrix(b));
		});
	}

	private RationalMatrix matrix(long[][] values) throws Exception {
		RationalNumber[][] data = new RationalNumber[values.length][values[0].length];
		for (int i = 0; i < values.length; i++)
			for (int j = 0; j < values[0].length; j++)
				data[i][j] = new RationalNumber(values[i][j], 1, applet.getPanelControl().getView(), applet);
		return new RationalMatrix(data);
	}

	PanelMain gauss() {
		return applet.mainPanel[0];
	}

	PanelMain lu() {
		return applet.mainPanel[1];
	}

	/** Shows the tab of the panel, so that the buttons act on it. */
	void show(PanelMain panel) throws Exception {
		// The tab pane is found by its second title.
		JTabbedPane tabs = all(frame, JTabbedPane.class, t -> t.indexOfTab("LU-Zerlegung") == 1).get(0);
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(panel == gauss() ? 0 : 1));
	}

	/** The cell panel (i,j) of a matrix on screen. */
	static JComponent cell(RationalMatrix m, int i, int j) {
		// A matrix holds one container per column, with one cell per row inside, so column j is
		// looked up first.
		return (JComponent) ((Container) m.getComponent(j)).getComponent(i);
	}

	static Color border(RationalMatrix m, int i, int j) {
		return cell(m, i, j).getBorder() instanceof LineBorder
				? ((LineBorder) cell(m, i, j).getBorder()).getLineColor() : null;
	}

	/** Moves the mouse onto cell (i,j) of the matrix, then presses the button there. */
	List<String> mouse(RationalMatrix m, int i, int j, int button, Consumer<JDialog>... answers)
			throws Exception {
		// Layout runs first, so the cell positions are current.
		SwingUtilities.invokeAndWait(frame::validate);
		JComponent cell = cell(m, i, j);
		int x = m.getComponent(j).getX() + cell.getWidth() / 2;
		int y = cell.getY() + cell.getHeight() / 2;
		SwingUtilities.invokeAndWait(() -> m.dispatchEvent(
				new MouseEvent(m, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false)));
		// The popup is opened by a press marked as a popup trigger. Other buttons send a click
		// instead.
		if (button == MouseEvent.BUTTON3)
			return run(() -> m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_PRESSED, 0,
					MouseEvent.BUTTON3_DOWN_MASK, x, y, 1, true, button)), answers);
		return run(() -> m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, 1,
				false, button)), answers);
	}

	/** rows separated by ';', entries by ' ' */
	static String str(RationalMatrix m) {
		// For example, "1  -1 \n2  3" becomes "1 -1;2 3".
		return m.toString().trim().replaceAll(" +\n", ";").replaceAll("  +", " ");
	}
}
