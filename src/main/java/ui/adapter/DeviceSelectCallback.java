package ui.adapter;

/**
 * Type of the listener a device-type grid (MultiTypeAdapter type 5) holds; ClickDispatcher type 6
 * hands the tapped type to it.
 */
public interface DeviceSelectCallback {
}
