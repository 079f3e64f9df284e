/*
 * Tests the six widget kinds (image, X image, button, bar, trend and grid) through their file
 * forms, process point lists and drawing. sample() builds one diagram holding one of each, and the
 * round-trip test writes it through GuiTestSupport's binary and text forms and checks the result
 * after reading it back. The image test points GBFrame's static imagePath and xImagePath at a
 * temporary folder by reflection and sets them back to null in a finally block, so later tests do
 * not see that folder.
 */
package awt;

import static awt.GuiTestSupport.binary;
import static awt.GuiTestSupport.readBinary;
import static awt.GuiTestSupport.readText;
import static awt.GuiTestSupport.text;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Image, X image, button, bar, trend and grid: file forms, process points, drawing. */
public class WidgetsTest {

    /**
     * Every drawing test paints into a 100 by 100 pixel image of this size.
     */
    static final Dimension VIEW = new Dimension(100, 100);
    /**
     * A widget of this size spans the whole view, so 8192 maps to 50 pixels: an image at 0,0 of
     * size 8192 covers pixels 0 to 49, which is why (25,25) reads red in the image test.
     */
    static final short FULL = 16384;

    /**
     * Each pen gets the same limits (-10 to 250) and line width 2, so only name, field and colour
     * tell two pens apart.
     */
    static TrendPoint pen(DCSTrend t, String name, String fd, Color c) {
        TrendPoint p = new TrendPoint(t);
        p.setName(name);
        p.setFD(fd);
        p.setLowLimit(-10);
        p.setHighLimit(250);
        p.setColor(c);
        p.setLineWidth((byte) 2);
        return p;
    }

    /**
     * The order of addObject calls matters, because the tests index the read-back objects 0 to 5
     * and expect the type codes in this order.
     */
    static DCSDiagram sample() {
        DCSDiagram d = new DCSDiagram();
        DCSImage img = new DCSImage(2006, "pic.png", (short) 10, (short) 20, (short) 300, (short) 400);
        img.setShowCondition((byte) 2, new DCSCondition("S1 == 1"));
        img.setEvent(new DCSEvent((byte) 3, "page 2"));
        DCSXImage xi = new DCSXImage("bits.gif", (short) 1, (short) 2, (short) 3, (short) 4);
        // The condition in the foreground colour names AI1, which is why the X image later reports
        // AI1 as its only process point.
        xi.setFGColor(new DCSColor(Color.blue, new DCSConditionColor("AI1 > 5 : red")));
        DCSButton b = new DCSButton(d, (short) 500, (short) 600, (short) 700, (short) 800);
        b.setText("Start pump");
        b.setBorder((short) 4);
        b.setFont(new Font("Serif", Font.BOLD, 14));
        b.setColor(new DCSColor(Color.white), new DCSColor(Color.blue));
        // The bar starts with an empty point name and gets LT7 from setPointName, so both ways of
        // setting the point are covered.
        DCSBar bar = new DCSBar("", (short) 5, (short) 6, (short) 70, (short) 80);
        bar.setPointName("LT7");
        bar.setAttributes((byte) 4, -5.5f, 42f);
        // The trend starts with an empty vector because each TrendPoint needs the trend in its
        // constructor; setPoints then installs the pens.
        DCSTrend t = new DCSTrend(new Vector(), (short) 900, (short) 900, (short) 4000, (short) 3000);
        Vector pens = new Vector();
        pens.add(pen(t, "AI1", "AV", Color.red));
        pens.add(pen(t, "AI2", "HL", Color.yellow));
        t.setPoints(pens);
        t.setAttributes(5, 60, Color.white, Color.blue, Color.green, 6, 3, (byte) 2);
        t.setAddAttributes(DCSTrend.CURRENT_REAL_TREND, "30", "Hours", 108000, 5, 2, 4, 1, 1, 1, 1, 3,
                Color.gray, Color.red, (byte) 1);
        DCSGrid g = new DCSGrid((short) 7, (short) 8, (short) 900, (short) 1000);
        g.setAttributes(Color.red, Color.yellow, Color.blue, (byte) 1, (byte) 3, 5, 2, (byte) 4, (byte) 2);
        for (DCSObject o : new DCSObject[] { img, xi, b, bar, t, g })
            d.addObject(o);
        return d;
    }

    @Test
    void everyWidgetSurvivesBinaryAndTextForms() throws IOException {
        DCSDiagram d = sample();
        byte[] bin = binary(d);
        DCSDiagram back = readBinary(bin);
        assertEquals(6, back.size());
        // Writing the read-back diagram again must give the same bytes, so no field is lost or
        // changed in the binary form.
        assertArrayEquals(bin, binary(back));

        Vector o = back.getObjectLink();
        assertEquals("S1 == 1", ((DCSImage) o.get(0)).getShowCondition().toString());
        assertEquals("page 2", ((DCSImage) o.get(0)).getEvent().getString());
        assertEquals(Arrays.asList("AI1"), ((DCSXImage) o.get(1)).getProcessPoints());
        assertEquals("Start pump", ((DCSButton) o.get(2)).getText());
        assertEquals(new Font("Serif", Font.BOLD, 14), ((DCSButton) o.get(2)).getFont());
        DCSBar bar = (DCSBar) o.get(3);
        assertEquals(4, bar.getDirection());
        assertEquals(-5.5f, bar.getLowLimit());
        DCSTrend t = (DCSTrend) o.get(4);
        assertEquals("Hours", t.endDesc);
        assertEquals(3, t.legendContent);
        assertEquals(Color.yellow, ((TrendPoint) t.getPoints().get(1)).getColor());
        assertEquals(Color.blue, ((DCSGrid) o.get(5)).getGridColor());

        String txt = text(d);
        DCSDiagram tb = readText(txt);
        byte[] types = new byte[tb.size()];
        for (int i = 0; i < types.length; i++)
            types[i] = ((DCSObject) tb.getObjectLink().get(i)).getType();
        assertArrayEquals(new byte[] { 10, 15, 11, 12, 13, 16 }, types);
        // Writing the text form again must give the same string, so the text reader and writer
        // agree field for field.
        assertEquals(txt, text(tb));
        assertEquals(2, ((DCSImage) tb.getObjectLink().get(0)).getShowType());
    }

