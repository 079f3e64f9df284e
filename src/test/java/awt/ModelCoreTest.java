/*
 * Checks the diagram model core without a window: a rectangle with conditional colours, fill,
 * event and show condition, and an XY plot with two series, each saved and read back through
 * GuiTestSupport's binary, readBinary, text and readText helpers. The binary tests compare
 * rewritten bytes, and the text test compares rewritten text, so every saved attribute must
 * survive. Drawing tests paint one rectangle onto an off-screen image and sample pixels to see
 * which colour rule or show condition was applied at run time and at design time. A separate test
 * parses condition, colour-rule and text-rule strings directly.
 */
package awt;

import static awt.GuiTestSupport.binary;
import static awt.GuiTestSupport.readBinary;
import static awt.GuiTestSupport.readText;
import static awt.GuiTestSupport.text;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The model core through DCSRect, DCSXYPlot and DCSDiagram's file forms. */
class ModelCoreTest {

    /**
     * Each call gives a new rectangle with the same version, bounds and setLine(0, 3) settings, so
     * rectangles built separately or cloned serialise to the same bytes.
     */
    private static DCSRect rect() {
        DCSRect r = new DCSRect(2006, 1024, 1024, 8192, 8192);
        r.setLine((byte) 0, (byte) 3);
        return r;
    }

    @Test
    void rectangleComesBackFromBinaryAndTextForms() throws Exception {
        DCSRect r = rect();
        // Style 3, direction 1 and a yellow second colour are each checked again after the diagram
        // is reloaded.
        FillMode fill = new FillMode();
        fill.setStyle((byte) 3);
        fill.setDirection((byte) 1);
        fill.setColor2(Color.yellow);
        // The foreground has a white default plus two rule lines, the second naming a hex colour,
        // so both colour-name and hex parsing go through the file forms.
        r.setAttributes(new DCSColor(Color.white, new DCSConditionColor("AI1 > 5 : red\nAI1 == 0 : #123456")),
                new DCSColor(Color.blue), (byte) 0, (byte) 2, fill);
        r.setEvent(new DCSEvent((byte) 3, "main page.dsp"));
        r.setShowCondition((byte) 1, new DCSCondition("AI1 == 0 && DI7 < 1"));
        // A second rectangle with an empty event string checks that an empty value survives the
        // text form and comes back as "".
        DCSRect empty = rect();
        empty.setEvent(new DCSEvent((byte) 0, ""));
        DCSDiagram d = new DCSDiagram();
        d.addObject(r);
        d.addObject(empty);
        // The version is set after the objects are added and before any save; the clone check
        // below expects the same bytes without setting it again.
        d.setVersion(2006);

        byte[] b = binary(d);
        DCSDiagram back = readBinary(b);
        assertEquals(2, back.size());
        // Setting the same version on the reread diagram keeps its rewrite comparable byte for
        // byte with b.
        back.setVersion(2006);
        assertArrayEquals(b, binary(back));
        DCSRect r2 = (DCSRect) back.getObjectLink().elementAt(0);
        assertEquals(1, r2.getShowType());
        assertEquals("AI1 == 0 && DI7 < 1", r2.getShowCondition().toString());
        assertEquals("main page.dsp", r2.getEvent().getString());
        // getColor evaluates the rules, and every point reads 0 here: "AI1 > 5" fails and "AI1 ==
        // 0" holds, so the colour is #123456 rather than the white default.
        assertEquals(new Color(0x123456), r2.getFGColor().getColor());
        assertEquals(Color.yellow, r2.getFillMode().color2);
        assertEquals(3, r2.getFillMode().style);
        DCSDiagram copies = new DCSDiagram(); // copies saved as they are, version unchanged
        // Clones of both rectangles must write the same bytes as the originals, so clone has to
        // copy every saved attribute.
        copies.addObject((DCSObject) r.clone());
        copies.addObject((DCSObject) empty.clone());
        assertArrayEquals(b, binary(copies));

        String t = text(d);
        DCSDiagram fromText = readText(t);
        // Writing the parsed diagram again must reproduce the exact text it was read from.
        assertEquals(t, text(fromText));
        DCSRect t1 = (DCSRect) fromText.getObjectLink().elementAt(0);
        DCSRect t2 = (DCSRect) fromText.getObjectLink().elementAt(1);
        assertEquals(3, t1.getEvent().getType());
        assertEquals("main page.dsp", t1.getEvent().getString());
        assertEquals("", t2.getEvent().getString());
        assertEquals("AI1 > 5 : red\nAI1 == 0 : #123456", t1.getFGColor().getConditionColor().getText());
        // The default colour is kept apart from the rule text, so a rule colour never replaces
        // white here.
        assertEquals(Color.white, t1.getFGColor().getDefaultColor());
        assertEquals(fill.toString(), t1.getFillMode().toString());
        assertEquals(Color.blue, t1.getBGColor().getColor());
    }

