package reflect;

import kotlin.jvm.functions.Function0;

/**
 * Always returns Object.class. The first call also triggers initialisation of OfferDetailItem.
 */
public final class ClassLiteralLambda implements Function0 {
    public static final ClassLiteralLambda INSTANCE = new ClassLiteralLambda();

    @Override
    public final Object invoke() {
        // Static read of the property array; the value is not used.
        vb.m_2<Object>[] properties = OfferDetailContent.OfferDetailItem.properties;
        return Object.class;
    }
}
