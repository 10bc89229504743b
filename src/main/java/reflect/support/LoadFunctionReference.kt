/*
 * Builds a callable reference to DescriptorLoader.loadFunction by hand: the FunctionReference
 * overrides supply the name, JVM signature and owner class that Kotlin reflection reports, and
 * invoke forwards both arguments to the loader. The companion object holds one shared instance.
 */
package reflect.support

import descriptors.DescriptorLoader
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import metadata.FunctionProto

/**
 * Function reference to [DescriptorLoader.loadFunction].
 */
class LoadFunctionReference(arity: Int) : FunctionReference(arity), (DescriptorLoader, FunctionProto) -> Any? {

    override fun getSignature(): String {
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DescriptorLoader::class.java)
    }

    override fun invoke(p0: DescriptorLoader, p1: FunctionProto): Any? {
        return p0.loadFunction(p1)
    }

    companion object {
        /**
         * Arity 2 matches the two invoke parameters, the loader and the function proto.
         */
        val LOAD_FUNCTION_REFERENCE: LoadFunctionReference = LoadFunctionReference(2);
    }

}
