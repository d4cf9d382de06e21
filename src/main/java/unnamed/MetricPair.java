/*
 * Pairs two hy4 metrics under one label: a() gives the current metric and b() its maximum.
 */
package unnamed;

public final class MetricPair implements c27 {
    public final String label;
    public final hy4 currentMetric;
    public final hy4 maximumMetric;

    @Override
    public final gy4 a() {
        return this.currentMetric;
    }

    @Override
    public final gy4 b() {
        return this.maximumMetric;
    }

    public MetricPair(String name) {
        this.label = name;
        this.currentMetric = new hy4(name);
        // For a name such as "latency" the second metric is named "latency maximum".
        this.maximumMetric = new hy4(name + " maximum");
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
