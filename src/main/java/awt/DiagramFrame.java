/*
 * Internal window that shows one diagram inside a scroll pane, with the DiagramPanel as the view.
 * At construction it registers with the owner's main model as an observer and removes itself when
 * closed. Each model update rewrites the title from the file name, a "*" when the diagram is
 * modified and the diagram version. Activation sets the owner's active frame to this one and
 * deactivation sets it to null, which the edit actions read to find their target.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class DiagramFrame extends JInternalFrame implements InternalFrameListener,Observer{
	private GBFrame parent;
	private JScrollPane srlPanel;
	private DiagramPanel diagramPanel;

	private String filePath = "";
	private String fileName = "";

	public DiagramFrame(Object owner, String title, int version) {
		super(title, true, true, true, true);
		// The owner must be a GBFrame, otherwise this cast throws ClassCastException.
		parent = (GBFrame)owner;
		fileName = title;

		// init Frame Icon
		setFrameIcon(
			new ImageIcon(getClass().getResource("/image/gbuilder.gif")));

		// create a scroll panel
		JScrollPane scrollPanel = CreateScrollPanel();

		// add to ContentPane
		setContentPane(scrollPanel);

		// set close listener
		addVetoableChangeListener(new CloseListener(this));

		// set this to internalFrameListener
		addInternalFrameListener(this);
		
		parent.getMMIModel().addObserver(this);
		// The panel only exists after CreateScrollPanel has run, so the version is set after the
		// content pane is built.
		diagramPanel.getDiagram().setVersion(version);
	}

	/**
	 * Creates the DiagramPanel as a side effect; the constructor relies on it being set before its
	 * last line.
	 */
	private JScrollPane CreateScrollPanel() {
		srlPanel = new JScrollPane();
		JViewport viewPort = srlPanel.getViewport();
		viewPort.setBackground(Color.gray);

		diagramPanel = new DiagramPanel(this);
		viewPort.add(diagramPanel, BorderLayout.CENTER);

		return srlPanel;
	}

	public GBFrame getOwner() {
		return parent;
	}


	public DiagramPanel getDiagramPanel() {
		return diagramPanel;
	}

	/**
	 * The zoom and reset methods of DiagramPanel call this with a fresh viewport that holds the
	 * panel, so the scroll pane picks up the panel's new preferred size.
	 */
	public void setViewport(JViewport viewPort) {
		viewPort.setBackground(Color.gray);
		srlPanel.setViewport(viewPort);
	}
	
	public void setFileName(String fn) { fileName = fn; }
  	public void setFilePath(String fp) { filePath = fp; }
  	public  String getFileName() { return fileName; }
	public  String getFilePath() { return filePath; }
	
	/**
	 * Example: file name "plan", version 3 and a modified diagram give the title "plan*  [3]";
	 * once unmodified it becomes "plan  [3]".
	 */
	public void update(Observable observable, Object arg) {
		int ver = getDiagramPanel().getDiagram().getVersion();
		// Every frame observes the one MMIModel, which follows the active diagram: the title shows
		// this frame's own diagram.
		if(getDiagramPanel().getDiagram().isModified())
			setTitle(fileName+"*"+"  ["+ver+"]");
		else
			setTitle(fileName+"  ["+ver+"]");

	}

	public void internalFrameOpened(InternalFrameEvent e) {
	}

	public void internalFrameClosing(InternalFrameEvent e) {
	}

	public void internalFrameClosed(InternalFrameEvent e) {
		// Without this the closed frame would keep receiving model updates and retitling itself.
		parent.getMMIModel().deleteObserver(this);
	}

	public void internalFrameIconified(InternalFrameEvent e) {
	}

	public void internalFrameDeiconified(InternalFrameEvent e) {
	}

	public void internalFrameActivated(InternalFrameEvent e) {
		parent.setActiveFrame(this);
	}

	public void internalFrameDeactivated(InternalFrameEvent e) {
		// Any action run while no frame is active finds null and returns early.
		parent.setActiveFrame(null);
	}
	
   public int getVersion() {
   	return diagramPanel.getDiagram().getVersion();
   }
	
}
