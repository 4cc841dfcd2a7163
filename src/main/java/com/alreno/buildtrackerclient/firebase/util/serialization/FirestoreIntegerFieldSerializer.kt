package com.alreno.buildtrackerclient.firebase.util.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a Long as Firestore's {"integerValue": ...} and reads it back; Firestore answers the
 * int64 as a JSON string, which is read as the number it holds.
 */
object FirestoreIntegerFieldSerializer : KSerializer<Long> {

    @Serializable
    private class IntegerValue(val integerValue: Long)

    /**
     * Sharing the wrapper's descriptor describes the field as an object with one integerValue
     * element.
     */
    override val descriptor: SerialDescriptor = IntegerValue.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Long) {
        // This writes an unquoted number, e.g. {"integerValue":1234}. Protobuf JSON mapping
        // accepts an int64 as a number or as a string.
        encoder.encodeSerializableValue(IntegerValue.serializer(), IntegerValue(value))
    }

    override fun deserialize(decoder: Decoder): Long {
        return decoder.decodeSerializableValue(IntegerValue.serializer()).integerValue
    }
}
