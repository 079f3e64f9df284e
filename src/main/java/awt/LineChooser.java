/*
 * Modal dialog for choosing a line style and width. The constructor reads the active diagram
 * panel's current attributes to preselect two combo boxes, whose item index is the style or width
 * code. OK writes the chosen codes to any selected objects, redrawing them, and to the panel's
 * attributes. It then marks the diagram modified and recomputes the menu-state model. Cancel only
 * closes the dialog. An active diagram window must exist at construction, which LineStyleAction
 * checks before creating the dialog.
 */
package awt;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** 
 * 设置线型的类
 */
public class LineChooser extends JDialog implements ActionListener {

	/** 
	 * 父窗口GBFrame
	 */
	private GBFrame gbFrame;

	/** 
	 * 按钮Ok
	 */
	private JButton okButton;

	/** 
	 * 按钮Cancel
	 */
	private JButton cancelButton;

	/** 
	 * 线型样式
	 */
	private JComboBox lsCBX;

	/** 
	 * 线型宽度
	 */
	private JComboBox lwCBX;

/**
 * 构造函数
 * frame框架主窗口
 */
public LineChooser(JFrame frame)
{

	// Modal, so the caller's show() blocks until OK or Cancel disposes the dialog.
	super( frame, true );
	// The frame must be a GBFrame; any other JFrame makes this cast throw ClassCastException.
	gbFrame = (GBFrame)frame;
	DCSResource res = new DCSResource( "config/tool" );
	Font fFont = new Font( "Dialog", Font.PLAIN, 12 );
	setTitle( res.getString("LineProperties") );

	// getActiveFrame must not be null here. The panel's attributes supply the current style and
	// width that seed the two selections.
	GraphicAttributes att = 
		gbFrame.getActiveFrame().getDiagramPanel().getGraphicAttributes();

	byte lst = att.getLineStyle();
	byte lwd = att.getLineWidth();

	JPanel mainPane = new JPanel();
	mainPane.setLayout( new BoxLayout(mainPane, BoxLayout.Y_AXIS) );
	mainPane.add( Box.createVerticalStrut(20) );
	
	JPanel jPanel = new JPanel();
	jPanel.setLayout( new FlowLayout() );
	jPanel.add( Box.createHorizontalStrut(5) );
	JLabel jLabel = new JLabel( res.getString("Style") );
	jLabel.setFont( fFont );
	jPanel.add( jLabel );
	jPanel.add( Box.createHorizontalStrut(5) );
	lsCBX = new LineStyleList();
	// The style code is used directly as the combo index, so it must fall in 0..14, the entries
	// LineStyleList builds. setSelectedIndex rejects an index out of that range with
	// IllegalArgumentException.
	lsCBX.setSelectedIndex( lst );
	jPanel.add( lsCBX );
	jPanel.add( Box.createHorizontalStrut(5) );
	mainPane.add( jPanel );
	mainPane.add( Box.createVerticalStrut(20) );
	
	jPanel = new JPanel();
	jPanel.setLayout( new FlowLayout() );
	jPanel.add( Box.createHorizontalStrut(5) );
	jLabel = new JLabel( res.getString("Width"));
	jLabel.setFont( fFont );
	jPanel.add( jLabel );
	jPanel.add( Box.createHorizontalStrut(1) );
	lwCBX = new LineWidthList();
	lwCBX.setSelectedIndex( lwd );
	jPanel.add( lwCBX );
	jPanel.add( Box.createHorizontalStrut(5) );
	mainPane.add( jPanel );
	mainPane.add( Box.createVerticalStrut(20) );
	
	jPanel = new JPanel();
	jPanel.setLayout( new FlowLayout() );

	okButton = new JButton( res.getString("Ok") );
	okButton.setFont( fFont );
	okButton.addActionListener( this );
	jPanel.add( okButton );
	jPanel.add( Box.createHorizontalStrut(10) );
	cancelButton = new JButton( res.getString("Cancel") );
	cancelButton.setFont( fFont );
	cancelButton.addActionListener( this );
	jPanel.add( cancelButton );
	
	Container contentPane = getContentPane();
	contentPane.add( mainPane, BorderLayout.CENTER );
	contentPane.add( jPanel, BorderLayout.SOUTH );

}

/** 
 * ActionEvent响应函数
 */
public void actionPerformed(java.awt.event.ActionEvent e)
{
	Object source = e.getSource();
	
	if( source == okButton ) {
		
		// Indices map back to codes one-to-one, e.g. the fourth entry in either box gives code 3.
		byte lst = (byte)lsCBX.getSelectedIndex();
		byte lwd = (byte)lwCBX.getSelectedIndex();

		DiagramFrame dFrame = gbFrame.getActiveFrame();
		DiagramPanel dPanel = dFrame.getDiagramPanel();
		DCSDiagram diagram = dPanel.getDiagram();
		ActiveObject aObj = diagram.getActiveObject();
		Graphics g = dPanel.getGraphics();
		Dimension d = dPanel.getSize();
		// With nothing selected, only the panel's attributes change and no repaint is done.
		if( aObj.getSize() != 0 ) {
			aObj.mark( g, d );
			// The old line is cleared first: a thinner or dashed line would not cover it.
			java.awt.Rectangle bound = DCSDiagram.getObjectsViewBounds( d, aObj.getObjects() );
			aObj.setLineStyle( lst );
			aObj.setLineWidth( lwd );
			diagram.refreshArea( g, d, bound );
			aObj.redraw( g, d );
			aObj.mark( g, d );
		} 
		
		GraphicAttributes att = dPanel.getGraphicAttributes();
		att.setLineStyle( lst );
		att.setLineWidth( lwd );
		// The Graphics came from getGraphics just for this update, so it is released here.
		g.dispose();
		this.dispose();
		// The menu-state model is recomputed only after the diagram is flagged modified, so
		// observers see the new state.
		diagram.setModified( true );
		dFrame.getOwner().getMMIModel().update();

	} else if( source == cancelButton ) 
		this.dispose();
}

}
