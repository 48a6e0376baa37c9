package o6

import kotlinx.serialization.SerializationException

/** An element index that the serializer does not know (kotlinx.serialization's UnknownFieldException). */
class UnknownFieldException(index: Int) : SerializationException("An unknown field for index $index")
