package awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import magus.srd.common.util.GBToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * GBFrame is the top panel for all others' GUI. The content-pane 
 * includes three parts:
 * <UL>
 * <LI>Tool-bar at top (edit tool-bar and draw tool-bar)
 * <LI>Status-bar at bottom,
 * <LI>Desktop pane in the center of the GUI
 * </UL><p>
 * All the user-created documents will appear in the DesktopPane.
 *
 * GBFrame.java includes a default path for the config file "config/gb.xml" 
 * which is read at start-up.
 *
 */
public class GBFrame extends JFrame implements WindowListener {

/** The singleton instance and the path to read the config file. */

   private static GBFrame mySelf;
   private String  cfgPath = "config/gb.xml";//to get the path from the config file!

/** which is used to record image-main-path in demo */

   private static String imagePath = null;
   private static String xImagePath = null;
   private static String glibPath = null;

   private JDesktopPane desktop = null;
   private DiagramFrame activeFrame = null;
   private JPanel       toolPanel = null;
   private EditToolBar  editToolBar = null;
   private DrawToolBar  drawToolBar = null;
   private GBStatusBar  statusBar = null;
   /**
    * Created during field setup, before the constructor body runs, while this frame is only partly
    * built.
    */
   private MMIModel     mmiModel = new MMIModel( this );
   private HalfOpaqueToolTip halfOpaqueToolTip;

/** Singleton GBFrame constructor to get access to a global frame */
 
 private GBFrame(){
    try {
    	// If this look and feel cannot be loaded, the exception is ignored and the default stays.
    	UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} 
	catch (Exception ex) {}   

   // Process-wide default, set before the tool bars and menu bar below are built.
   Locale.setDefault(Locale.CHINESE);

   setIconImage( 
   		new ImageIcon(getClass().getResource("/image/gbuilder.gif")).getImage());

   toolPanel = new JPanel();
   toolPanel.setLayout( new BoxLayout (toolPanel, BoxLayout.Y_AXIS));
/** Tool Panel */
   editToolBar = new EditToolBar(this);
   toolPanel.add( editToolBar );
   toolPanel.add(new JSeparator(SwingConstants.HORIZONTAL));
   drawToolBar = new DrawToolBar(this);
   toolPanel.add( drawToolBar );

/** Status Bar */
   statusBar = new GBStatusBar();

/** Desktop Pane -Center */
   desktop = new JDesktopPane();
   desktop.setBackground(Color.gray);
   desktop.setBorder(BorderFactory.createLoweredBevelBorder());

   Container cp = this.getContentPane ();
   cp.setLayout ( new BorderLayout() );
   cp.add ( toolPanel, BorderLayout.NORTH );
   cp.add ( desktop, BorderLayout.CENTER );
   cp.add ( statusBar, BorderLayout.SOUTH );

/** Key-Action-Handler*/
   KeyboardFocusManager kfm;
   kfm= KeyboardFocusManager.getCurrentKeyboardFocusManager();
   // Every key event in the application passes through GBKeyHandler before normal dispatch.
   kfm.addKeyEventDispatcher(new GBKeyHandler(this));

/** Drag-Drop*/
   new FileDropTargetListener( this );

/** Half-opaque tool tip */
   halfOpaqueToolTip = new HalfOpaqueToolTip( this );

/** Window Listerner. */
   this.addWindowListener (this);

/** Menu Bar */
   JMenuBar menubar = new GBMenuBar( this );
   setJMenuBar (menubar);


}

/** 
 * Get the image path read from the config file. 
 */
public static String getImagePath(){	
 	return imagePath;
   }
/** 
 * Get the X image path read from the config file. 
 */
public static String getXImagePath(){	
 	return xImagePath;
   }
public static String getGLibPath(){	
 	return glibPath;
   }
/** 
 * Get a global singleton
 * @return The reference to the singleton GBFrame 
 */
public static GBFrame getGBFrame()
{
	// Created on the first call; later calls return the same frame.
	if (mySelf == null) {
		mySelf = new GBFrame();
        }
        return mySelf; 
}

/** 
 * Get the half-opaque tool tip
 * @return The reference to the half-opaque tool tip 
 */
   public HalfOpaqueToolTip getHalfOpaqueToolTip() {
      return halfOpaqueToolTip;
   }


/** 
 * Get the desktop-pane panel 
 * @return The reference to the desktop-pane 
 */
   public JDesktopPane getDesktop() {
      return desktop;
   }

/** 
 * Get the status bar 
 * @return The reference to the status bar 
 */
   public GBStatusBar getStatusBar() { 
      return statusBar; 
   }

/** 
 * Get the tool panel 
 * @return The reference to the tool panel 
 */
   public JPanel getToolPanel() {
      return toolPanel;
   }

/** Get the edit tool bar 
 * @return The reference to the edit tool bar 
 */
   public EditToolBar getEditToolBar() {
      return editToolBar;
   }

/** Get the draw tool bar 
 * @return The reference to the draw tool bar 
 */
   public DrawToolBar getDrawToolBar() {
      return drawToolBar;
   }

/** Get the mmiModel 
 * @return The reference to the mmiModel 
 */
   public MMIModel getMMIModel() {
      return mmiModel;
   }

/** Get the Active Frame. 
 * @return The reference to the active frame  
 */
   public DiagramFrame getActiveFrame() {
      return activeFrame;
   }

