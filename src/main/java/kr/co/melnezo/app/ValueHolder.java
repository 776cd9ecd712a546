/*
 * Mutable holder for one long, one int and one double, tied to a GestureClassifier. Each value
 * stays at its Java default of 0 until its setter runs, and the setters neither validate nor
 * synchronize.
 */
package kr.co.melnezo.app;

public class ValueHolder {
    public final GestureClassifier owner;
    private long longValue;
    private int intValue;
    private double doubleValue;

    public ValueHolder(GestureClassifier owner) {
        this.owner = owner;
    }

    public long getLongValue() {
        return this.longValue;
    }

    public void setLongValue(long longValue) {
        this.longValue = longValue;
    }

    public int getIntValue() {
        return this.intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public double getDoubleValue() {
        return this.doubleValue;
    }

    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }
}
