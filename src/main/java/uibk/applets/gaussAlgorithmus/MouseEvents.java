package uibk.applets.gaussAlgorithmus;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

import uibk.mtk.math.rational.RationalMatrix;

/**
 *  
 * - Mangaging Mouse Interaction:
 * 		Colouring the Active Matrix entry
 * 		On Klick the Nessesary Popup Menu
 */
public class MouseEvents extends MouseAdapter implements MouseMotionListener {
	/*
	 * mainPanel use PanalMainGauss or PanelMainLU
	 * this class dosnt know whats using and contains nessesary methodes
	 */
	private final AppletGaussAlgorithmus main;
	/**
	 * Either the Gauss or the LU panel; only the methods shared through PanelMain are used.
	 */
	private final PanelMain panelMain;
	private final PanelControl control;
	/**
	 * {row, column} of the entry under the mouse, {-1,-1} when the mouse is outside the matrix.
	 */
	private int[] selectedIndexA={-1,-1};
	private int[] selectedIndexb={-1,-1};

	/* Controll General Mouse Events and produce PopupMenu without special treatment */
	public MouseEvents(AppletGaussAlgorithmus main,PanelMain panelMain,PanelControl control){
		this.panelMain=panelMain;
		this.main=main;
		this.control=control;
	}
	
	/* Mouse Interaction
	 * Draging not used */
	public void mouseDragged(MouseEvent ev) {
	}
	
	/* Mouse Interaction
	 * Bordering the entry under the mouse (incl cleaning the other matrix)*/
	public void mouseMoved(MouseEvent ev) {
		RationalMatrix A=panelMain.getA();
		RationalMatrix b=panelMain.getBDisplay();
		// Moving over one matrix clears the border of the other, so at most one entry is
		// highlighted.
		if(ev.getSource().equals(A)){
			selectedIndexA=A.setBorder(ev.getX(),ev.getY(),null);
			if(b!=null) selectedIndexb=b.setBorder(-1,-1,null);
		} else if(b!=null && ev.getSource().equals(b) ){
			selectedIndexb=b.setBorder(ev.getX(),ev.getY(),null);
			selectedIndexA=A.setBorder(-1,-1,null);
		}
	}

	/* Mouse Interaction
	 * PopUp set Value opens if clickt on a Matrix Entry
	 * PopUp ist located in cicked Matrix */
	public void mouseClicked(MouseEvent ev) {
	try{
		// Values may only be edited before elimination starts (pivot index 0); all panels are
		// first rewound to their first history entry so both tabs stay in step.
		if(ev.getButton()==MouseEvent.BUTTON1 && panelMain.getA().getIndexPivot()==0){
			for( PanelMain pM: main.mainPanel){
				pM.goToFirstHistroyEntry();				
			}
			RationalMatrix A=panelMain.getA();
			RationalMatrix b=panelMain.getBDisplay();
			if(ev.getSource()==A){
				if(selectedIndexA[0]>=0 && selectedIndexA[1]>=0){
					// The matrix of every tab is handed to the popup so a new value reaches both
					// Gauss and LU.
					Vector<RationalMatrix> matrix=new Vector<RationalMatrix>();
					for( PanelMain pM: main.mainPanel){
						matrix.add(pM.getA());				
					}
					// null means the dialog was closed; the mouse is still on the clicked cell.
					int[] edited=PopUpSetValue.getPopUp(panelMain,
							selectedIndexA[0],selectedIndexA[1],A,"A",matrix,main);
					if(edited!=null) selectedIndexA=edited;
				}				
			} else if(ev.getSource()==b){
				if(selectedIndexb[0]>=0 && selectedIndexb[1]>=0){
					Vector<RationalMatrix> matrix=new Vector<RationalMatrix>();
					for( PanelMain pM: main.mainPanel){
						matrix.add(pM.getBDisplay());				
					}
					int[] edited=PopUpSetValue.getPopUp(panelMain,
							selectedIndexb[0],selectedIndexb[1],b,"b",matrix,main);
					if(edited!=null) selectedIndexb=edited;
				}				
			}
		}
	} catch (Exception e) {
		// Any error while editing is shown to the user instead of escaping the event thread.
		main.report.reportException(null,e,main);
		e.printStackTrace();
	}
	}

	public void mouseEntered(MouseEvent ev) {
	}

	public void mouseExited(MouseEvent ev) {
	}

	/* Mouse Interaction
	 * open Popup Menu (trigging by os) */
	public void mousePressed(MouseEvent ev) {
		// The popup trigger comes on press on some platforms and on release on others, so both are
		// checked.
		if(ev.isPopupTrigger()) showPopUp(ev);
	}

	/* Mouse Interaction
	 * open Popup Menu (trigging by os) */
	public void mouseReleased(MouseEvent ev) {
		if(ev.isPopupTrigger()) showPopUp(ev);
	}

	private void showPopUp(MouseEvent ev){
		PopupMenu.TYPS type=PopupMenu.TYPS.ALL;
		Component source=null;
		boolean show=false;
		if (ev.getSource().equals(panelMain.getBDisplay())) {
			source=panelMain.getBDisplay();
			// b only gets the set-value menu, and only before elimination has started.
			if(panelMain.getA().getIndexPivot()==0){
				type=PopupMenu.TYPS.SET;
				show=true;
			}
		} else if(ev.getSource().equals(panelMain.getA())){
			source=panelMain.getA();
			if( panelMain.getA().getIndexPivot()==0){
				type=PopupMenu.TYPS.ALL;
			} else if(panelMain.getA().haveLigalPivot(false)){
				type=PopupMenu.TYPS.PIVO;
			} else {
				type=PopupMenu.TYPS.OFF;
			}
			show=true;
		}
		if(show){
			new PopupMenu(main,panelMain,control,this,source,type).show(
					ev.getComponent(),ev.getX(),ev.getY() );
		}
	}

	/**returns the A index where the mouse is in (or {-1,-1} if it is outside)*/
	public int[] getSelectedIndexA(){
		return selectedIndexA;
	}
	/**returns the b index where the mouse is in (or {-1,-1} if it is outside)*/
	public int[] getSelectedIndexb(){
		return selectedIndexb;
	}
		
}
