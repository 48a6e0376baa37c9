/*
 * Wraps an XmlResourceParser for reading vector attributes, ORing the changing-configuration bits
 * of every typed array read through readNamedFloat into config. At construction, vectorData's i_2
 * gets a 64-element float array. Equality and hashing depend only on the parser and config, not on
 * vectorData.
 */
package vector.xml

import S1.k_2
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils

class AndroidVectorParser(xmlParser: XmlResourceParser) {
    val xmlParser: XmlResourceParser
    var config: Int
    val vectorData: k_2

    init {
        this.config = 0
        this.xmlParser = xmlParser
        val data = k_2()
        this.vectorData = data
        data.i_2 = FloatArray(64)
    }

    fun readNamedFloat(a: TypedArray, name: String, index: Int, defaultValue: Float): Float {
        // Returns defaultValue when the XML lacks the named attribute, otherwise reads index from
        // the typed array.
        val resultFloat = TypedArrayUtils.getNamedFloat(a, this.xmlParser, name, index, defaultValue)
        updateConfig(a.changingConfigurations)
        return resultFloat
    }

    fun updateConfig(configsToOr: Int) {
        // Bits only accumulate and are never cleared; for example, config 0x1 ORed with 0x4
        // becomes 0x5.
        this.config = this.config or configsToOr
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    override fun hashCode(): Int = (xmlParser.hashCode() * 31) + config

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
