package app.network;

/**
 * Holds the device and app values sent with every request.
 */
public interface HeaderHolder {
    boolean isEnabled();
}
