package uibk.mtk.swing.base;

import javax.swing.JToolBar;

/**
* Eine ToolBar. Die Klasse dient dazu um einen einheitlichen
* Entwurf der Elemente zu ermöglichen.
*
*/

public class ToolBar extends JToolBar {

  /**
   * Konstruktor für horizontale ToolBar.
   *
   */
  public ToolBar() {
    super();
  }
  /**
   * Konstruktor für ToolBar mit gegebener Ausrichtung.
   *
   */
  public ToolBar(int orientation) {
    // orientation must be SwingConstants.HORIZONTAL or VERTICAL, or JToolBar throws
    // IllegalArgumentException.
    super(orientation);
  }
  /**
   * Konstruktor für benannte, horizontale ToolBar.
   *
   */
  public ToolBar(String name) {
    // The name is used as the title of the toolbar when it is floating.
    super(name);
  }
  /**
   * Konstruktor für benannte ToolBar mit gegebener Ausrichtung.
   *
   */
  public ToolBar(String name, int orientation) {
    super(name, orientation);
  }
}
