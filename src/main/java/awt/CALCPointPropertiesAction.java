/*
 * Opens the CalcPoint properties dialog for one calc point, sized to its contents by pack and
 * centred on screen.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

/**
 * <p>Description:CalcPoint属性动作类</p>
 */
public class CALCPointPropertiesAction implements ActionListener {
    GBFrame gbFrame;
    CalcPoint calcPoint;
    Object source;

    public CALCPointPropertiesAction(GBFrame gbframe, CalcPoint calcpoint) {
        gbFrame = gbframe;
        calcPoint = calcpoint;
        source = null;
    }

    public void actionPerformed(ActionEvent actionevent) {
        // State 1 is passed to the dialog. getSource only returns the source field, which nothing
        // here sets after the constructor leaves it null.
        CALCPointPropertiesWindow calcPointPropertiesWindow = new CALCPointPropertiesWindow(gbFrame,
            calcPoint, (byte) 1);
        calcPointPropertiesWindow.pack();
        GBToolkit.setToScreenCenter(calcPointPropertiesWindow);
        calcPointPropertiesWindow.show();
    }

    public Object getSource() {
        if (source != null)
            return source;
        else
            return null;
    }
}
