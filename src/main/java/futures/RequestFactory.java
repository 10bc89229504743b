/*
 * Declares one abstract method, which subclasses implement to map a ServiceRequest to a TypeRef.
 */
package futures;

import types.TypeRef;

import requests.ServiceRequest;

public abstract class RequestFactory {
    public abstract TypeRef createRequest(ServiceRequest serviceRequest);
}
