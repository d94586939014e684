package app.data;

/**
 * One figure a transport reports about itself, by name.
 */
public class TransportStat {
    public final String name;
    public final long value;

    /**
     * Name and value are kept as given; nothing here checks for duplicate names.
     */
    public TransportStat(String name, long value) {
        this.name = name;
        this.value = value;
    }
}
