package awt;

/**
 * One (x, y) sample of an XY-plot series; plot keeps the "x,y" text it was entered as.
 */
public class DataRecord {

    float x_plot;
    float y_plot;
    String plot = "";

    public DataRecord() {
    }

    public float getX_plot() {
        return x_plot;
    }

    public void setX_plot(float x) {
        x_plot = x;
    }

    public float getY_plot() {
        return y_plot;
    }

    public void setY_plot(float y) {
        y_plot = y;
    }

    public void setPlot(String s) {
        plot = s;
    }
}
