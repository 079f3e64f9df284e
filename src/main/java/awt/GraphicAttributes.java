/*
 * Bundles the drawing settings of one graphic unit. Its defaults are a black foreground, a blue
 * background, line width 1 and an 18-point plain Dialog font. Every field is public, so callers
 * may read and write them directly or through the matching getters and setters. Neither path
 * checks the values.
 */
package awt;

import java.awt.Color;
import java.awt.Font;

//This is used for ctrl the interal gragh unit;
public class GraphicAttributes {
	public DCSColor fgColor = new DCSColor(Color.black);
	public DCSColor bgColor = new DCSColor(Color.blue);
	public byte lineWidth = 1;
	public byte lineStyle = 0;
	public FillMode fillMode = new FillMode();
	public byte fontType = 0;
	public Font font =  new Font("Dialog", Font.PLAIN, 18);
	public short charWidth = 500;
	public short charHeight = 1000;
	public byte overstrike = 0;
	public byte align = 0;
	public byte adjust = 0;
	
	/**
	 * Package-private, so only classes in package awt can create one.
	 */
	GraphicAttributes() {
	}
	
	/**
	 * Object-valued setters store the reference given, not a copy, so the caller and this object
	 * share the same colour, fill mode or font instance.
	 */
	public void setFGColor(DCSColor clr)
	{
		fgColor = clr;
	}

	public void setBGColor(DCSColor clr)
	{
		bgColor = clr;
	}

	public void setLineWidth(byte w)
	{
		lineWidth = w;
	}

	public void setLineStyle(byte s)
	{
		lineStyle = s;
	}

	public void setFillMode(FillMode fm)
	{
		fillMode = fm;
	}

	public void setFont(Font f)
	{
		font = f;
	}

	public void setFontType(byte t)
	{
		fontType = t;
	}

	public void setOverstrike(byte v)
	{
		overstrike = v;
	}

	public void setAlign(byte a)
	{
		align = a;
	}

	public void setAdjust(byte ad)
	{
		adjust = ad;
	}

	public void setCharWidth(short w)
	{
		charWidth = w;
	}

	public void setCharHeight(short h)
	{
		charHeight = h;
	}

	public DCSColor getFGColor()
	{
		return fgColor;
	}

	public DCSColor getBGColor()
	{
		return bgColor;
	}

	public byte getLineWidth()
	{
		return lineWidth;
	}

	public byte getLineStyle()
	{
		return lineStyle;
	}

	public FillMode getFillMode()
	{
		return fillMode;
	}

	public Font getFont()
	{
		return font;
	}

	public byte getFontType()
	{
		return fontType;
	}

	public byte getOverstrike()
	{
		return overstrike;
	}

	public byte getAlign()
	{
		return align;
	}

	public byte getAdjust()
	{
		return adjust;
	}

	public short getCharWidth()
	{
		return charWidth;
	}

	public short getCharHeight()
	{
		return charHeight;
	}
}
