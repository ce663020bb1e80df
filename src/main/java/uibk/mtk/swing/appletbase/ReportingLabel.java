package uibk.mtk.swing.appletbase;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import uibk.mtk.exception.ExtendedException;
import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.lang.StandardOptions;

/**
* Diese Klasse ist ein Label, welches für die Ausgabe von Informationen
* verwendet werden kann. Die reportError-Funktionen geben Fehlermeldungen
* aus, die Funktionen <code>report</code> und <code>reportSuccess</code>
* geben Informationen, also Erfolgsmeldungen, aus.
*/

public class ReportingLabel extends JLabel implements Reporter {
  /**
   * Every title, button text and default message here comes from this bundle.
   */
  private static final String BUNDLE_NAME = "uibk.mtk.swing.appletbase.messages"; //$NON-NLS-1$
  
  /**
   * Ausgabe von Erfolgsmeldungen oder Infos.
   * Ausgabe erfolgt immer schwarz.
   * 
   * @param message Erfolgsmeldung, Info
   */
  public void report(String message) {
    this.setForeground( Color.black ); //deswegen setforeground
    setText(message);
  }

  /**
   * Erzeugt ein neues {@link ReportingLabel}.
   */
  public ReportingLabel() {
    super();
  }
  
  /**
   * Erzeugt ein neues {@link ReportingLabel}.
   * 
   * @param text Text des Labels
   */
  public ReportingLabel(String text) {
    super(text);
  }

  /**
   * Ausgabe einer Fehlermeldung ohne Dialog.
   * Ruft Funktion <code>reportError(String)</code> auf und hat die gleiche Ausgabe.
   * 
   * @param ex Exception, deren Meldung übernommen wird
   */
  public void reportError(Exception ex) {
    // A null message from the exception is replaced by the default text in reportError(String).
    reportError(ex.getMessage());
  }
  
