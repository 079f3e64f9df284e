package awt;

import java.awt.Color;
import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads XY plot standard series from an XML file, for PlotPropertiesWindow's import button.
 * Layout (the root element's name is free):
 * <pre>
 * &lt;xyplot&gt;
 *   &lt;series name="S1" color="#FF0000" width="1"&gt;
 *     &lt;point x="0" y="0"/&gt;
 *     &lt;point x="10" y="5.5"/&gt;
 *   &lt;/series&gt;
 * &lt;/xyplot&gt;
 * </pre>
 * name is required; color (#RRGGBB) defaults to black and width (0 to 14) to 1.
 */
public class XYPlotImport {
    private PlotPropertiesWindow owner;
    private Vector curveList = new Vector();

    /**
     * The second argument is not used; the dialog passes "".
     */
    public XYPlotImport(PlotPropertiesWindow owner, String s) {
        this.owner = owner;
    }

    /**
     * Reads the file into the series list. Returns 0, or -1 when the file cannot be read or does
     * not follow the layout; then the list stays empty.
     */
    public int loadData(String path) {
        Vector list = new Vector();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // do not resolve external entities
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new File(path));
            NodeList series = doc.getElementsByTagName("series");
            for (int i = 0; i < series.getLength(); i++) {
                Element s = (Element) series.item(i);
                String name = s.getAttribute("name").trim();
                if (name.length() == 0) return -1;
                Color color = Color.black;
                if (s.getAttribute("color").trim().length() > 0)
                    color = BlinkConditionWindow.getColor(s.getAttribute("color").trim());
                int width = 1;
                if (s.getAttribute("width").trim().length() > 0)
                    width = Integer.parseInt(s.getAttribute("width").trim());
                // The width is an index into the dialog's 15-entry width list.
                if (width < 0 || width > 14) return -1;
                // The dialog keeps its plot private; the owner field is only stored, not used here.
                XYPlotPoint point = new XYPlotPoint(null);
                point.setName(name);
                point.setPlotColor(color);
                point.setPlotWidth(width);
                NodeList points = s.getElementsByTagName("point");
                for (int j = 0; j < points.getLength(); j++) {
                    Element p = (Element) points.item(j);
                    String x = p.getAttribute("x").trim();
                    String y = p.getAttribute("y").trim();
                    DataRecord record = new DataRecord();
                    // Same "x,y" text the dialog builds from its table.
                    record.setPlot(x + "," + y);
                    record.setX_plot(Float.parseFloat(x));
                    record.setY_plot(Float.parseFloat(y));
                    point.getSerialVect().add(record);
                }
                list.add(point);
            }
        } catch (Exception e) {
            // Parser errors, a missing file and bad numbers all count as failure.
            System.out.println(e.toString());
            return -1;
        }
        curveList = list;
        return 0;
    }

    public Vector getCurveList() {
        return curveList;
    }
}
