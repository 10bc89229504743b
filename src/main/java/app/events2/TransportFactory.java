/*
 * Builds a Transport from a name, an Encoding and EventMetadata.
 */
package app.events2;

import app.transport.Transport;

public interface TransportFactory {
    Transport buildTransport(String name, Encoding encoding, EventMetadata metadata);
}
