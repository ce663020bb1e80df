package uibk.mtk.swing.base;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
* TitledPanel ermöglicht das einfache Erzeugen von Panels mit Rahmen Titel.
*
*/

public class TitledPanel extends MPanel {

  /**
   * Konstruktor fuer in Swing gezeichnetee Klassen.
   *
   * @param titel Der neue Titel
   */
  public TitledPanel(String titel) {
    // The bold title font matches the titled border in PanelLoadExample.
    final TitledBorder border = BorderFactory.createTitledBorder(titel);
    border.setTitleFont(border.getTitleFont().deriveFont(Font.BOLD));
    this.setBorder(border);
  }
  
  /**
   *  Setzt Title des Panels
   * 
   */

  public void setBorderTitle(String title) {
  
    // The cast assumes the border set in the constructor was not replaced by another type; any
    // other border throws ClassCastException.
    TitledBorder border  = (TitledBorder)this.getBorder();
    border.setTitle(title);
  }
  
  /**
   *  Setzt Schriftart des Titels
   * 
   */

  public void setTitleFont(Font f) {
  
    // The same cast rule as in setBorderTitle applies here.
    TitledBorder border  = (TitledBorder)this.getBorder();
    border.setTitleFont(f);
  }
  
}
