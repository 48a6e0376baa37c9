package w5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/** A plugin-made serializer (GeneratedSerializer) with the short member names its implementations override. */
interface D_2<T> : KSerializer<T> {
    /** The descriptor. */
    fun a(): SerialDescriptor

    /** Serializes [value]. */
    fun b(encoder: Encoder, value: T)

    /** Deserializes a value. */
    fun c(decoder: Decoder): T

    /** The serializers of the elements. */
    fun d(): Array<KSerializer<*>>

    override val descriptor: SerialDescriptor get() = a()

    override fun serialize(encoder: Encoder, value: T) = b(encoder, value)

    override fun deserialize(decoder: Decoder): T = c(decoder)

}

/**
 * The class descriptor the serialization plugin builds (PluginGeneratedSerialDescriptor):
 * [k] adds an element, [l] adds a class annotation; [d] is the index of the element added last and
 * [f] holds the annotations pushed onto each element. Element descriptors come from the serializer's
 * child serializers.
 */
open class d0_2(
    override val serialName: String,
    private val generatedSerializer: D_2<*>?,
    final override val elementsCount: Int
) : SerialDescriptor {
    var d: Int = -1
    val f: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
    private val names = arrayOfNulls<String>(elementsCount)
    private val classAnnotations = mutableListOf<Annotation>()
    private val children by lazy { generatedSerializer?.d() ?: emptyArray() }

    override val kind: SerialKind get() = StructureKind.CLASS
    override val annotations: List<Annotation> get() = classAnnotations

    fun k(name: String) {
        names[++d] = name
    }

    fun l(annotation: Annotation) {
        classAnnotations.add(annotation)
    }

    override fun getElementName(index: Int): String = names[index]!!

    override fun getElementIndex(name: String): Int =
        names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> = f[index].orEmpty()

    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index].descriptor

    override fun isElementOptional(index: Int): Boolean = false

    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
