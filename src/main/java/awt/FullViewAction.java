package awt;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JViewport;

public class FullViewAction implements ActionListener
{
  GBFrame		gbFrame;
  Object		source;
  /**
   * Constructor with GBFrame.
   * One source points the source of the action. 
   */
  public FullViewAction(GBFrame gbFrame)
  {
    this.gbFrame= gbFrame;
    source=null;
  }

  /**
   * Fits the active diagram's panel to the visible area of its frame, as the zoom actions size it.
   */
  public void actionPerformed(ActionEvent action)
  {
    source = action.getSource();
    DiagramFrame diagramFrame = gbFrame.getActiveFrame();
    if (diagramFrame == null) return;
    DiagramPanel diagramPanel = diagramFrame.getDiagramPanel();
    Container scrollPane = diagramPanel.getParent().getParent();
    Insets in = scrollPane.getInsets();
    diagramPanel.setPreferredSize(new Dimension(scrollPane.getWidth() - in.left - in.right,
        scrollPane.getHeight() - in.top - in.bottom));
    JViewport viewP = new JViewport();
    viewP.add(diagramPanel);
    diagramFrame.setViewport(viewP);
  }


  /**
   * Returns the source of the last action, or null before the first.
   */
  public Object getSource() 
  {
    if(source!=null) return source;
    return null;
  }

}
