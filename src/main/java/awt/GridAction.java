package awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.ColorParser;

public class GridAction implements ActionListener {
	GBFrame gbFrame;
	Object source;
	
 	public GridAction(GBFrame owner) {
 		gbFrame = owner;
		source = null;
	}

	public void actionPerformed(ActionEvent e) {
		source = e.getSource();
		System.out.println("Copy object...");
		setGrid(gbFrame.getActiveFrame().getDiagramPanel());
	}

	/**
	 * Draws a dot every 10 pixels. XOR against the background means a second call erases the dots.
	 * A 405x203 panel gives 40 by 20 dots, the first at (10,10).
	 */
	public static void setGrid(DiagramPanel drawPanel)
	{
		DCSDiagram diagram = drawPanel.getDiagram();
		Graphics g = drawPanel.getGraphics();
		Dimension pnlSize = drawPanel.getSize();
		int xpos=0, ypos=0, xstep=10, ystep = 10, x = pnlSize.width/xstep, 
			y = pnlSize.height/ystep;
			
		g.setXORMode(diagram.getBGColor());
		// A colour that shows on the background, so the dots show on any background colour.
		g.setColor(ColorParser.XORColor(diagram.getBGColor()));
		for(int j=0; j<y; j++)
		{
			xpos=0;
			ypos+=ystep;
			for(int i=0; i<x; i++)
			{
				xpos+=xstep;
				// A 1x1 oval paints no pixel in Java2D; a 1x1 rectangle paints one.
				g.fillRect(xpos, ypos, 1, 1);
			}
		}

		// Restores normal painting so later drawing on this Graphics is not XORed.
		g.setPaintMode();
		g.dispose();
	}

	public Object getSource()
	{
		if (source != null)
			return source;
		else
			return null;
	}
}
