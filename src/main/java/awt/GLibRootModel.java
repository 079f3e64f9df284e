/*
 * Top of the library tree: a name and a vector of node models that callers fill and read back.
 */
package awt;

import java.util.Vector;

public class GLibRootModel
{
	private String name;
	
	private Vector nodeList;

/**
 * 构造方法.
 */
	public GLibRootModel(String n)
	{
		super();
		name = n;

		nodeList = new Vector();
	}

/**
 * 设置数据.
 */
	public void setData(Vector data)
	{
		// The current vector is cleared before it is replaced, even when data is that same vector.
		if (nodeList != null) {
			nodeList.clear();
			nodeList = null;
		}
		
		nodeList = data;
	}
	
/**
 * 获取数据.
 */
	public Vector getData()
	{
		return nodeList;
	}

/**
 * 添加数据.
 */
	public void add(GLibNodeModel data)
	{
		nodeList.add(data);
	}

/**
 * 获取数据个数.
 */
	public int size()
	{
		return nodeList.size();
	}

/**
 * 清空数据.
 */
	public void clear()
	{
		nodeList.clear();
	}

/**
 * 重定义toString()方法.
 */
	public String toString()
	{
		return name;
	}
}
