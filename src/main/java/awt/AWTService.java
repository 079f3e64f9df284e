/*
 * Reads a diagram from a .ser stream into a new DCSDiagram and returns its process points; closing
 * the DataInputStream also closes the caller's stream.
 */
package awt;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

public class AWTService
{ 
  public static Collection getProcessPointsForSerFile(InputStream stream) throws IOException
  { 
    // Read the .ser file
    DataInputStream dataStream = new DataInputStream(stream); 
    DCSDiagram diagram = new DCSDiagram();
    diagram.read(dataStream);
    dataStream.close();

    // Get the process points
    return diagram.getProcessPoints();
  }

}
