package uibk.mtk.lang;

import java.awt.Component;

/**
 * Gibt Meldungen an den Benutzer aus (Statuszeile, Dialoge).
 */
public interface Reporter {

	void reportSuccess(String message);

	/**
	 * parentComponent places the dialog. PanelNavigation passes the applet.
	 */
	void reportError(String message, Component parentComponent);

	void reportException(String message, Exception e, Component parentComponent);
}
