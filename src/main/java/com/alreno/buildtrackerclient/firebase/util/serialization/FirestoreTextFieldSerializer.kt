/*
 * Stores a plain String property in Firestore's string form by reusing FirestoreSumType.Text's
 * serializer: encoding wraps the value in Text, decoding unwraps it.
 */
package com.alreno.buildtrackerclient.firebase.util.serialization

import com.alreno.buildtrackerclient.firebase.model.FirestoreSumType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a String as Firestore's {"stringValue": "..."} and reads it back.
 */
object FirestoreTextFieldSerializer : KSerializer<String> {

    private val textSerializer = FirestoreSumType.Text.serializer()

    /**
     * Sharing Text's descriptor keeps the declared shape equal to what is written, so "app" goes
     * out as {"stringValue":"app"}.
     */
    override val descriptor: SerialDescriptor = textSerializer.descriptor

    override fun serialize(encoder: Encoder, value: String) {
        encoder.encodeSerializableValue(textSerializer, FirestoreSumType.Text(value))
    }

    override fun deserialize(decoder: Decoder): String {
        return decoder.decodeSerializableValue(textSerializer).value
    }
}
