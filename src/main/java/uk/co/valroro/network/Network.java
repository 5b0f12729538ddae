package uk.co.valroro.network;

/**
 * Answers whether the device can reach the network.
 */
public interface Network {
    boolean isOnline();
}
