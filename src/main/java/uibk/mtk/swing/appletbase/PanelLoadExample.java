package uibk.mtk.swing.appletbase;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListDataEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.JTextComponent;

import uibk.mtk.lang.Messages;
import uibk.mtk.swing.base.MPanel;

/**
* Diese Klasse wird für das Laden von Standardbeispielen in
* Applets verwendet. Einige vorgegebene Werte können ausgewählt
* und anschließend in Textboxen geladen werden. 
*/

public class PanelLoadExample extends MPanel implements ActionListener
{

  /**
   * Both this class and ReportingLabel read their texts from the same message bundle.
   */
  private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$

  /**
   * Objekt, welches dazu verwendet wird eine Aktion zu setzen (Swing-Komponente)
   */
  AlwaysSelectableComboBox comboBoxExamples;
  /**
   * ComboBox, die auch beim erneuten Auswählen desselben Eintrags
   * ein Ereignis auslöst.
   */
  public class AlwaysSelectableComboBox extends JComboBox implements Serializable {
	    
	  	public AlwaysSelectableComboBox(ComboBoxModel aModel){
	  		super(aModel);
	  	}
	  	
	    public AlwaysSelectableComboBox(Object[] items) {
	        super(items);
	    }
	    
	    public AlwaysSelectableComboBox(Vector items) {
	        super(items);
	    }
	    
	    public AlwaysSelectableComboBox() {
	        super();
	    }
	    
	

      
	/**
	 * Clearing selectedItemReminder makes JComboBox treat the next selection as new, so choosing
	 * the same entry again still fires an action event.
	 */
	public void contentsChanged(ListDataEvent e) {
	    selectedItemReminder = null;
	    super.contentsChanged(e);
	}


	  
	  
	}

  /**
   * Optionen in der Combobox
   */
  String[] options;
  /**
   * Textfelder, in denen die Werte geladen werden sollen
   */
  JTextComponent[] textfields;
  /**
   * Werte, die geladen werden sollen
   */
  String[][] values;
  /**
   * Titel
   */
  String title;
  /**
   * Label, welches die Combobox erklärt
   */
  String labelbox = Messages.getString( BUNDLE_NAME, "PanelLoadExample.0");
  /**
   * Aktionen, die beim Auswählen der jeweiligen Option ausgeführt werden
   */
  LoadAction[] actions;
  
  /**
   * Diese abstrakte Klasse stellt eine Aktion zur Verfügung, die beim
   * Auswählen eines Beispiels ausgeführt wird.
   */
  public static abstract class LoadAction{
    /**
     * Führt die Aktion aus.
     * @param item
     */
    public abstract void execute( String item );
  }
  
  /**
   * Erzeugt ein Objekt, welches sehr einfach zum
   * Laden von Beispielen verwendet werden kann. Beim Auswählen
   * einer Option wird die zugehörige Aktion ausgeführt.
   * 
   * @param title Titel des Panels
   * @param labelbox Label, welches die Combobox erklärt
   * @param options Optionen in der Combobox
   * @param actions Aktion, die ausgeführt wird wenn die Option ausgewählt wird
   */
  public PanelLoadExample(String title, String labelbox, String[] options, LoadAction[] actions) {
    // Passing null for textfields and values means only the actions run on selection, and
    // loadexample is never called.
    this( title, labelbox, options, null, null, actions);
  }

  /**
   * Erzeugt ein Objekt, welches sehr einfach zum
   * Laden von Beispielen verwendet werden kann.
   * 
   * @param title Titel des Panels
   * @param labelbox Label, welches die Combobox erklärt
   * @param options Optionen in der Combobox
   */
  public PanelLoadExample(String title, String labelbox, String[] options, JTextComponent[] textfields, String[][] values) {
    // No actions are stored here, so selecting an option only loads values into the text fields.
    this.options = options;
    this.textfields = textfields;
    this.values = values;
    this.title = title;
    this.labelbox = labelbox;
    initComponents();
  }
  
  /**
   * Erzeugt ein Objekt, welches sehr einfach zum
   * Laden von Beispielen verwendet werden kann.
   * 
   * @param title Titel des Panels
   * @param labelbox Label, welches die Combobox erklärt
   * @param options Optionen in der Combobox
   * @param textfields Textfelder, in denen die Werte geladen werden sollen
   * @param values Werte, die geladen werden sollen
   * @param actions Aktion, die ausgeführt wird wenn die Option ausgewählt wird
   */
  public PanelLoadExample(String title, String labelbox, String[] options, JTextComponent[] textfields, String[][] values, LoadAction[] actions) {
    this.options = options;
    this.textfields = textfields;
    this.values = values;
    this.title = title;
    this.labelbox = labelbox;
    this.actions = actions;
    initComponents();
  }
  
  
  /**
   * Lädt die gewünschten Werte in die Textfelder
   */
  protected void loadexample(String[] values) {
    
    // values must hold at least textfields.length entries, or setText throws
    // ArrayIndexOutOfBoundsException.
    for ( int i = 0; i < textfields.length; i++ ) {        
      // die Textfelder entsprechend setzen
      textfields[i].setText( values[i] );
    }
  }
  
