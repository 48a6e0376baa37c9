package A5

import app.config.hostSetting
import app.speedtest.api.Settings
import app.speedtest.api.SettingsSerializer
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import kotlinx.serialization.modules.SerializersModule
import nl.adaptivity.xmlutil.serialization.XML

/**
 * HttpClient configurations by kind; 11 is the speed test's client: the XML server list read with
 * the `app.speedtest.api` serializers, and the fixed hosts moved by the host setting.
 */
class HttpClientSetup(private val kind: Int) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Any other kind leaves the config untouched.
        if (kind == 11) {
            // One converter serves both XML content types, and Settings is decoded through
            // SettingsSerializer.
            val xml = KotlinxSerializationConverter(XML(SerializersModule { contextual(Settings::class, SettingsSerializer) }))
            // Both application/xml and text/xml are registered, so the server list decodes
            // whichever of the two the response declares.
            config.install(ContentNegotiation) {
                register(ContentType.Application.Xml, xml)
                register(ContentType.Text.Xml, xml)
            }
            config.hostSetting()
        }
    }
}