  /**
   * Ausgabe einer Fehlermeldung mit Dialog.
   * 
   * @param message Fehlermeldung, die übernommen werden soll
   * @param parentComponent Element, von welchem der Dialog erzeugt wird
   */
  public void reportError(String message, Component parentComponent) {
    // The text is taken from reportError, so an empty message also shows the default text in the
    // dialog.
    message = reportError(message);
    if (parentComponent != null){
      reportWithDialog(message, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-error.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.3")); //$NON-NLS-1$ //$NON-NLS-2$
      // After the dialog closes, the label shows a single blank instead of the message. The blank
      // keeps the label's height, which an empty string would not.
      setText(" "); //$NON-NLS-1$
    }
    
  }
  
  /**
   * Ausgabe einer Warnmeldung mit Dialog.
   * 
   * @param message Fehlermeldung, die übernommen werden soll
   * @param parentComponent Element, von welchem der Dialog erzeugt wird
   */
  public void reportWarning(String message, Component parentComponent) {
    // The label is shown in the error colour, and only the dialog shows a warning icon and title.
    message = reportError(message);
    if (parentComponent != null){
      reportWithDialog(message, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-warning.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.5")); //$NON-NLS-1$ //$NON-NLS-2$
      setText(" "); //$NON-NLS-1$
    }
    
  }
  
  /**
   * Ausgabe einer Fehlermeldung ohne Dialog.
   * 
   * @param message Fehlermeldung, die angezeigt werden soll
   * @param ex die Exception, deren Meldung verwendet werden soll
   */
  public void reportError(String message, Exception ex) {
    reportError(message + ": " + ex.getMessage()); //$NON-NLS-1$
  }

  /**
   * Ausgabe einer Fehlermeldung ohne Dialog
   * 
   * @param message die anzuzeigende Fehlermeldung
   * @return der Meldungstext (kann völlig anders sein, als der übergebene Parameter!)
   */
  public String reportError(String message) {
    // Null or empty input is replaced by a default text, so the label is never blank after an
    // error.
    if (message == null || message.equals("")){ //$NON-NLS-1$
      message = Messages.getString( BUNDLE_NAME, "ReportingLabel.2"); //$NON-NLS-1$
    }
    // The RGB value 255, 51, 0 gives an orange-red error colour. report and reportSuccess set it
    // back to black.
    this.setForeground(new Color(255, 51, 0));
    setText(message);
    return message;
  }

  /**
   * Ausgabe einer Erfolgsmeldung ohne Dialog.
   * 
   * @param message Erfolgsmeldung, die angezeigt werden soll
   */
  public void reportSuccess(String message) {
    this.setForeground( Color.black ); //deswegen setforeground
    setText(message);
  }

  /**
   * Ausgabe einer Erfolgsmeldung mit Dialog.
   * 
   * @param message die anzuzeigende Erfolgsmeldung
   * @param parentComponent Element, von welchem der Dialog erzeugt wird
   */
  public void reportSuccess(String message, Component parentComponent) {
    // Unlike the error variants, the label keeps its text after the dialog.
    reportSuccess(message);
    if (parentComponent != null){
      reportWithDialog(message, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-info.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.6")); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }


  /**
   * Ausgabe einer Exception, wenn die Exception von der Klasse
   * {@link ExtendedException} ist, kann mittels des ErrorLevels auch Warnung verwendet werden
   * @param message Nachrichte vor der Exception
   * @param e Die Exception
   * @param parentComponent Element, von dem der Warnungdialog erzeugt wird
   */
  public void reportException(String message, Exception e, Component parentComponent) {
    String temp;
    // An empty prefix is dropped, so the text never starts with ": ".
    if(message != null && !message.equals("")){ //$NON-NLS-1$
      temp = message + ": " + e.getMessage(); //$NON-NLS-1$
    }
    else temp = e.getMessage();
    // The label shows even exceptions in black, as a success message; only the dialog shows the
    // level.
    reportSuccess(temp);
    if (parentComponent != null){
    	if(e instanceof ExtendedException){
			ExtendedException ee = ((ExtendedException)e);
			// Levels other than WARNING and INFO fall back to the error icon and title.
			switch(ee.getLevel()){
			case WARNING :  		reportWithDialog(temp, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-warning.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.5")); //$NON-NLS-1$ //$NON-NLS-2$
			 								break;
			case INFO: 	reportWithDialog(temp, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-info.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.6")); //$NON-NLS-1$ //$NON-NLS-2$
			 								break;
			default: 				reportWithDialog(temp, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-error.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.3")); //$NON-NLS-1$ //$NON-NLS-2$
			 								break;
			}
				
		}
		else reportWithDialog(temp, parentComponent, this.getClass().getResource("/uibk/mtk/swing/res/windows-error.png"), Messages.getString( BUNDLE_NAME, "ReportingLabel.3")); //$NON-NLS-1$ //$NON-NLS-2$
    }
    }


  /**
   * Erzeugt den Report-Dialog mit einem JOptionPane
   * 
   * @param message die Anzuzeigende Nachricht
   * @param parentComponent die Componente die als Parent dienen soll (muss != null)
   * @param url die URL zu einem Anzuzeigenden Bild
   * @param title den Titel, der verwendet werden soll
   */
  private void reportWithDialog(String message, Component parentComponent, URL url, String title) {
    // The pane has a single button, so the options of OK_CANCEL_OPTION are replaced.
    Object[] options = {Messages.getString( BUNDLE_NAME, "ReportingLabel.4")}; //$NON-NLS-1$
    JOptionPane pane = new JOptionPane(message, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    pane.setOptions(options);
    pane.setInitialValue(options[0]);
    pane.setBackground(StandardOptions.COMPONENTSCOLOR);
    // url must point to an existing resource on the classpath, or the icon is missing.
    pane.setIcon(new ImageIcon(url));
    JDialog dialog = pane.createDialog(parentComponent, title);
    // The dialog created by JOptionPane is modal, so this call blocks until the user closes it.
    dialog.setVisible(true);	  
  }
}
