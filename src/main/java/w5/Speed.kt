package w5

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder

/** A plugin-made serializer (GeneratedSerializer) with the short member names its implementations override. */
interface GeneratedSerializer<T> : KSerializer<T> {
    /** The descriptor. */
    fun serialDescriptor(): SerialDescriptor

    /** Serializes [value]. */
    fun write(encoder: Encoder, value: T)

    /** Deserializes a value. */
    fun read(decoder: Decoder): T

    /** The serializers of the elements. */
    fun childSerializers(): Array<KSerializer<*>>

    /**
     * The KSerializer members forward to the short names, so implementations override only those.
     */
    override val descriptor: SerialDescriptor get() = serialDescriptor()

    override fun serialize(encoder: Encoder, value: T) = write(encoder, value)

    override fun deserialize(decoder: Decoder): T = read(decoder)

}

/**
 * The class descriptor the serialization plugin builds (PluginGeneratedSerialDescriptor):
 * [addElement] adds an element, [pushClassAnnotation] adds a class annotation; [added] is the index of the
 * element added last and [propertiesAnnotations] holds the annotations pushed onto each element. Element descriptors come from the serializer's
 * child serializers.
 */
open class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor {
    /**
     * Starts at -1 so the first addElement writes index 0.
     */
    var added: Int = -1
    val propertiesAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)
    private val names = arrayOfNulls<String>(elementsCount)
    private val classAnnotations = mutableListOf<Annotation>()
    /**
     * Lazy, so child serializers are asked for only at the first getElementDescriptor call.
     */
    private val children by lazy { generatedSerializer?.childSerializers() ?: emptyArray() }

    override val kind: SerialKind get() = StructureKind.CLASS
    override val annotations: List<Annotation> get() = classAnnotations

    fun addElement(name: String) {
        // Names must be added in element order; more than elementsCount adds throws
        // ArrayIndexOutOfBoundsException.
        names[++added] = name
    }

    fun pushClassAnnotation(annotation: Annotation) {
        classAnnotations.add(annotation)
    }

    /**
     * Throws for an index not yet added.
     */
    override fun getElementName(index: Int): String = names[index]!!

    /**
     * An unknown name gives UNKNOWN_NAME rather than throwing, leaving the decoder to decide.
     */
    override fun getElementIndex(name: String): Int =
        names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME

    /**
     * An element with no pushed annotations gives an empty list.
     */
    override fun getElementAnnotations(index: Int): List<Annotation> = propertiesAnnotations[index].orEmpty()

    override fun getElementDescriptor(index: Int): SerialDescriptor = children[index].descriptor

    override fun isElementOptional(index: Int): Boolean = false

    /**
     * Elements url and host of "A" print as "A(url, host)".
     */
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}
