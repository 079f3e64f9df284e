/*
 * Opens a DASPointPropertiesWindow for the point given at construction, passing byte 1, then packs
 * it and centers it on screen. getSource always returns null because the event source is not
 * stored.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import magus.srd.common.util.GBToolkit;

public class DASPointPropertiesAction implements java.awt.event.ActionListener {
    GBFrame gbFrame;
    DCSDasPoint dasPoint;
    Object source;

    public DASPointPropertiesAction(GBFrame gbFrame,DCSDasPoint das){
        this.gbFrame = gbFrame;
        dasPoint = das;
        source = null;
            }

    public void actionPerformed(ActionEvent actionEvent) {
        DASPointPropertiesWindow dlg = new DASPointPropertiesWindow(gbFrame,dasPoint,(byte)1);
        dlg.pack();
        GBToolkit.setToScreenCenter(dlg);
        dlg.show();
    }

    public Object getSource(){
        return null;
    }
}
