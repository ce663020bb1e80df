package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JApplet;
import javax.swing.JFrame;

import uibk.mtk.swing.base.MPanel;

/**
 * Basis der Applets: Navigationsleiste oben, Hauptpanel in der Mitte,
 * Kontrollpanel an der Seite und Statuszeile unten. Das Applet laeuft in
 * einer Webseite oder mit {@link #runmain(AppletBase, String)} eigenstaendig.
 */
public class AppletBase extends JApplet {

	/** Statuszeile fuer Meldungen */
	protected final ReportingLabel labelreports = new ReportingLabel(" "); //$NON-NLS-1$
	/** Navigationsleiste */
	protected final PanelNavigation panelnav = new PanelNavigation(this);
	/** Die Seite haelt das Kontrollpanel in fester Breite, wie gross es sich auch wuenscht. */
	private final MPanel panelside = new MPanel();
	/** true, wenn das Applet ohne Webseite laeuft */
	boolean standalone = false;

	@Override
	public void init() {
		initComponents();
	}

	/**
	 * Baut das Fenster auf; Unterklassen setzen danach Haupt- und
	 * Kontrollpanel.
	 */
	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panelnav, BorderLayout.NORTH);
		panelside.setLayout(new BorderLayout());
		// BorderLayout.EAST uses only the preferred width and stretches the height. This keeps the
		// side at 400 pixels, whatever the control panel asks for.
		panelside.setPreferredSize(new Dimension(400, 0));
		getContentPane().add(panelside, BorderLayout.EAST);
		getContentPane().add(labelreports, BorderLayout.SOUTH);
	}

	/** Setzt das Hauptpanel in die Mitte. */
	public void setMainPanel(Component panel) {
		getContentPane().add(panel, BorderLayout.CENTER);
		validate();
	}

	/** Setzt das Kontrollpanel an die Seite. */
	public void setControlPanel(Component panel) {
		// Clearing first means a second control panel replaces the first instead of joining it.
		panelside.removeAll();
		panelside.add(panel, BorderLayout.CENTER);
		validate();
	}

	/**
	 * Startet das Applet eigenstaendig in einem Fenster.
	 *
	 * @param applet das Applet
	 * @param title Titel des Fensters
	 */
	public static void runmain(AppletBase applet, String title) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1200, 800);
		// Set before init(), so that setHome already sees standalone and keeps the home button
		// off.
		applet.standalone = true;
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		// Without a browser, init and start are called here by hand, and both run before the frame
		// is shown.
		applet.init();
		applet.start();
		frame.setVisible(true);
	}
}
