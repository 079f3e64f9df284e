/*
 * Combo box listing named colors as small swatches with their names, plus at most one extra entry
 * for a color outside the named list. Each item is an ImageIcon whose description holds the name,
 * and the renderer shows that icon and text. An item's index matches the index of its name in
 * colorNames. The unnamed entry, when present, is the last item, and getSelectedColor relies on
 * this to map a selection back to a Color.
 */
package awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import magus.srd.common.util.ColorParser;

public class ColorList extends JComboBox {

      private static final long serialVersionUID = 3165286335021435484L;
      /**
       * Preferred pixel size of each rendered list cell.
       */
      private int width        = 80;
    private int height       = 18;

    private static int cellWidth  = 16;
    private static int cellHeight = 16;

    private List colorNames = new ArrayList();
    /**
     * Color shown in the extra last entry because no named color equals it; null until
     * setSelectedColor first receives such a color.
     */
    private Color noNamedColor;
    private class ColorCellRenderer
          extends JLabel
          implements ListCellRenderer {

      private static final long serialVersionUID = -6625518749913766907L;

      ColorCellRenderer() {
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
      }

      public Component getListCellRendererComponent(
         JList list,
         Object value,
         int   index,
         boolean isSelected,
         boolean cellHasFocus)
      {
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        } else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }

        // Every item added by this class is an ImageIcon, so the value is cast directly, and its
        // description serves as both label and tooltip.
        ImageIcon icon = (ImageIcon) value;
        setText(icon.getDescription());
        setIcon(icon);
        setToolTipText(icon.getDescription());

        return this;
      }
    }

    public ColorList() {
        colorNames =ColorParser.getColorNames();
        for (int i = 0; i < colorNames.size(); i++) {
          String name = (String)colorNames.get(i);
          addItemColor(name, ColorParser.getColor(name));
        }

        ColorCellRenderer renderer = new ColorCellRenderer();
        renderer.setPreferredSize(new Dimension(width, height));
        setRenderer(renderer);

        setMaximumRowCount(8);
    }

    private void addItemColor(String name, Color color) {
        BufferedImage img = new BufferedImage(
            cellWidth, cellHeight, BufferedImage.TYPE_INT_RGB);
        // Filling from (1,1) with width and height 14 leaves a one-pixel black border around the
        // color on the 16x16 image.
        Graphics g = img.createGraphics();
        g.setColor(Color.black);
        g.drawRect(0, 0, cellWidth, cellHeight);

        g.setColor(color);
        g.fillRect(1, 1, cellWidth-2, cellHeight-2);

        addItem(new ImageIcon(img, name));
    }

    public Color getSelectedColor() {
      int index = getSelectedIndex();
      // With N named colors, the unnamed entry sits at index N, the last item; any other index is
      // looked up by name.
      if(noNamedColor!=null && index==(getItemCount()-1)){
          return noNamedColor;
      }
      else
          return ColorParser.getColor((String)colorNames.get(index));
    }

    public void setSelectedColor(Color  color){
        int index=-1;
        for(int i=0;i<colorNames.size();i++){
            if(ColorParser.getColor((String)colorNames.get(i)).equals(color)){
                 index=i;
                 break;
            }
        }
        // No named color matched, so the color gets its own entry, labelled with its HTML form in
        // brackets, and that entry is selected; only one such entry exists at a time.
        if(index==-1){
            // Drop the previously added unnamed color entry, if any
            if(noNamedColor!=null)
                removeItemAt(getItemCount()-1);
            noNamedColor=color;
            String color_html=ColorParser.toStringHTML(noNamedColor);
            addItemColor("["+color_html+"]",noNamedColor);
            System.out.println("ColorList setSelectedColor() noNamedColor : "+ noNamedColor);
            setSelectedIndex(getItemCount()-1);
        }
        else{
            setSelectedIndex(index);
        }
    }


    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.getContentPane().add(new ColorList());
        f.pack();
        f.setVisible(true);
    }

}
