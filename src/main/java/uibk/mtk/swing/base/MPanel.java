package uibk.mtk.swing.base;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * Basis-Panel aller Panels des Toolkits. Das Sperren oder Freigeben
 * erreicht auch alle enthaltenen Komponenten.
 */
public class MPanel extends JPanel {

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only direct children are set. A nested MPanel passes the setting on itself.
		for (Component c : getComponents())
			c.setEnabled(enabled);
	}
}
