/*
 * Builds the applet's control column and turns every button and radio click into calls on the
 * applet's PanelMain instances. The constructor stacks several sub-panels from top to bottom, and
 * each button is wired back to this object through a string action command. actionPerformed then
 * dispatches on that command. Creating a system, switching the number view and changing the pivot
 * strategy reach every PanelMain in main.mainPanel, while step, undo, decomposition and solve
 * reach only the selected one. Other classes read the current view and pivot choice through
 * getView and isColumnPivot.
 */
package uibk.applets.gaussAlgorithmus;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import uibk.mtk.lang.Messages;
import uibk.mtk.math.rational.RationalNumber;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

/**
 * graphical user interface of the Gauss algorithms
 * <p>
 */
public class PanelControl extends MPanel implements ActionListener {
	private final AppletGaussAlgorithmus main;
	/**
	 * These two buttons are not in a ButtonGroup, so actionPerformed selects one and clears the
	 * other by hand. getView depends on exactly one of them being selected.
	 */
	private final JRadioButton fraction_view = new JRadioButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.11")), //$NON-NLS-1$ //$NON-NLS-2$
			double_view = new JRadioButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.12")); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The dimension fields are read only when the "create" command fires. columnsReSite differs
	 * from rows and columns only in its second constructor argument, which is 0 instead of 1.
	 */
	private final IntegerTextField rows = new IntegerTextField(10, 1, AppletGaussAlgorithmus.MAX_DIM, Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.14")), //$NON-NLS-1$ //$NON-NLS-2$
			columns = new IntegerTextField(10, 1, AppletGaussAlgorithmus.MAX_DIM, Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.15")), //$NON-NLS-1$ //$NON-NLS-2$
			columnsReSite = new IntegerTextField(10, 0, AppletGaussAlgorithmus.MAX_DIM, Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.16")); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * columnPivot starts selected, so isColumnPivot returns true until the user picks full
	 * pivoting.
	 */
	private final JRadioButton columnPivot = new JRadioButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.30"), true), //$NON-NLS-1$ //$NON-NLS-2$
			fullPivot = new JRadioButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.31"), false); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Both panels are built in field initializers, which run before the constructor body. That is
	 * why panelGauss already exists when initPanel adds it and when setTitleStep later changes its
	 * border title.
	 */
	private final TitledPanel
			pivotPanel = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.32")), //$NON-NLS-1$ //$NON-NLS-2$
			panelGauss = buttonsStep();

	public PanelControl(AppletGaussAlgorithmus main) {
		this.main = main;
		initPanel();
	}

	/**
	 * The add order sets the on-screen order from top to bottom. The vertical glue takes the spare
	 * height, which pushes the decomposition and solve buttons to the bottom.
	 */
	private void initPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		// The example panel receives this control panel while it is still being constructed. It
		// only stores the reference and calls getView later, when an example is loaded.
		add(new PanelExampleData(main, this));
		add(buttonViewPanel());
		add(createEmtyMatrixPanel());
		add(creatPivotPanel());
		add(panelGauss);
		add(Box.createVerticalGlue());
		add(buttonsControl());
	}

	private TitledPanel buttonViewPanel() {
		final TitledPanel panel = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.10")); //$NON-NLS-1$ //$NON-NLS-2$

		panel.setLayout(new GridLayout(1, 2));

		panel.setMaximumSize(new Dimension(1000, 20));
		panel.add(fraction_view);
		// Fraction view is the initial selection, so getView() starts at FRACTION_VIEW.
		fraction_view.setSelected(true);
		fraction_view.addActionListener(this);
		fraction_view.setActionCommand("fraction_view"); //$NON-NLS-1$

		panel.add(double_view);
		double_view.setSelected(false);
		double_view.addActionListener(this);
		double_view.setActionCommand("double_view"); //$NON-NLS-1$
		return panel;
	}

	private TitledPanel createEmtyMatrixPanel() {
		/*
		 * emtyMatrixPanel
		 */

		final TitledPanel titlePanel = new TitledPanel(
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.13")); //$NON-NLS-1$ //$NON-NLS-2$
		titlePanel.setLayout(new GridBagLayout());
		titlePanel.setMaximumSize(new Dimension(2000, 120));
		{
			final JLabel labelRows = new JLabel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.14")); //$NON-NLS-1$ //$NON-NLS-2$
			final JLabel labelColumns = new JLabel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.15")); //$NON-NLS-1$ //$NON-NLS-2$
			final JLabel lableColumnsRe = new JLabel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.16")); //$NON-NLS-1$ //$NON-NLS-2$

			setMaximumSize(new Dimension(2000, 120));

			// Each of grid rows 1 to 3 holds a right-aligned label in column 0 and its field in
			// column 1. The create button in row 4 spans both columns and is centred.
			titlePanel.add(labelRows, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
					0, 0));
			titlePanel.add(rows, new GridBagConstraints(1, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

			titlePanel.add(labelColumns, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			titlePanel.add(columns, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0,
					0));

			titlePanel.add(lableColumnsRe, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 0, 0));
			titlePanel.add(columnsReSite, new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(5, 5, 0, 0), 0, 0));

			final JButton creat = new JButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.0")); //$NON-NLS-1$ //$NON-NLS-2$
			titlePanel.add(creat, new GridBagConstraints(0, 4, 2, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0,
					0));

			creat.addActionListener(this);
			creat.setActionCommand("create"); //$NON-NLS-1$
		}
		return titlePanel;
	}

	private TitledPanel creatPivotPanel() {
		pivotPanel.setLayout(new GridLayout(2, 1));

		pivotPanel.setMaximumSize(new Dimension(2000, 120));
		pivotPanel.add(columnPivot);
		pivotPanel.add(fullPivot);

		// The group lets at most one pivot button be selected, and because columnPivot starts
		// selected, exactly one stays selected. Both buttons send the same "pivot" command, so the
		// handler only rebuilds the systems, and the chosen strategy is read back through
		// isColumnPivot.
		final ButtonGroup group = new ButtonGroup();
		group.add(columnPivot);
		group.add(fullPivot);
		columnPivot.addActionListener(this);
		columnPivot.setActionCommand("pivot"); //$NON-NLS-1$
		fullPivot.addActionListener(this);
		fullPivot.setActionCommand("pivot"); //$NON-NLS-1$

		return pivotPanel;
	}

	public boolean isColumnPivot() {
		return columnPivot.isSelected();
	}

	/**
	 * This runs from a field initializer, so it touches only its own local buttons and registers
	 * this as their listener.
	 */
	private TitledPanel buttonsStep() {
		final TitledPanel panel = new TitledPanel(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.5")); //$NON-NLS-1$ //$NON-NLS-2$
		final JButton step = new JButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.2")), //$NON-NLS-1$ //$NON-NLS-2$
				rev = new JButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.4")); //$NON-NLS-1$ //$NON-NLS-2$
		panel.setMaximumSize(new Dimension(1000, 20));

		panel.add(step);
		panel.add(rev);
		step.addActionListener(this);
		step.setActionCommand("step"); //$NON-NLS-1$
		step.setPreferredSize(new Dimension(100, 23));
		rev.addActionListener(this);
		rev.setActionCommand("rev"); //$NON-NLS-1$
		rev.setPreferredSize(new Dimension(100, 23));
		return panel;
	}

	/**
	 * The decomposition and solve buttons sit in a plain MPanel without a title, placed below the
	 * vertical glue.
	 */
	private MPanel buttonsControl() {
		final MPanel panel = new MPanel();
		panel.setMaximumSize(new Dimension(1000, 100));
		final JButton zerlegung = new JButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.1")); //$NON-NLS-1$ //$NON-NLS-2$

		panel.add(zerlegung);

		final JButton solve = new JButton(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelControl.3")); //$NON-NLS-1$ //$NON-NLS-2$
		panel.add(solve);

		zerlegung.addActionListener(this);
		zerlegung.setActionCommand("deco"); //$NON-NLS-1$
		solve.addActionListener(this);
		solve.setActionCommand("solve"); //$NON-NLS-1$
		return panel;
	}

	/**
	 * control all sub action of the applet
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Each branch is chosen by the action command set when its button was wired. Any exception
		// thrown in a branch is reported through main.report and printed, and the event then
		// continues to setMainPanel.
		try {

			if (ev.getActionCommand() == "create") { //$NON-NLS-1$
				// creates a new data set
				for (final PanelMain mainP : main.mainPanel) {
					// Every PanelMain gets the same row, column and right-hand-side counts
					// together with the current view, so all panels start from an equally sized
					// empty system.
					mainP.newGLS(rows.getValue(), columns.getValue(), columnsReSite.getValue(), getView());
				}
			} else if (ev.getActionCommand() == "step") { //$NON-NLS-1$
				// executes the next step in the corresponding task
				main.getSelectedMainPanel().step();
			} else if (ev.getActionCommand() == "deco") { //$NON-NLS-1$
				// Like step and rev, the deco and solve commands act only on the panel returned by
				// getSelectedMainPanel.
				main.getSelectedMainPanel().gaussAlgorithmus();
			} else if (ev.getActionCommand() == "solve") { //$NON-NLS-1$
				main.getSelectedMainPanel().solve();
			} else if (ev.getActionCommand() == "fraction_view") { //$NON-NLS-1$
				// The radio buttons are not grouped, so the other button is cleared explicitly.
				// The new view is then pushed to every panel.
				fraction_view.setSelected(true);
				double_view.setSelected(false);
				for (final PanelMain mainP : main.mainPanel) {
					mainP.setView(RationalNumber.FRACTION_VIEW);
				}
			} else if (ev.getActionCommand() == "double_view") { //$NON-NLS-1$
				double_view.setSelected(true);
				fraction_view.setSelected(false);
				for (final PanelMain mainP : main.mainPanel) {
					mainP.setView(RationalNumber.DOUBLE_VIEW);
				}
			} else if (ev.getActionCommand() == "rev") { //$NON-NLS-1$
				// removes the recently executed steps of the current task
				main.getSelectedMainPanel().removeStepFromHistory();
			} else if (ev.getActionCommand() == "pivot") { //$NON-NLS-1$
				// the data set is re-initialized with the currently
				// selected data set
				for (final PanelMain mainP : main.mainPanel) {
					// Changing the pivot strategy rebuilds every panel's system from its current
					// data, so earlier steps made with the other strategy are dropped; a panel
					// without a system has nothing to rebuild.
					if (mainP.getA() != null)
						mainP.initGLS(false);
				}
			}

		} catch (final Exception e) {
			main.report.reportException(null, e, main);
			e.printStackTrace();
		}

		// This runs after both the normal path and the catch block, so the main panel is refreshed
		// even when an action fails.
		main.setMainPanel();
	}

	/**
	 * Returns the view of the selected button, and OFF_VIEW only if neither button is selected.
	 */
	public int getView() {
		// The fraction view is checked first, so if both buttons were ever selected, FRACTION_VIEW
		// would win.
		if (fraction_view.isSelected())
			return RationalNumber.FRACTION_VIEW;
		else if (double_view.isSelected())
			return RationalNumber.DOUBLE_VIEW;
		else
			return RationalNumber.OFF_VIEW;
	}

	public void setTitleStep(String title) {

		// The panel is repainted after the title change.
		panelGauss.setBorderTitle(title);
		panelGauss.repaint();
	}

	public void setEnabalePivotPanel(boolean b) {

		pivotPanel.setEnabled(b);
	}

}
