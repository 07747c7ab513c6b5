/*
 * Describes the device's connectivity as a list of (type, state) pairs. The two enums name the
 * kinds of network and their states. NetworkDescription gives each pair value equality.
 */
package com.oblera.shared.events.schema.objects;

import java.util.ArrayList;

/**
 * The networks the device is on.
 */
public class NetworkConnectivity extends SchemaObjectWithoutType {
    /**
     * The list passed in is stored as the same object, without a copy.
     */
    public ArrayList<NetworkDescription> networks;

    public NetworkConnectivity(ArrayList<NetworkDescription> networks) {
        this.networks = networks;
    }

    public enum NetworkType {
        MOBILE,
        WIFI,
        WIMAX,
        BLUETOOTH,
        ETHERNET,
        VPN
    }

    public enum NetworkState {
        CONNECTED,
        AVAILABLE,
        BOUND
    }

    /**
     * Equal when type and state are equal, so a set holds each pair once.
     */
    public static class NetworkDescription {
        public final NetworkType type;
        public final NetworkState state;

        public NetworkDescription(NetworkType type, NetworkState state) {
            this.type = type;
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NetworkDescription)) return false;
            NetworkDescription that = (NetworkDescription) o;
            // Enum constants compare by identity, and two null types or two null states count as
            // equal.
            return type == that.type && state == that.state;
        }

        @Override
        public int hashCode() {
            // The hash is built from the same two fields as equals(), so equal pairs always hash
            // alike. A pair whose type and state are both null hashes to 0.
            return 31 * (type != null ? type.hashCode() : 0) + (state != null ? state.hashCode() : 0);
        }
    }
}
