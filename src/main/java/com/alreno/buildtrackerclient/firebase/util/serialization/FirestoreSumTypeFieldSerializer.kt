/*
 * Encodes each FirestoreSumType variant through that variant's own generated serializer, and
 * decodes by reading the raw JSON object and choosing the variant from its key. Decoding therefore
 * works only under kotlinx Json.
 */
package com.alreno.buildtrackerclient.firebase.util.serialization

import com.alreno.buildtrackerclient.firebase.model.FirestoreSumType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Writes each variant in its own form, {"stringValue": ...} or {"integerValue": ...}, and reads
 * a typed value back as the variant whose key it holds.
 */
object FirestoreSumTypeFieldSerializer : KSerializer<FirestoreSumType> {

    private val textSerializer = FirestoreSumType.Text.serializer()
    private val numberSerializer = FirestoreSumType.Number.serializer()

    /**
     * The descriptor only names the type and lists no elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.alreno.buildtrackerclient.firebase.model.FirestoreSumType")

    override fun serialize(encoder: Encoder, value: FirestoreSumType) {
        when (value) {
            is FirestoreSumType.Text -> encoder.encodeSerializableValue(textSerializer, value)
            is FirestoreSumType.Number -> encoder.encodeSerializableValue(numberSerializer, value)
        }
    }

    override fun deserialize(decoder: Decoder): FirestoreSumType {
        // This cast throws ClassCastException for any decoder that is not a JsonDecoder.
        val jsonDecoder = decoder as JsonDecoder
        val element = jsonDecoder.decodeJsonElement().jsonObject
        // The key tested is the name of Number's first property, integerValue per the doc above:
        // {"integerValue":"12"} becomes a Number, while {"stringValue":"a"}, or any object lacking
        // that key, goes to Text.
        return if (numberSerializer.descriptor.getElementName(0) in element) {
            jsonDecoder.json.decodeFromJsonElement(numberSerializer, element)
        } else {
            jsonDecoder.json.decodeFromJsonElement(textSerializer, element)
        }
    }
}
