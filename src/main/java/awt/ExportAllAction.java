/*
 * Exports the process points of every open diagram into one ASCII .op file. actionPerformed asks
 * for a location, runs ExportAction's save dialog and collects the diagram of each desktop frame.
 * saveAsciiAllFile merges their process points, resolves them through OPNetwork and writes the
 * OPList export text. On success the active diagram is marked local, not new and unmodified, and
 * the model is refreshed. A cancel, a wrong extension or a failed write returns before any flag
 * changes.
 */
package awt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import magus.io.oplist.OPList;
import magus.net.OPException;
import magus.net.OPNetwork;
import magus.srd.common.util.GBFileFilter;

/**
 * <p>Title: </p> Exports the process points of all open diagrams to an ASCII OP file.
 * <p>Description:  </p>
 *
 */
public class ExportAllAction implements ActionListener {
	/** user interface **/
	GBFrame gbFrame;
	/**
	 * Component that last fired this action, recorded even if the export is then cancelled.
	 */
	Object source;

	public ExportAllAction(GBFrame gbFrame) {
		this.gbFrame = gbFrame;
		source = null; // clear
	}

	/**
	 * Writes the process points of every open diagram into one .op file. The active frame supplies
	 * the starting location and file name and takes the exported file's; the server option writes
	 * nothing and leaves the flags as they are.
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
		if (diagram.isLocale()) {
			llp.setSelected(0);
		} else {
			llp.setSelected(1);
		}
		// The panel is preset to local or server to match where the active diagram is stored.
		int res = JOptionPane.showConfirmDialog(gbFrame, llp, title,
												JOptionPane.OK_CANCEL_OPTION);
		if (res == JOptionPane.OK_OPTION) { //save
			if (llp.getSelected() == 0) {
				// Uses ExportAction's chooser, which appends .op when missing and asks before
				// overwriting; null means the user cancelled or refused to overwrite.
				File file = ExportAction.showSaveDialog(diagramFrame);
				if (file == null) {
					return;
				}
				String extension = GBFileFilter.getExtension(file);
				// Only an .op file name goes further; any other extension ends the export without
				// a message.
				if (!extension.equalsIgnoreCase("op")) {
					return;
				}
				ArrayList al = new ArrayList();
				JInternalFrame[] dformArray = gbFrame.getDesktop().getAllFrames();
				// Gathers the diagrams in desktop order, with every internal frame cast to
				// DiagramFrame.
				for (int i = 0; i < dformArray.length; i++) {
					DiagramFrame frame = (DiagramFrame) dformArray[i];
					DiagramPanel diagramPanel = frame.getDiagramPanel();
					al.add(diagramPanel.getDiagram());
				}
				if (saveAsciiAllFile(file.getPath(), al) != 0) {
					return;
				}
				// Only the active frame's location, name and flags change.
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
	 * Same chooser logic as ExportAction.showSaveDialog: only the op filter is offered, the active
	 * frame's path and name are preselected, and a name such as plant becomes plant.op.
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
				if (res != JOptionPane.YES_OPTION) {
					return null;
				}
			}
		}
		return chosen;
	}

	public static int saveAsciiAllFile(String fileName, Collection diagrams) {
		PrintWriter outputStream = null;
		try {
			// Called for its effect on OPNetwork before the lookup by global name; its return
			// value is not used.
			OPNetwork.getNetworkByURL(".");
			System.out.println(".......");
			outputStream = new PrintWriter(new FileOutputStream(
					fileName), true); //true;flush
			Vector processPoints = new Vector();
			for (Iterator it = diagrams.iterator();
				 it.hasNext(); ) {
				DCSDiagram diagram = (DCSDiagram) it.next();
				// Points are appended as they come, so duplicates across diagrams are kept; for
				// example, diagrams with 3 and 4 points give a vector of 7.
				processPoints.addAll(diagram.getProcessPoints());
				System.out.println("add collection for get globalnames = " +
								   processPoints.size());
			}
			System.out.println("start getDBPoints");
			System.out.println(processPoints.toString());
			// Resolves all collected global names in one call; an OPException from it makes the
			// method return -1.
			Vector v = OPNetwork.getPointByGlobalName(processPoints);
			System.out.println("start export str");
			String str = OPList.export(v);
			System.out.println("start write file");
			outputStream.write(str);
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		catch (OPException ex) {
			ex.printStackTrace();
			return -1;
		} finally {
			// The finally close covers the exception paths, and closing an already closed
			// PrintWriter has no effect.
			if (outputStream != null) outputStream.close();
		}
		return 0;
	}

}
