package uibk.mtk.lang;

import java.awt.Color;

/**
 * Gemeinsame Einstellungen der Oberflaeche.
 */
public final class StandardOptions {

	/** Hintergrundfarbe von Dialogen und Komponenten */
	public static final Color COMPONENTSCOLOR = new Color(238, 238, 238);

	/**
	 * The class only holds constants, so no instance is ever created.
	 */
	private StandardOptions() {
	}
}
