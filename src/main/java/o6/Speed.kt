package o6

import kotlinx.serialization.SerializationException

/** An element index that the serializer does not know (kotlinx.serialization's UnknownFieldException). */
class x0_2(index: Int) : SerializationException("An unknown field for index $index")
