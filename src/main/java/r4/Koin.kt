package r4

object b_2 {
    /** The default XML format. */
    val a = nl.adaptivity.xmlutil.serialization.XML.defaultInstance
}
