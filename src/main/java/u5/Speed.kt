package u5

/** SerialDescriptor. */
typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
