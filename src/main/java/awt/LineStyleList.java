/*
 * Combo box of 15 line-style previews. Each item is an ImageIcon showing a horizontal line drawn
 * with style code i at width 1 on a grey 100x18 image, described by that style's name. The item
 * index equals the style code, which LineChooser relies on when converting between selection and
 * code. A nested renderer shows the icon and name together, using the list's selection colours.
 */
package awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** 
 * 显示所有可用线型的下拉框
 */
public class LineStyleList extends JComboBox {

	/** 
	 * 下拉框的宽度
	 */
	private int width = 160;

	/** 
	 * 下拉框的高度
	 */
	private int height = 20;

	/** 
	 * 每项线型的宽度
	 */
	private int cellWidth = 100;

	/** 
	 * 每项线型的高度
	 */
	private int cellHeight = 18;

/** 
 * 构造函数，初始化下拉框的值
 */
public LineStyleList() {

	// Item i is drawn with style i, so the loop bound fixes the valid style codes at 0..14.
	ImageIcon[] imgIcon = new ImageIcon[15];
	for( int i = 0; i < 15; i++ ) {

		BufferedImage img = new BufferedImage( cellWidth, cellHeight, 
			BufferedImage.TYPE_INT_RGB );

		Graphics g = img.createGraphics();
		g.setColor( new Color(0xcc, 0xcc, 0xcc) );
		g.fillRect( 0, 0, cellWidth, cellHeight );
		g.setColor( Color.black );
		
		GBLineStyle.setLine( g, i, 1 );
		// The line runs at mid-height (y = 9) from x = 5 to x = 95, leaving a 5-pixel margin on
		// each side.
		g.drawLine( 5, cellHeight/2, cellWidth-5, cellHeight/2 );

		imgIcon[i] = new ImageIcon( img, GBLineStyle.styleToString((byte)i) );

		this.addItem( imgIcon[i] );
	}
	
	LineStyleRenderer renderer = new LineStyleRenderer();
	// Every cell is given 160x20, a little taller than the 18-pixel preview.
	renderer.setPreferredSize( new Dimension(width, height) );
	this.setRenderer( renderer );
	// Five rows are shown before the popup scrolls.
	this.setMaximumRowCount( 5 );
}

/** 
 * 标准ListRenderer扩展类,为了显示下拉框的值
 */
class LineStyleRenderer extends JLabel implements ListCellRenderer {
	/** 
	 * 构造函数
	 */
	public LineStyleRenderer() {

	setOpaque( true );
	setHorizontalAlignment( LEFT );
	setVerticalAlignment( CENTER );
	}
/**
 * 实现接口ListCellRenderer中的方法
 */
public Component getListCellRendererComponent( JList list,
			             Object value, int index,
			                   boolean isSelected, 
			                       boolean cellHasFocus )
{
	if( isSelected ) {
		setBackground( list.getSelectionBackground() );
		setForeground( list.getSelectionForeground() );
	} else {
		setBackground( list.getBackground() );
		setForeground( list.getForeground() );
	}

	// The cast holds because the constructor adds only ImageIcon items.
	ImageIcon icon = (ImageIcon)value;
	setText( icon.getDescription() );
	setIcon( icon );
	
	return this;
}

}

}
