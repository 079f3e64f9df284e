package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import magus.io.oplist.OPList;
import magus.net.OPException;
import magus.net.OPNetwork;
import magus.srd.common.util.GBFileFilter;

/**
 * <p>Title: </p> Exports the process points of the active diagram to an ASCII OP file.
 * <p>Description:  </p>
 *
 */
public class ExportAction implements ActionListener {
	/** user interface **/
	GBFrame gbFrame;
	Object source;

	public ExportAction(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		source = null; // clear
	}

	/**
	 * Writes the active diagram's process points to an .op file. The file is written only when the
	 * local option is chosen; the server option writes nothing and leaves the flags as they are.
	 */
	public void actionPerformed(ActionEvent evt) {
		source = evt.getSource();
		DiagramFrame diagramFrame = gbFrame.getActiveFrame();
		if (diagramFrame == null) {
			return;
		}
		DCSDiagram diagram = diagramFrame.getDiagramPanel().getDiagram();
		DCSResource toolResource = new DCSResource("config/tool");
		String title = toolResource.getString("GBFrameTitle");
		FileLocationPanel llp = new FileLocationPanel();
		// The location prompt starts on the diagram's current location: 0 local, 1 server.
		if (diagram.isLocale()) {
			llp.setSelected(0);
		} else {
			llp.setSelected(1);
		}
		int res = JOptionPane.showConfirmDialog(gbFrame, llp, title,
												JOptionPane.OK_CANCEL_OPTION);
		if (res == JOptionPane.OK_OPTION) {
			if (llp.getSelected() == 0) {
				File file = showSaveDialog(diagramFrame);
				if (file == null) {
					return;
				}
				String extension = GBFileFilter.getExtension(file);
				// Only names ending in op are exported; anything else returns without writing.
				if (!extension.equalsIgnoreCase("op")) {
					return;
				}
				if (saveAsciiFile(file.getPath(), diagram) != 0) {
					return;
				}
				// After a successful export the frame's path and name point at the exported file.
				diagram.setLocale(true);
				diagramFrame.setFilePath(file.getParent());
				diagramFrame.setFileName(file.getName());
			} else {
				return;
			}
			diagram.setNew(false);
			diagram.setModified(false);
			gbFrame.getMMIModel().update();
		}
	}

	public Object getSource() {
		return source;
	}

	/**
	 * Returns null when the user cancels or declines to overwrite an existing file.
	 */
	public static File showSaveDialog(DiagramFrame diagramFrame) {
		File chosen = null;
		JFileChooser chooser = new JFileChooser();
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(new GBFileFilter("op",
				"OP File,  (*.op)"));
		chooser.setSelectedFile(new File(diagramFrame.getFilePath(),
										 diagramFrame.getFileName()));
		int res = chooser.showSaveDialog(diagramFrame);
		if (res == JFileChooser.APPROVE_OPTION) {
			chosen = chooser.getSelectedFile();
			String fileName = chosen.getPath();
			String extension = GBFileFilter.getExtension(chosen);
			GBFileFilter filter = (GBFileFilter) chooser.getFileFilter();
			String appendix = filter.getAppendix();
			// append the filter's extension when missing
			if (extension == null || !extension.equalsIgnoreCase(appendix)) {
				fileName = fileName + "." + appendix;
				chosen = new File(fileName);
			}
			if (chosen.exists()) {
				DCSResource toolResource = new DCSResource("config/tool");
				res = JOptionPane.showConfirmDialog(diagramFrame,
						chosen.getName() + " " +
						toolResource.getString("IsExitSave"),
						toolResource.getString("GBFrameTitle"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE);
				// Only YES_OPTION keeps the chosen file; NO or closing the prompt cancels.
				if (res != JOptionPane.YES_OPTION) {
					return null;
				}
			}
		}
		return chosen;
	}

	/**
	 * Returns 0 on success and -1 on an IOException or OPException.
	 */
	public static int saveAsciiFile(String fileName, DCSDiagram diagram) {
		PrintWriter outputStream = null;
		try {
			OPNetwork.getNetworkByURL(".");
			outputStream = new PrintWriter(new FileOutputStream(
					fileName), true); //true;flush
			outputStream.write(OPList.export(
					OPNetwork.getPointByGlobalName(diagram.getProcessPoints())));
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} catch (OPException ex) {
			ex.printStackTrace();
			return -1;
		} finally {
			if (outputStream != null) outputStream.close();
		}
		return 0;
	}
}
