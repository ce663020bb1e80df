/*
 * Builds the applet's control area: a vertical box holding one tabbed pane, whose first tab shows
 * the given PanelControl and whose second shows the given PanelMatrixParameter, each filling its
 * tab.
 */
package uibk.applets.gaussAlgorithmus;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

/**
 *  Build the Controll Panel od AppletGaussAlgorithmus
 */
public class PanelCommand extends MPanel {

	public PanelCommand(AppletGaussAlgorithmus main,PanelControl panelControl,
			PanelMatrixParameter panelParameter) {
		
		MPanel tab1 = new MPanel();
		MPanel tab2 = new MPanel();
		tab1.setLayout(new BorderLayout());
		tab2.setLayout(new BorderLayout());
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		// These are the same control and parameter instances the applet also hands to both main
		// panels, so all views read and change one shared state.
		tab1.add(panelControl,BorderLayout.CENTER);
		tab2.add(panelParameter,BorderLayout.CENTER);

		JTabbedPane tabbedpane = new JTabbedPane();
		
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelCommand.0"), null, tab1,  //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelCommand.2"), null, tab2,  //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelCommand.3")); //$NON-NLS-1$ //$NON-NLS-2$
		this.add(tabbedpane);
	}

}
