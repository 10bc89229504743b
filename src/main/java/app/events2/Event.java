/*
 * Immutable event holding a required payload, a priority and optional product data. It never
 * carries a code, so getCode always returns null. equals accepts any EventBase whose code is null
 * and whose payload, priority and product data match. hashCode mixes the same three values, so
 * equal events hash alike.
 */
package app.events2;

public final class Event<T> extends EventBase<T> {
    public final T payload;
    public final Priority priority;
    public final ProductData productData;

    public Event(Object payload, Priority priority, ProductData productData) {
        // A null payload is rejected because equals and hashCode call the payload's methods
        // directly.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = (T) payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final Priority getPriority() {
        return this.priority;
    }

    @Override
    public final ProductDataBase getProductData() {
        return this.productData;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventBase) {
            EventBase event = (EventBase) obj;
            // A null code on the other side is required. Two null productData values match, while
            // a null never matches a non-null one.
            if (event.getCode() == null && this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority()) && (this.productData == null ? event.getProductData() == null : this.productData.equals(event.getProductData()))) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each multiplication wraps on int overflow, including the starting product 1000003 *
        // 1000003. The payload hash and then the priority hash are XORed in turn.
        int i1 = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        // A null productData contributes 0, which stays consistent with equals treating two nulls
        // as equal.
        int i = productData == null ? 0 : productData.hashCode();
        return (i1 ^ i) * 1000003;
    }

    @Override
    public final String toString() {
        // code and eventContext are always printed as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=" + null + "}";
    }
}
