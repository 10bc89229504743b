/*
 * Serves one of two results for a single OfferDetailContent, chosen by kind. Kind 0 creates a new
 * inner OfferDetailItem. Any other kind maps each member from getMembers to a TeleworkListContent
 * bound to the same content. Every call builds new objects.
 */
package reflect;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ItemsProvider implements Function0 {
    public final int kind;
    public final OfferDetailContent content;

    public ItemsProvider(OfferDetailContent content, int i) {
        this.kind = i;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.content.new OfferDetailItem();
            default:
                OfferDetailContent offerDetailContent = this.content;
                Iterable iterable = (Iterable) offerDetailContent.getMembers();
                // The list is presized to the collection's size, or to 10 when the iterable is not
                // a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object next : iterable) {
                    Eb.j_2 member = (Eb.j_2) next;
                    arrayList.add(new TeleworkListContent(offerDetailContent, member));
                }
                return arrayList;
        }
    }
}
