package awt;

import java.util.Vector;

/**
 * The clipboard for the objectLink.
 */
public class GBClipboard {
   /**
    * One clipboard shared by the whole program; it holds references to the objects, not copies.
    */
   private static Vector objectLink = new Vector();

   /**
    * Set the contents of an object to clipboard.
    */
   static void setContents(Vector objs) { 
      // Passing the clipboard's own vector, e.g. from getContents, leaves it empty, because it is
      // cleared before copying.
      objectLink.removeAllElements();
      for (int i = 0; i < objs.size(); i++) {
         DCSObject gb = (DCSObject) objs.elementAt(i);
         objectLink.addElement(gb);
      }
   }

   /**
    * Set the contents of an object to clipboard.
    */
   private static void setContents(DCSObject object) {
       objectLink.removeAllElements();
       objectLink.addElement(object);
   }

   /**
    * Add objects to clipboard.
    */
   private static void addContents(DCSObject object) {
       objectLink.addElement(object);
   }

   /**
    * Get all the objects in the clipboard.
    */
   static Vector getContents() { 
      // The live vector is returned, so changes by the caller change the clipboard.
      return objectLink; 
   }

   /**
    * Get the objects's number in the clipboard.
    */
   public static int getSize() {
       return objectLink.size();
   }

   /**
    * Clear the contents in the clipboard.
    */
   private static void clear() {
       objectLink.removeAllElements();
   }
}
