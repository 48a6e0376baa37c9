package s5

/**
 * kotlinx.serialization's @Serializable after the plugin has run: the serializer it made is written
 * out beside each class (`app.speedtest.api.*Serializer`), so this mark only records that.
 */
@Target(AnnotationTarget.CLASS)
annotation class PluginSerializable
