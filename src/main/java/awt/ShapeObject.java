package awt;

/**
 * Line and area elements (types 1-5 and 17): line style and width, colours and fill.
 */
public interface ShapeObject extends DCSObject {
    public abstract void setAttributes(GraphicAttributes att);
    public abstract void setColor(DCSColor fgColor, DCSColor bgColor);
    public abstract void setLineStyle(byte style);
    public abstract void setLineWidth(byte width);
    public abstract void setFillMode(FillMode mode);
    public abstract DCSColor getFGColor();
    public abstract DCSColor getBGColor();
    public abstract FillMode getFillMode();
}
