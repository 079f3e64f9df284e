/*
 * Loads ResourceBundles by name through a static table shared by all instances, so each name is
 * looaded once and later constructors reuse it; getString returns null rather than throwing.
 */
package awt;

import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/** 资源管理 */
public class DCSResource {

	// 资源定义
    static Hashtable resources=new Hashtable();   
	 
	static Locale myLocale=new Locale("zh","CN"); 
	static Locale myLocale2=Locale.ENGLISH; 
	
	ResourceBundle myResource;

	public DCSResource(String fullfilename) {
		
		synchronized(resources) {
			
			// 先从hashtable中查找
			myResource=(ResourceBundle)resources.get(fullfilename);
			
			if (myResource==null) {
				// 读取资源文件
				myResource=ResourceBundle.getBundle(fullfilename, Locale.getDefault());   
				resources.put(fullfilename,myResource);
			}
		}
	}
	
	/** 获得指定字符串的资源*/
	public String getString(String fsMsgKey){
		
		if(myResource==null) return null;
		 
		// A missing key or any other failure returns null.
		try {
			return myResource.getString(fsMsgKey);
		}catch(Exception e)  {
			return null;
		}		
	}
	 
}
