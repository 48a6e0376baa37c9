/*
 * Decodes a speed-test settings document with SettingsSerializer and checks that a server element
 * lacking one required attribute fails, naming only that attribute.
 */
package app.speedtest.api

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.serialization.XML
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerListXmlTest {
    @Test
    fun serverWithoutAllNineFieldsIsRejected() {
        // The server element has eight attributes, and host is the one left out.
        val xml = """<settings><servers>
<server url="http://127.0.0.1:1/speedtest/upload.php" lat="1.5" lon="2.5" name="A" country="X" cc="XX" sponsor="S" id="7" />
</servers></settings>"""
        // Catches any Exception because the thrown type is a wrapper.
        val thrown = assertThrows(Exception::class.java) {
            XML(SerializersModule { }).decodeFromString(SettingsSerializer, xml)
        }
        // xmlutil wraps the serializer's error with the position.
        val missing = generateSequence<Throwable>(thrown) { it.cause }.filterIsInstance<MissingFieldException>().first()
        // Only host may be reported, so another field becoming required also fails here.
        assertEquals(listOf("host"), missing.missingFields)
    }
}
