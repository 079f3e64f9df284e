/*
 * Text-specific contract on top of DCSObject: the font can be set from a Font, a font-type byte or
 * a font/attributes byte pair, plus foreground and background colours and the character cell size.
 */
package awt;

import java.awt.Font;

public interface TextObject extends DCSObject {
    public abstract void setFontType(byte fontType);
    public abstract void setFont(Font font);
    public abstract void setFont(byte font, byte attributes);
    public abstract void setFGColor(DCSColor fgColor);
    public abstract void setBGColor(DCSColor bgColor);
    public abstract void setColor(DCSColor fgColor, DCSColor bgColor);
    public abstract byte getFontType();
    public abstract Font getFont();
    public abstract short getCharWidth();
    public abstract short getCharHeight();
    public abstract DCSColor getFGColor();
    public abstract DCSColor getBGColor();
}