    @Test
    void barAndTrendListTheirProcessPoints() {
        DCSDiagram d = new DCSDiagram();
        DCSBar bar = new DCSBar("LT7", (short) 0, (short) 0, (short) 10, (short) 10);
        bar.setColor(new DCSColor(Color.green, new DCSConditionColor("DI9 == 1 : red")), new DCSColor(Color.black));
        DCSTrend t = new DCSTrend(new Vector(), (short) 0, (short) 0, (short) 10, (short) 10);
        t.getPoints().add(pen(t, "AI1", "AV", Color.red));
        t.getPoints().add(pen(t, "LT7", "AV", Color.blue));
        d.addObject(bar);
        d.addObject(t);
        d.addObject(new DCSGrid((short) 0, (short) 0, (short) 5, (short) 5));
        // Points come in object order without repeats: the bar's own LT7, then DI9 from its colour
        // condition, then AI1 from the trend. The trend's LT7 is not listed again, and the grid
        // adds none.
        assertEquals(Arrays.asList("LT7", "DI9", "AI1"), d.getProcessPoints());
        assertEquals(Arrays.asList("AI1", "LT7"), t.getProcessPoints());
    }

    @Test
    void barFollowsItsSixDirections() {
        // The editor shows 3/4 of the range; each row: a pixel inside the bar, one outside it.
        int[][] px = { { 50, 90, 50, 10 }, { 50, 10, 50, 90 }, { 90, 50, 10, 50 }, { 10, 50, 90, 50 },
                { 50, 40, 50, 60 }, { 60, 50, 40, 50 } };
        // For direction 0, (50,90) must be green and (50,10) dark gray, so the bar fills up from
        // the bottom. Direction 1 swaps the two pixels.
        for (byte dir = 0; dir < 6; dir++) {
            DCSBar bar = new DCSBar("P", (short) 0, (short) 0, FULL, FULL);
            // The direction comes first, then the low and high limits, 0 and 100 here.
            bar.setAttributes(dir, 0, 100);
            BufferedImage bi = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            bar.draw(bi.createGraphics(), VIEW, false);
            assertEquals(Color.green.getRGB(), bi.getRGB(px[dir][0], px[dir][1]), "dir " + dir);
            // Dark gray is the unfilled rest of the bar, green the filled part.
            assertEquals(Color.darkGray.getRGB(), bi.getRGB(px[dir][2], px[dir][3]), "dir " + dir);
        }
    }

    @Test
    void imagesDrawTheirFileOrAnOutlinedBox(@TempDir Path dir) throws Exception {
        BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D rg = red.createGraphics();
        rg.setColor(Color.red);
        rg.fillRect(0, 0, 4, 4);
        ImageIO.write(red, "png", dir.resolve("red.png").toFile());
        // The GIF is all black, yet the X image is expected to show blue at (25,75), so the black
        // bits are drawn in the foreground colour.
        BufferedImage bits = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB); // all black
        ImageIO.write(bits, "gif", dir.resolve("bits.gif").toFile());
        for (String name : new String[] { "imagePath", "xImagePath" }) {
            Field f = GBFrame.class.getDeclaredField(name);
            f.setAccessible(true);
            // The path gets a trailing separator, so each path is used as a prefix for the file
            // name.
            f.set(null, dir.toString() + File.separator);
        }
        try {
            DCSDiagram d = new DCSDiagram();
            d.addObject(new DCSImage(2006, "red.png", (short) 0, (short) 0, (short) 8192, (short) 8192));
            // At x 8192 with size 4096 the box spans pixels 50 to 74 across and 0 to 24 down, so
            // (50,12) lies on its left edge and (62,12) inside it.
            DCSImage missing = new DCSImage(2006, "none.png", (short) 8192, (short) 0, (short) 4096, (short) 4096);
            missing.setShowCondition((byte) 1, new DCSCondition("AI1 > 5")); // false: points read 0
            d.addObject(missing);
            DCSXImage x = new DCSXImage("bits.gif", (short) 0, (short) 8192, (short) 8192, (short) 8192);
            x.setFGColor(new DCSColor(Color.blue));
            x.loadImage("bits.gif");
            d.addObject(x);
            // read back from the binary form, as a saved diagram is opened
            DCSDiagram back = readBinary(binary(d));

            BufferedImage bi = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
            // With the last argument false, the missing file shows as a gray outlined box even
            // though its show condition is false.
            back.draw(bi.createGraphics(), VIEW, false);
            assertEquals(Color.red.getRGB(), bi.getRGB(25, 25));
            assertEquals(Color.blue.getRGB(), bi.getRGB(25, 75));
            assertEquals(Color.gray.getRGB(), bi.getRGB(50, 12)); // box edge of the missing file
            assertEquals(Color.white.getRGB(), bi.getRGB(62, 12)); // box inside stays background

            back.draw(bi.createGraphics(), VIEW, true); // run time: show condition is false
            // The gray edge drawn in the previous pass is gone, so a run-time draw repaints the
            // background over the reused image.
            assertEquals(Color.white.getRGB(), bi.getRGB(50, 12));
        } finally {
            // The reset runs even when an assertion fails, leaving both static paths null for
            // other tests.
            for (String name : new String[] { "imagePath", "xImagePath" }) {
                Field f = GBFrame.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }
}