    /**
     * The grey background marks pixels the object did not paint; runtime selects between
     * conditional and default colours.
     */
    private static BufferedImage draw(DCSObject o, boolean runtime) {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.gray);
        g.fillRect(0, 0, 160, 160);
        o.draw(g, new Dimension(160, 160), runtime);
        g.dispose();
        return img;
    }

    @Test
    void runtimeDrawingUsesFirstTrueRuleAndShowCondition() {
        // Every point reads 0 in the builder, so "AI1 == 0" holds and "AI1 > 5" does not.
        DCSRect r = rect();
        FillMode solid = new FillMode();
        solid.setStyle((byte) 1);
        r.setAttributes(new DCSColor(Color.white, new DCSConditionColor("AI1 > 5 : red;AI1 == 0 : green;AI1 < 1 : blue")),
                new DCSColor(Color.black, new DCSConditionColor("AI1 >= 0 || AI2 > 3 : yellow")),
                (byte) 0, (byte) 3, solid);
        BufferedImage run = draw(r, true);
        // At (10, 50), on the border line, the rules are tried in order: "AI1 > 5" fails and "AI1
        // == 0" holds, so green wins even though the later blue rule would also hold. At (50, 50),
        // inside the fill, the background rule "AI1 >= 0 || AI2 > 3" holds, giving yellow.
        assertEquals(Color.green.getRGB(), run.getRGB(10, 50));
        assertEquals(Color.yellow.getRGB(), run.getRGB(50, 50));
        // At design time no rule is evaluated, so the default colours white and black are drawn.
        BufferedImage design = draw(r, false);
        assertEquals(Color.white.getRGB(), design.getRGB(10, 50));
        assertEquals(Color.black.getRGB(), design.getRGB(50, 50));

        // Show type 1 shows only while its condition holds; "AI1 > 5" fails, so at run time
        // nothing covers the grey, while design time still draws the shape.
        r.setShowCondition((byte) 1, new DCSCondition("AI1 > 5"));
        assertEquals(Color.gray.getRGB(), draw(r, true).getRGB(10, 50));
        assertEquals(Color.white.getRGB(), draw(r, false).getRGB(10, 50));
        // Show type 2 hides while its condition holds: "AI1 == 0" hides the shape, and "AI1 != 0"
        // shows it again with the green border.
        r.setShowCondition((byte) 2, new DCSCondition("AI1 == 0"));
        assertEquals(Color.gray.getRGB(), draw(r, true).getRGB(10, 50));
        r.setShowCondition((byte) 2, new DCSCondition("AI1 != 0"));
        assertEquals(Color.green.getRGB(), draw(r, true).getRGB(10, 50));

        // Fill style 0 paints nothing inside.
        r.setFillMode(new FillMode());
        assertEquals(Color.gray.getRGB(), draw(r, true).getRGB(50, 50));
    }

    @Test
    void conditionsJoinLeftToRightAndRejectOtherText() {
        // Left to right: (true || false) && false is false; with && first it would be true.
        DCSCondition c = new DCSCondition("B == 0 || A > 1 && C > 1");
        // Three comparisons are counted. With every point read as 0, B == 0 is true and both A > 1
        // and C > 1 are false, so the result is 0.
        assertEquals(3, c.numCond);
        assertEquals(0, c.getCondition());
        // Point names with ".AV" or ":2" suffixes and a negative decimal constant are accepted.
        // A.AV > 1 and B:2 <= -0.5 are false, but C != 1 is true, so the result is 1.
        assertEquals(1, new DCSCondition("A.AV > 1 || B:2 <= -0.5 || C != 1").getCondition());
        assertEquals(0, new DCSCondition("A < 0 || B == 1").getCondition());
        // Process points come back once each in order of first appearance, so X1, used twice, is
        // listed once.
        Vector points = new DCSCondition("X1 > 1 && Y_2 < 2 || X1 == 3").getProcessPoints();
        assertEquals("[X1, Y_2]", points.toString());

        // Plain words, a trailing operator, an extra token after a comparison, an unknown colour
        // name, a rule line without a colon and text without a condition each leave zero parsed
        // rules.
        assertEquals(0, new DCSCondition("pump running").numCond);
        assertEquals(0, new DCSCondition("A > 1 &&").numCond);
        assertEquals(0, new DCSCondition("A > 1 B").numCond);
        assertEquals(0, new DCSConditionColor("A > 1 : nocolour").condNumber);
        assertEquals(0, new DCSConditionColor("A > 1 : red\nred").condNumber);
        assertEquals(0, new DCSConditionText("Running").condNumber);
        // The first line keeps "High: alarm" as one rule, so the text may hold a colon. Since A
        // reads 0, "A > 1" fails and "A == 0" holds, and "Idle" is returned instead of the
        // argument.
        DCSConditionText t = new DCSConditionText("A > 1 : High: alarm\nA == 0 : Idle");
        assertEquals(2, t.condNumber);
        assertEquals("Idle", t.getText("none"));
    }

    @Test
    void xyPlotComesBackWithSeriesAndProcessPoints() throws Exception {
        DCSXYPlot plot = new DCSXYPlot(new Vector(), (short) 100, (short) 200, (short) 4000, (short) 3000);
        plot.setAttributes("FT101", "PT102", "Flow", "Pressure", 5, 4, 100f, 0f, 50f, -10f, 0,
                Color.lightGray, Color.gray, Color.black, Color.white, Color.darkGray, Color.red,
                0, 0, 1, "", 60);
        Vector series = new Vector();
        // Two series of three records each, with x = i * 10 + s and y = i * 2.5 - s. For the
        // second series (s = 1) the last record (i = 2) is x = 21, y = 4, as asserted below.
        for (int s = 0; s < 2; s++) {
            XYPlotPoint p = new XYPlotPoint(plot);
            p.setName(s == 0 ? "design curve" : "limit");
            p.setPlotColor(s == 0 ? Color.blue : new Color(0x123456));
            p.setPlotWidth(s + 2);
            for (int i = 0; i < 3; i++) {
                DataRecord r = new DataRecord();
                r.setX_plot(i * 10 + s);
                r.setY_plot(i * 2.5f - s);
                p.getSerialVect().add(r);
            }
            series.add(p);
        }
        plot.setStandardVect(series);
        DCSDiagram d = new DCSDiagram();
        d.addObject(plot);
        d.setVersion(2006);

        DCSDiagram back = readBinary(binary(d));
        DCSXYPlot plot2 = (DCSXYPlot) back.getObjectLink().elementAt(0);
        // The plot's process points are its X and Y point names, in that order.
        assertEquals("[FT101, PT102]", plot2.getProcessPoints().toString());
        Vector s2 = plot2.getStandardVect();
        assertEquals(2, s2.size());
        XYPlotPoint p1 = (XYPlotPoint) s2.get(1);
        assertEquals("design curve", ((XYPlotPoint) s2.get(0)).getName());
        assertEquals("limit", p1.getName());
        assertEquals(new Color(0x123456), p1.getPlotColor());
        assertEquals(3, p1.getPlotWidth());
        assertEquals(3, p1.getSerialVect().size());
        DataRecord last = (DataRecord) p1.getSerialVect().get(2);
        assertEquals(21f, last.getX_plot());
        assertEquals(4f, last.getY_plot());
        // Rewriting the reloaded plot must give the same bytes as the original diagram.
        assertArrayEquals(binary(d), binary(back));
    }
}
