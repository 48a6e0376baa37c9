package app.speedtest.api

import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/** The XmlSerialName that the serializers push onto their descriptors. */
internal fun ElementNameAnnotation(value: String): Annotation = XmlSerialName(value, "", "")

/** The XmlElement(true) that marks an element as a child element. */
internal fun ChildElementAnnotation(): Annotation = XmlElement(true)
