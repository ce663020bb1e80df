package uibk.applets.gaussAlgorithmus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import uibk.mtk.lang.Messages;
import uibk.mtk.lang.Reporter;
import uibk.mtk.swing.appletbase.AppletBase;
import uibk.mtk.swing.base.MPanel;

/**
 * Applet with two tabs over the same control and parameter panels: index 0 shows the Gauss
 * elimination, index 1 the LU decomposition.
 */
public class AppletGaussAlgorithmus extends AppletBase {
	static final String BUNDLE_NAME = "uibk.applets.gaussAlgorithmus.messages"; //$NON-NLS-1$

	// set some gobal constances
	public static final Font FONT= new Font("f1", Font.BOLD, 14);
	public static final Font FONT_HISTORY= new Font("f1", Font.PLAIN, 12);
	public static final Color COLOR_EDIT = new Color(150, 220,  150);
	public static final Color COLOR_HISTORY = new Color(220, 220,  220);
	public static final Color COLOR_NO_EDIT= Color.LIGHT_GRAY;
	public static final Color COLOR_BGD=Color.WHITE;
	public static final Color COLOR_PIVOT=Color.RED;
	public static final Color COLOR_SOLVE=Color.GREEN;
	public static final int MAX_DIM=10;

	// some global Components 
	private final PanelMatrixParameter panelParameter= new PanelMatrixParameter(this);
	private final PanelControl panelControl= new PanelControl(this);
	/**
	 * Public so other classes can reach both panels; MouseEvents walks this array to reset history
	 * and collect the matrices of both tabs.
	 */
	public final PanelMain[] mainPanel= new PanelMain[2];
	public Reporter report;

	// the panels
	private JScrollPane[] scroll= new JScrollPane[2];
	private MPanel tab1= new MPanel();
	private MPanel tab2= new MPanel();
    protected void initComponents() {  
    	// set some parameter in AppletBase
    	report=labelreports;
    	super.initComponents();
    	panelnav.enableTheoryButton(false);
		panelnav.setStrcopyright(
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.2")); //$NON-NLS-1$ //$NON-NLS-2$
		panelnav.setStrauthor(
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.3")); //$NON-NLS-1$ //$NON-NLS-2$
		panelnav.setHome("../indexCh.html");
	
		// craet the main panels and set layout
		// in a moment the have to be realized in mainpanel
		mainPanel[0]=new PanelMainGauss(this,panelControl,panelParameter);
		scroll[0]=new JScrollPane();
		mainPanel[1]=new PanelMainLU(this,panelControl,panelParameter);
		scroll[1]=new JScrollPane();

		tab1.setLayout(new BorderLayout());
		// Each main panel listens to its own tab's component events, so it is told when its tab is
		// resized, shown or hidden.
		tab1.addComponentListener(mainPanel[0]);
		tab2.setLayout(new BorderLayout());
		tab2.addComponentListener(mainPanel[1]);
		tab1.add(scroll[0],BorderLayout.CENTER);
		tab2.add(scroll[1],BorderLayout.CENTER);

		JTabbedPane tabbedpane = new JTabbedPane();
		
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.10"), null, tab1,  //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "PanelCommand.11")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.12"), null, tab2,  //$NON-NLS-1$ //$NON-NLS-2$
				Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.13")); //$NON-NLS-1$ //$NON-NLS-2$
		super.setMainPanel(tabbedpane);
		// The scroll panes were created empty; the main panels only become visible once this
		// places them as viewports.
		setMainPanel();
		super.setControlPanel( new PanelCommand(this,panelControl,panelParameter));
    }
    

    public static void main(String[] args) {
    	runmain(new AppletGaussAlgorithmus(),Messages.getString("uibk.applets.gaussAlgorithmus.messages", "AppletGaussAlgorithmus.1"));		 //$NON-NLS-1$ //$NON-NLS-2$
    }
  

    /** set main panel in scroll panel (also call this, if the methode realize
     * is colled in the main panel )*/
    public void setMainPanel(){
    	// Must be called again whenever a main panel is rebuilt, otherwise the scroll pane keeps
    	// showing the old view.
    	scroll[0].setViewportView(mainPanel[0]);
    	scroll[1].setViewportView(mainPanel[1]);
    }

    /** gets controlpanel*/
    public PanelControl getPanelControl(){
    	return panelControl;
    }
    
	/** get the mainpanel wich is selected in TabbedPane
	 * @return the selected mainpanel or null if no panel is selected*/
	public PanelMain getSelectedMainPanel(){
		// Uses isShowing rather than the tab index, so the result is null while neither tab is on
		// screen.
		if(tab1.isShowing()) return mainPanel[0];
		if(tab2.isShowing()) return mainPanel[1];
		return null;
	}
}
