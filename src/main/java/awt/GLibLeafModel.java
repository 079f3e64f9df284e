/*
 * Holds the shapes of one graphic library file and moves them between memory and disk. The file
 * path is GBFrame.getGLibPath() followed by the library name. loadShape replaces the list with
 * what it reads, and save writes the list back in list order. Between those calls the list can be
 * swapped whole with setData or edited one shape at a time.
 */
package awt;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class GLibLeafModel
{
	private String libName;
	private String usrName;
	private boolean editable;
	
	private Vector shapeList;
	
	private static String cipHost = "cipserver"; // CIP服务主机
	private static int File_PORT = 6454;
	private static int MAGICNUMBER = 270544960;

/**
 * 构造方法.
 */
	public GLibLeafModel(String ln, String un, boolean ed)
	{
		super();

		libName = ln;
		usrName = un;
		editable = ed;
		
		shapeList = new Vector();
	}

/**
 * 设置数据.
 */
	public void setData(Vector data)
	{
		// A different old vector is emptied before the new one is taken over, so anyone still holding
		// it sees no shapes. The new vector is stored as given, not copied.
		if (shapeList != null && shapeList != data) {
			shapeList.clear();
			shapeList = null;
		}
		
		shapeList = data;
	}
	
/**
 * 获取数据.
 */
	public Vector getData()
	{
		return shapeList;
	}

/**
 * 添加数据.
 */
	public void add(GBShape data)
	{
		shapeList.add(data);
	}
	
/**
 * 移除数据.
 */
	public void remove(GBShape data)
	{
		shapeList.remove(data);
	}
	
/**
 * 清空数据.
 */
	public void clear()
	{
		shapeList.clear();
	}

/**
 * 获取数据个数.
 */
	public int size()
	{
		return shapeList.size();
	}
	
/**
 * 判断是否可编辑.
 */
	public boolean isEditable() {
		return editable;
	}

/**
 * 重定义toString()方法.
 */
	public String toString()
	{
		// Cuts at the last dot: "pipe.glb" has it at index 4 and gives "pipe", and "a.b.c" gives
		// "a.b". With no dot, a dot at index 0 or a dot as the last character, null is returned.
		String s = null;
		int i = libName.lastIndexOf('.');
		if (i>0 && i<libName.length()-1)
		{
			s = libName.substring(0, i);
		}
		
		return s;
	}
	
	public void loadShape() {
		String gLibFileName = GBFrame.getGLibPath() + libName;
		
		try (DataInputStream in = new DataInputStream(
				new FileInputStream(gLibFileName))) {
				
			int mask;
			// The list is cleared only after the file has opened, so a file that cannot be opened
			// leaves the old shapes in place. A read error partway through keeps the shapes added
			// so far.
			shapeList.clear();
			while (true) {
				try {
					mask = in.readInt();
					// An int other than the shape mask is skipped and the next four bytes are
					// tried. A shape whose read returns nonzero is dropped, and reading goes on
					// from wherever that read stopped.
					if (mask == GBShape.SHAPEMASK) {
						GBShape shape = new GBShape();
						int rc = shape.read(in);
						if (rc == 0) {	// Successfully
							add(shape);
						}
					}
				} catch (EOFException ex) {
					in.close();
					break;
				}
			}
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns 0 once every shape is written. Any IOException, including failing to open the file,
	 * gives -1 and can leave a partly written file.
	 */
	public int save() {
		String glbFileName = GBFrame.getGLibPath() + libName;
		try (DataOutputStream out = new DataOutputStream(
				new FileOutputStream(glbFileName))) {
			for (int i = 0; i < size(); i++) {
				((GBShape)shapeList.elementAt(i)).write(out);
			}
			out.close();
			
			return 0;
		} catch (IOException e) {
		}
		
		return -1;
	}
}
