package awt;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.util.List;

/**
 * Opens the .ser and .dsp files dropped on the main window, each in a new frame, as OpenAction
 * opens a local file. Other files are ignored.
 */
public class FileDropTargetListener implements DropTargetListener {
    GBFrame gbFrame;

    /**
     * Registers itself as the main window's drop target.
     */
    public FileDropTargetListener(GBFrame gbFrame) {
        this.gbFrame = gbFrame;
        new DropTarget(gbFrame, DnDConstants.ACTION_COPY, this);
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        // Only a list of files is taken.
        if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            dtde.rejectDrag();
    }

    public void dragOver(DropTargetDragEvent dtde) {}

    public void dropActionChanged(DropTargetDragEvent dtde) {}

    public void dragExit(DropTargetEvent dte) {}

    public void drop(DropTargetDropEvent dtde) {
        System.out.println("Drop files...");
        if (!dtde.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
            dtde.rejectDrop();
            return;
        }
        dtde.acceptDrop(DnDConstants.ACTION_COPY);
        try {
            List files = (List) dtde.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            for (int i = 0; i < files.size(); i++)
                OpenAction.open(gbFrame, (File) files.get(i));
            dtde.dropComplete(true);
        } catch (Exception e) {
            // UnsupportedFlavorException or IOException from the transfer.
            e.printStackTrace();
            dtde.dropComplete(false);
        }
    }
}
