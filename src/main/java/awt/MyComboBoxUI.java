/*
 * Combo-box UI delegate that keeps the basic look unchanged; createUI gives each component its own
 * instance.
 */
package awt;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

 class MyComboBoxUI extends BasicComboBoxUI {
    public static ComponentUI createUI(JComponent c) {
        return new MyComboBoxUI();
    }

    }
