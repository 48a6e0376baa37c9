package o6

import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig

/** An XML format built by [configure]. */
fun xmlFormat(configure: (XmlConfig.Builder) -> Any?): XML = XML { configure(this) }
