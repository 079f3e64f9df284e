package awt;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * What the tests share: the main window, the EDT, modal dialogs answered from the test thread, events,
 * and a diagram's two file forms.
 */
final class GuiTestSupport {
    static GBFrame gb;
    static DCSResource menu = new DCSResource("config/menu");
    static String OK = new DCSResource("config/tool").getString("Ok");
    static String CANCEL = new DCSResource("config/tool").getString("Cancel");

    interface Body { void run() throws Exception; }

    /** Runs b on the EDT and waits; what it throws is thrown here. */
    static void edt(Body b) throws Exception {
        try {
            SwingUtilities.invokeAndWait(() -> {
                try { b.run(); } catch (Exception e) { throw new RuntimeException(e); }
            });
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException && c.getCause() != null) c = c.getCause();
            if (c instanceof Error) throw (Error) c;
            throw (Exception) c;
        }
    }

    /** Runs r on the EDT without waiting, since it may open a modal dialog; the latch ends with r. */
    static CountDownLatch later(Runnable r) {
        CountDownLatch l = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> { try { r.run(); } finally { l.countDown(); } });
        return l;
    }

    static void until(BooleanSupplier s) throws Exception {
        for (int i = 0; i < 600 && !s.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(s.getAsBoolean());
    }

    static void done(CountDownLatch l) throws Exception {
        assertTrue(l.await(30, TimeUnit.SECONDS), "dialog still open");
    }

    /** The main window as GBFrame.main builds it. */
    static void launch() throws Exception {
        GBFrame.main(new String[0]);
        gb = GBFrame.getGBFrame();
        edt(() -> { });
    }

    /** A new diagram from NewAction; its panel. */
    static DiagramPanel newPanel() throws Exception {
        edt(() -> new NewAction(gb).actionPerformed(null));
        edt(() -> { });
        return gb.getActiveFrame().getDiagramPanel();
    }

    /** Closes every diagram frame without a prompt. */
    static void closeFrames() throws Exception {
        edt(() -> {
            for (JInternalFrame f : gb.getDesktop().getAllFrames()) {
                if (f instanceof DiagramFrame) ((DiagramFrame) f).getDiagramPanel().getDiagram().setModified(false);
                f.dispose();
            }
            gb.setActiveFrame(null);
        });
    }

    static void shutDown() throws Exception {
        closeFrames();
        edt(gb::dispose);
    }

    /** Read as OpenAction reads it: text for .dsp, binary otherwise. */
    static DCSDiagram read(File f) throws Exception {
        DCSDiagram d = new DCSDiagram();
        if (f.getName().endsWith(".dsp"))
            try (BufferedReader in = new BufferedReader(new FileReader(f))) { d.read(in); }
        else try (DataInputStream in = new DataInputStream(new FileInputStream(f))) { d.read(in); }
        return d;
    }

    /** d in the binary form that a .ser file holds. */
    static byte[] binary(DCSDiagram d) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        d.write(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    static DCSDiagram readBinary(byte[] b) throws IOException {
        DCSDiagram d = new DCSDiagram();
        d.read(new DataInputStream(new ByteArrayInputStream(b)));
        return d;
    }

    /** d in the text form that a .dsp file holds. */
    static String text(DCSDiagram d) throws IOException {
        StringWriter text = new StringWriter();
        PrintWriter out = new PrintWriter(text);
        d.write(out);
        out.flush();
        return text.toString();
    }

    static DCSDiagram readText(String s) throws IOException {
        DCSDiagram d = new DCSDiagram();
        d.read(new BufferedReader(new StringReader(s)));
        return d;
    }

    static <T extends Component> List<T> all(Component c, Class<T> type) {
        List<T> r = new ArrayList<>();
        if (type.isInstance(c)) r.add(type.cast(c));
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) r.addAll(all(k, type));
        return r;
    }

    static <T> T find(Component c, Class<T> type) {
        for (Component x : all(c, Component.class)) if (type.isInstance(x)) return type.cast(x);
        return null;
    }

    /** The showing window of the given class, or the showing JDialog that holds a component of it. */
    static Window win(Class<?> type) throws Exception {
        Window[] w = new Window[1];
        until(() -> {
            for (Window x : Window.getWindows())
                if (x.isShowing() && (type.isInstance(x) || x instanceof JDialog && find(x, type) != null)) w[0] = x;
            return w[0] != null;
        });
        return w[0];
    }

    /** The component of this type in a showing dialog, waited for. */
    static <T> T showing(Class<T> type) throws Exception {
        return find(win(type), type);
    }

    /** Answers the next option pane (save prompt, location panel, refusal) and returns its message. */
    static String answer(int value) throws Exception {
        JOptionPane p = showing(JOptionPane.class);
        edt(() -> p.setValue(value));
        until(() -> !p.isShowing());
        return String.valueOf(p.getMessage());
    }

    /** Answers the refusal message and checks the dialog is still open. */
    static void refused(Window w) throws Exception {
        answer(JOptionPane.OK_OPTION);
        assertTrue(w.isShowing());
    }

    static void choose(File f) throws Exception {
        JFileChooser c = showing(JFileChooser.class);
        edt(() -> { c.setSelectedFile(f); c.approveSelection(); });
    }

    /** A private field of a dialog. */
    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Sets a dialog's private text field; on the EDT. */
    static void set(Window w, String field, String s) {
        ((JTextField) get(w, field)).setText(s);
    }

    static void text(JTextField f, String s) throws Exception {
        edt(() -> f.setText(s));
    }

    /** The button with this text. */
    static AbstractButton labelled(Component c, String text) {
        return all(c, AbstractButton.class).stream().filter(x -> text.equals(x.getText().trim())).findFirst().get();
    }

    /** Clicks the button with this text, without waiting (OK may open a message). */
    static void press(Window w, String text) {
        later(labelled(w, text)::doClick);
    }

    /** The tool bar button showing the named image, e.g. "copy" or "copy.gif" for /image/copy.gif. */
    static AbstractButton button(Container bar, String image) {
        for (AbstractButton b : all(bar, AbstractButton.class)) {
            String s = String.valueOf(b.getIcon());
            if (s.endsWith("/" + image) || s.endsWith("/" + image + ".gif")) return b;
        }
        throw new AssertionError("no button " + image);
    }

    static void press(JToolBar bar, String image) {
        AbstractButton b = button(bar, image);
        assertTrue(b.isEnabled(), image);
        b.doClick();
    }

    static JMenuItem item(MenuElement m, String label) {
        for (MenuElement e : m.getSubElements()) {
            if (e instanceof JMenuItem && label.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
            JMenuItem i = item(e, label);
            if (i != null) return i;
        }
        return null;
    }

    /** The menu bar item with this config/menu key. */
    static JMenuItem item(String key) {
        JMenuItem i = item(gb.getJMenuBar(), menu.getString(key));
        assertNotNull(i, key);
        return i;
    }

    /** Adds the objects if new, selects them and clicks the popup item; the latch ends when its action does. */
    static CountDownLatch popup(DiagramPanel dp, String label, DCSObject... sel) throws Exception {
        JMenuItem[] i = new JMenuItem[1];
        edt(() -> {
            DCSDiagram d = dp.getDiagram();
            for (DCSObject o : sel)
                if (!d.getObjectLink().contains(o)) d.addObject(o);
            d.getActiveObject().set(new Vector(Arrays.asList(sel)));
            d.setModified(false);
            i[0] = item(new GBPopupMenu(dp, new Point(1, 1)), label);
        });
        assertNotNull(i[0], label);
        return later(i[0]::doClick);
    }

    /**
     * A mouse event on c as the toolkit sends it: the left button (or the right one, with Meta),
     * whose mask is added on press and drag; none on a move.
     */
    static void mouse(Component c, int id, int x, int y, int mods, int clicks, boolean right) {
        if (right) mods |= InputEvent.META_DOWN_MASK;
        if (id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED)
            mods |= right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, clicks, false,
                id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    static void mouse(Component c, int id, int x, int y) {
        mouse(c, id, x, y, 0, 1, false);
    }

    /** Press, release and click of the left button (or the right one). */
    static void click(Component c, int x, int y, int mods, int clicks, boolean right) {
        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
            mouse(c, id, x, y, mods, clicks, right);
    }
}
