/*
 * Context menu for the matrix display. The TYPS value chosen at construction decides which editing
 * entries appear. The step and undo entries are always added and send their actions to the
 * PanelControl. The pivot and set-value entries are handled here in actionPerformed, using the
 * cell last selected by the MouseEvents instance.
 */
package uibk.applets.gaussAlgorithmus;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import uibk.mtk.lang.Messages;

/**
 * Kontextmenü mit Einträgen zum Pivotieren, zum Setzen eines Wertes sowie
 * zum Ausführen und Zurücknehmen eines Schrittes.
 *
 */
public class PopupMenu extends JPopupMenu implements ActionListener {

	private final AppletGaussAlgorithmus main;
	private final PanelMain mainPanel;
	private final MouseEvents mouseEvents;
	/**
	 * The component the menu was opened on. It becomes the source of the synthetic click that
	 * triggers set-value.
	 */
	private final Component source;

	/**
	 * PIVO offers only pivoting, SET only value editing, ALL both, and OFF neither.
	 */
	enum TYPS {
		SET,
		PIVO, 
		ALL,
		OFF,
	}

	public PopupMenu(final AppletGaussAlgorithmus main, final PanelMain mainPanel,
			final PanelControl control, final MouseEvents mouseEvents,
			final Component source, final TYPS typ) {
		super();

		final JMenuItem step = new JMenuItem(Messages.getString(
				"uibk.applets.gaussAlgorithmus.messages", "PopupMenu.4"));
		final JMenuItem rev = new JMenuItem(Messages.getString(
				"uibk.applets.gaussAlgorithmus.messages", "PopupMenu.5"));
		final JMenuItem pivot = new JMenuItem(Messages.getString(
				"uibk.applets.gaussAlgorithmus.messages", "PopupMenu.0"));
		final JMenuItem setValue = new JMenuItem(Messages.getString(
				"uibk.applets.gaussAlgorithmus.messages", "PopupMenu.1"));

		this.mainPanel = mainPanel;

		this.main = main;

		this.mouseEvents = mouseEvents;
		this.source = source;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		switch (typ) {
		// ALL adds the pivot entry and then falls through to SET to add set-value, PIVO stops
		// after pivot, and OFF matches no case.
		case ALL:
		case PIVO:
			pivot.addActionListener(this);
			pivot.setActionCommand("pivot"); //$NON-NLS-1$
			add(pivot);
			if (typ == TYPS.PIVO) {
				break;
			}
		case SET:
			setValue.addActionListener(this);
			setValue.setActionCommand("setValue"); //$NON-NLS-1$
			add(setValue);
		}

		// The separator is added only when an editing entry precedes the step and undo entries.
		if (!typ.equals(TYPS.OFF)) {
			addSeparator();
		}
		step.addActionListener(control);
		step.setActionCommand("step"); //$NON-NLS-1$
		add(step);
		rev.addActionListener(control);
		rev.setActionCommand("rev"); //$NON-NLS-1$
		add(rev);
	}

	public void actionPerformed(final ActionEvent ev) {
		try {
			if (ev.getActionCommand() == "pivot") { //$NON-NLS-1$
				// Index 0 is the row and index 1 the column of the selected cell. The pivot step
				// runs on that cell, and the main panel is set again afterwards.
				final int[] index = this.mouseEvents.getSelectedIndexA();
				this.mainPanel.gaussStep(index[0], index[1]);
				this.main.setMainPanel();
			} else if (ev.getActionCommand() == "setValue") { //$NON-NLS-1$
				// A left-button click on the source component is simulated so that the value
				// dialog opens through the normal click handling.
				final MouseEvent mev = new MouseEvent(this.source,
						MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 0, false,
						MouseEvent.BUTTON1);
				this.mouseEvents.mouseClicked(mev);
			}
		} catch (final Exception e) {
			this.main.report.reportError(e.getMessage(), this.main);
			e.printStackTrace();
		}
	}
}