  /**
   * Gibt den ausgewählten Wert der Combobox des Panels zurück.
   * 
   * @return ausgewählter Wert
   */
  protected String getItem() {
    // The cast holds because the box is filled only from the String array options.
    return (String)comboBoxExamples.getSelectedItem();
  }

  public void actionPerformed(ActionEvent ev) {
    String event = ev.getActionCommand();
    // Only the command set in initComponents is handled; any other action command is ignored.
    if(event.equals("loadexample")) {
      for ( int i = 0; i < options.length; i++ ) {
        // Every option equal to the selection is handled, so duplicate option strings run the
        // loads and actions of each matching index.
        if(getItem().equals(options[i])){            
          // values[i] must exist for every option index when values is not null.
          if(values != null) loadexample(values[i]);

          // A null entry in actions skips just that option, so actions may be sparse.
          if((actions != null)&&(actions[i] != null)) {
            actions[i].execute(getItem());
          }

        }
      }
      return;
    }

  }
  
  /**
   *  Initialisiert die GUI-Komponenten 
   *
   */
  
  void initComponents() {
    /**
     * Das Layout des Panels ist ein GridBagLayout
     */
    setLayout(new GridBagLayout());
    /**
     * Die Höhe des Panels wird auf 60 beschränkt, damit der Anwender
     * kein überdimensioniertes Element zu sehen bekommt.
     */
    setMaximumSize(new Dimension(1000, 60));
    // Without a title no border is set, and the panel keeps the border MPanel gives it.
    if (title != null) {
      final TitledBorder border = BorderFactory.createTitledBorder(title);
      border.setTitleFont(border.getTitleFont().deriveFont(Font.BOLD));
      setBorder(border);
    }
    /**
     * Erzeugen der Swing-Komponente
     */
    comboBoxExamples = new AlwaysSelectableComboBox( options );
    
    /**
     * Für die Swing Komponente erfolgt eine Aktion mit dem Befehl loadexample.
     */
    comboBoxExamples.setActionCommand("loadexample");
    /**
     * Es wird ActionListener gebraucht um die Werte beim Auswählen zu laden.
     */
    comboBoxExamples.addActionListener(this);
    /**
     * Eingabeverifikation beim Fokuswechsel aktivieren
     */
    comboBoxExamples.setVerifyInputWhenFocusTarget(true);
    // The popup listener works with contentsChanged above, so reselecting the current entry in the
    // popup reloads the example.
    comboBoxExamples.addPopupMenuListener(new PopupMenuListener() {
      
    /* This listener allows the popup to be reselected.  The
       * contentsChanged() event will be fired if an equivalent
       * object is reselected, but if the popup is canceled, the
       * contentsChanged() event must be manually fired
       */
      private boolean isCanceled = false;
      // This is the selection when the popup opened, compared by reference when the popup closes.
      private Object oldSelection = null;
      public void popupMenuCanceled(PopupMenuEvent e){
          isCanceled = true;
      }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
          JComboBox comboBox = (JComboBox)e.getSource();
          // A cancelled popup must not reload; an unchanged selection after a real pick is pushed
          // through contentsChanged so it still fires.
          if (!isCanceled && comboBox.getSelectedItem() == oldSelection) {
              comboBox.contentsChanged(new ListDataEvent(e.getSource(), ListDataEvent.CONTENTS_CHANGED, 0, 0));
          }
          // The flag is reset on every close, so one cancel affects only that popup.
          isCanceled = false;
      }
      public void popupMenuWillBecomeVisible(PopupMenuEvent e){
          oldSelection = ((JComboBox)e.getSource()).getSelectedItem();
      }
  });

    // The label is placed right-aligned in column 0 with 5 pixels of space before the combo box in
    // column 1.
    this.add(new JLabel(labelbox), new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,new Insets(0,0,0,5), 0, 0) );
    this.add(comboBoxExamples, new GridBagConstraints(1, 0, 1, 1, 0.1, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,new Insets(0,0,5,0), 0, 0) );
    
  }
  
  /**
   * Markiert die Option mit dem gegebenen Index in der Combobox.
   * 
   * @param i Index der Option
   */
  public void setSelectedIndex(int i) {
    // An index out of range makes JComboBox throw IllegalArgumentException; a valid index fires
    // the action and loads that example.
    this.comboBoxExamples.setSelectedIndex(i);
    }
  
  
}