   /**
    * A null frame also clears the position in the status bar; the model is updated in both cases.
    */
   public void setActiveFrame(DiagramFrame frame) {
      activeFrame = frame;
      if( activeFrame == null ) 
         statusBar.setPosition (null);

      mmiModel.update();
   }

/**....Listener implementation.... **/
   public void windowActivated(WindowEvent e) {}  
   public void windowDeactivated(WindowEvent e) {}  
   public void windowIconified(WindowEvent e) {}  
   public void windowDeiconified(WindowEvent e) {}  
   public void windowOpened(WindowEvent e) {}  
   public void windowClosed(WindowEvent e) {}  
   public void windowClosing(WindowEvent e) {
     // Close requests end up here because main sets DO_NOTHING_ON_CLOSE, so ExitAction.exitGB
     // decides whether the program exits.
     ExitAction.exitGB(this);
   }

/* method of loading cfg-DOM */

private int loadConfig() {              
	try { 
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document doc = builder.parse( cfgPath );
		doc.normalize();
	// File tree 
	//for imagePath variable
		NodeList nlist = doc.getElementsByTagName( "ImagePath" );
		// Each path is the value of the first child of the first matching element, i.e. its
		// leading text. A missing element throws; paths read before it keep their values, and the
		// later ones stay null.
		Node rootNode = nlist.item(0);
		NodeList children = rootNode.getChildNodes();
		Node textNode = children.item(0);
		imagePath = textNode.getNodeValue();
	//for xImagePath variable
		nlist = doc.getElementsByTagName( "XImagePath");
		rootNode = nlist.item(0);
		children = rootNode.getChildNodes();
		textNode = children.item(0);
		xImagePath = textNode.getNodeValue();
		       
	//for GBLibrary path
		nlist = doc.getElementsByTagName( "GLibPath");
		rootNode = nlist.item(0);
		children = rootNode.getChildNodes();
		textNode = children.item(0);
		glibPath = textNode.getNodeValue();
	}
	catch (Exception e) { System.out.println( e.toString() ); return -1;}

return 0; }




/* main entry point */
   public static void main( String[] argv ) {
	GBFrame gbFrame = getGBFrame();
 	DCSResource toolResource = new DCSResource("config/tool");
      	// This runs after the frame is built, so the static paths are null during construction.
      	gbFrame.loadConfig();
    	gbFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    	gbFrame.setTitle(toolResource.getString("GBFrameTitle"));
    	GBToolkit.setBoundsByScale(gbFrame, 0.75f);
    	gbFrame.show();
   }  
}
