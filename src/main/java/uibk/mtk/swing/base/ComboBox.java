package uibk.mtk.swing.base;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
* Eine ComboBox. Die Klasse dient dazu um einen einheitlichen
* Entwurf der Elemente zu ermöglichen.
*
*/

public class ComboBox extends JComboBox {

  /**
   *Erzeugt eine ComboBox
   */
  public ComboBox() {
    super();
  }

  /**
   * Erzeugt eine ComboBox mit dem gegebenen Array als Inhalt
   * @param items  Array mit den einzelnen Optionen (Strings)
   */
  public ComboBox(Object[] items) {
    // The combo box displays each element through its toString.
    super(items);
  }
  /**
   * Erzeugt eine ComboBox mit dem gegebenen Vektor als Inhalt
   * @param items  Vektor mit den einzelnen Optionen (Strings)
   */
  public ComboBox(Vector items) {
    super(items);
  }
  /**
   * Erzeugt eine ComboBox mit dem gegebenen Modell
   * @param aModel  Das Modell
   */
  public ComboBox(ComboBoxModel aModel) {
    super(aModel);
  }
}
