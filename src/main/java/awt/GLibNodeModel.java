/*
 * A named group of library leaf models kept in a vector, shown in views by its name through
 * toString.
 */
package awt;

import java.util.Vector;

public class GLibNodeModel
{
	private String name;
	private boolean editable;
	
	private Vector libList;

/**
 * 构造方法.
 */
	public GLibNodeModel(String n, boolean ed)
	{
		super();
		name = n;
		editable = ed;
		
		libList = new Vector();
	}

/**
 * 设置数据.
 */
	public void setData(Vector data)
	{
		// The held vector is cleared even when it is the one passed in, so handing back getData()
		// leaves the node empty.
		if (libList != null) {
			libList.clear();
			libList = null;
		}
		
		libList = data;
	}
	
/**
 * 获取数据.
 */
	public Vector getData()
	{
		return libList;
	}

/**
 * 添加数据.
 */
	public void add(GLibLeafModel data)
	{
		libList.add(data);
	}

/**
 * 获取数据个数.
 */
	public int size()
	{
		return libList.size();
	}

/**
 * 清空数据.
 */
	public void clear()
	{
		libList.clear();
	}

/**
 * 判断是否可编辑. 
 */
	public boolean isEditable()
	{
		return editable;
	}

/**
 * 重定义toString()方法.
 */
	public String toString()
	{
		return name;
	}

}
