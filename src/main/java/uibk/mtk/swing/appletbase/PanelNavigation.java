package uibk.mtk.swing.appletbase;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

/**
 * Navigationsleiste der Applets: Startseite, Theorie und Info zu Autor und
 * Copyright.
 */
public class PanelNavigation extends MPanel implements ActionListener {

	private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$

	private final AppletBase applet;
	private final JButton buttonHome = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.0")); //$NON-NLS-1$
	private final JButton buttonTheory = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.1")); //$NON-NLS-1$
	private final JButton buttonInfo = new JButton(Messages.getString(BUNDLE_NAME, "PanelNavigation.2")); //$NON-NLS-1$
	private String home = null;
	private String strauthor = ""; //$NON-NLS-1$
	private String strcopyright = ""; //$NON-NLS-1$

	public PanelNavigation(AppletBase applet) {
		this.applet = applet;
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(buttonHome);
		add(buttonTheory);
		add(buttonInfo);
		// Home starts disabled, so only setHome can turn it on.
		buttonHome.setEnabled(false);
		buttonHome.addActionListener(this);
		buttonInfo.addActionListener(this);
	}

	public void enableTheoryButton(boolean enable) {
		buttonTheory.setEnabled(enable);
	}

	public void setStrcopyright(String strcopyright) {
		this.strcopyright = strcopyright;
	}

	public void setStrauthor(String strauthor) {
		this.strauthor = strauthor;
	}

	/**
	 * @param home Startseite relativ zur Webseite des Applets; eigenstaendig
	 *            gibt es keine Webseite und der Knopf bleibt aus.
	 */
	public void setHome(String home) {
		this.home = home;
		// standalone is read at this moment, so it must already be set; runmain sets it before
		// init, so a windowed applet keeps Home off.
		buttonHome.setEnabled(home != null && !applet.standalone);
	}

	public void actionPerformed(ActionEvent ev) {
		if (ev.getSource() == buttonInfo) {
			JOptionPane.showMessageDialog(applet, strauthor + "\n" + strcopyright, //$NON-NLS-1$
					Messages.getString(BUNDLE_NAME, "PanelNavigation.3"), JOptionPane.INFORMATION_MESSAGE); //$NON-NLS-1$
		} else if (ev.getSource() == buttonHome) {
			try {
				// home is resolved against the page's document base. Any failure, such as a
				// malformed URL, is shown in the status line instead of being thrown.
				applet.getAppletContext().showDocument(new URL(applet.getDocumentBase(), home));
			} catch (Exception e) {
				applet.labelreports.reportError(e.getMessage(), applet);
			}
		}
	}
}
