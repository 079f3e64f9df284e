package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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
   * Does nothing.
   */
  public void actionPerformed(ActionEvent action)
  {
  }


  /**
   * source is only ever set to null, so this always returns null.
   */
  public Object getSource() 
  {
    if(source!=null) return source;
    return null;
  }

}
