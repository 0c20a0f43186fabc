/*
 * Wraps the sixteen-argument PersistedLiveStreaming constructor as a Kotlin function reference:
 * the Object-based invoke unboxes and casts its arguments, then the typed invoke checks nulls and
 * calls the constructor. getName, getOwner and getSignature describe that constructor to Kotlin
 * reflection, and INSTANCE is the shared reference the entity's static block wraps into its
 * Creator.
 */
package com.pribetix.android.persistence.model;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class PersistedLiveStreamingFactoryFunction extends FunctionReference implements Function16 {
    public static final PersistedLiveStreamingFactoryFunction INSTANCE = new PersistedLiveStreamingFactoryFunction();

    PersistedLiveStreamingFactoryFunction() {
        // Arity 16, matching the constructor's parameter count.
        super(16);
    }

    public final PersistedLiveStreaming invoke(String p1, int p2, String p3, String p4, int p5, String p6, long p7,
                                               String p8, int p9, int p10, String p11, String p12, String p13, long p14,
                                               String p15, int p16) {

        // The same seven required arguments the constructor checks, here under the positional
        // names p3, p6, p8, p11, p12, p13 and p15.
        Intrinsics.checkParameterIsNotNull(p3, "p3");
        Intrinsics.checkParameterIsNotNull(p6, "p6");
        Intrinsics.checkParameterIsNotNull(p8, "p8");
        Intrinsics.checkParameterIsNotNull(p11, "p11");
        Intrinsics.checkParameterIsNotNull(p12, "p12");
        Intrinsics.checkParameterIsNotNull(p13, "p13");
        Intrinsics.checkParameterIsNotNull(p15, "p15");
        return new PersistedLiveStreaming(p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15,
                p16);
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6, Object o7, Object o8,
                               Object o9, Object o10, Object o11, Object o12, Object o13, Object o14, Object o15,
                               Object o16) {
        // Numbers are unboxed through Number, so an Integer in a long slot such as o7 still works,
        // while a null numeric argument throws NullPointerException and a wrong type throws
        // ClassCastException.
        return invoke((String) o1, ((Number) o2).intValue(), (String) o3, (String) o4, ((Number) o5).intValue(),
                (String) o6, ((Number) o7).longValue(), (String) o8, ((Number) o9).intValue(),
                ((Number) o10).intValue(), (String) o11, (String) o12, (String) o13, ((Number) o14).longValue(),
                (String) o15, ((Number) o16).intValue());
    }

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PersistedLiveStreaming.class);
    }

    public final String getSignature() {
        return "<init>(Ljava/lang/String;ILjava/lang/String;Ljava/lang/String;ILjava/lang/String;JLjava/lang/String;IILjava/lang/String;Ljava/lang/String;Ljava/lang/String;JLjava/lang/String;I)V";
    }
}
