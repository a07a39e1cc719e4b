/*
 * Immutable record of one chart entry: index, high, low and icon code are fixed in the constructor
 * and only read back through the getters.
 */
package app.model.chart;

public class ChartPoint {
    private final int index, high, low, iconCode;

    public ChartPoint(int index, int high, int low, int iconCode) {
        this.index = index;
        this.high = high;
        this.low = low;
        this.iconCode = iconCode;
    }

    public int getIndex() {
        return index;
    }

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    public int getIconCode() {
        return iconCode;
    }
}
