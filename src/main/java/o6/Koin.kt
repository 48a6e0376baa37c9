package o6

import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.serialization.XML
import nl.adaptivity.xmlutil.serialization.XmlConfig

/** An XML format built by [configure]. */
fun u_2(configure: (XmlConfig.Builder) -> Any?): XML = XML { configure(this) }

/** xmlutil's XML configuration builder; `b` is its XML declaration mode. */
typealias B_2 = XmlConfig.Builder

var B_2.b: XmlDeclMode
    get() = xmlDeclMode
    set(value) {
        xmlDeclMode = value
    }
