/*
 * Combo box of 15 line-width previews. Each item is an ImageIcon showing a solid line (style 0)
 * drawn with width code i, with that width's name as its description. The item index equals the
 * width code, which LineChooser uses both to preselect and to read back a width. Cells are
 * rendered by a nested copy of the style list's renderer.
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
 * 显示所有可用线宽的下拉框
 */
public class LineWidthList extends JComboBox {

	/** 
	 * 下拉框的宽度
	 */
	private int width = 160;

	/** 
	 * 下拉框的高度
	 */
	private int height = 20;

	/** 
	 * 每项线宽的宽度
	 */
	private int cellWidth = 100;

	/** 
	 * 每项线宽的高度
	 */
	private int cellHeight = 18;

/** 
 * 构造函数，初始化下拉框的值
 */
public LineWidthList() {

	// Item i uses width code i, so valid width codes are 0..14.
	ImageIcon[] imgIcon = new ImageIcon[15];
	for( int i = 0; i < 15; i++ ) {

		BufferedImage img = new BufferedImage( cellWidth, cellHeight, 
			BufferedImage.TYPE_INT_RGB );

		Graphics g = img.createGraphics();
		g.setColor( new Color(0xcc, 0xcc, 0xcc) );
		g.fillRect( 0, 0, cellWidth, cellHeight );
		g.setColor( Color.black );

		// Style stays 0 while the width varies, the reverse of LineStyleList, which varies the
		// style at width 1.
		GBLineStyle.setLine( g, 0, i );
		g.drawLine( 5, cellHeight/2, cellWidth-5, cellHeight/2 );

		imgIcon[i] = new ImageIcon( img, GBLineStyle.widthToString((byte)i) );

		this.addItem( imgIcon[i] );
	}

	// This renderer is this class's own inner class, separate from the one in LineStyleList,
	// though it behaves the same.
	LineStyleRenderer renderer = new LineStyleRenderer();
	renderer.setPreferredSize( new Dimension(width, height) );
	this.setRenderer( renderer );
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

		// Only ImageIcon items are ever added, so this cast holds.
		ImageIcon icon = (ImageIcon)value;
		setText( icon.getDescription() );
		setIcon( icon );

		return this;
	}
}

}
