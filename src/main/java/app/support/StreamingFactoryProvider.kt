/*
 * Supplies a shared StreamingFactory held in a mutable companion field that starts as an
 * AndroidStreamingFactory.
 */
package app.support

import java.util.ServiceLoader
import nl.adaptivity.xmlutil.AndroidStreamingFactory
import spi.ServiceProvider
import xmlstreaming.StreamingBase

abstract class StreamingFactoryProvider : StreamingBase() {
    companion object {
        private val providerLoader =
            lazy { ServiceLoader.load(ServiceProvider::class.java, ServiceProvider::class.java.classLoader) }

        val factoryLoader: Lazy<ServiceLoader<StreamingFactory>> =
            lazy { ServiceLoader.load(StreamingFactory::class.java, StreamingFactory::class.java.classLoader) }

        var factory: StreamingFactory? = AndroidStreamingFactory()

        /**
         * When factory has been set to null, the first StreamingFactory found by the ServiceLoader
         * is stored and returned. first() throws NoSuchElementException if none is registered.
         */
        @JvmStatic
        fun getFactory(): StreamingFactory =
            factory ?: factoryLoader.value.first().apply { factory = this }
    }
}
