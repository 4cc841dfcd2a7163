/*
 * Wraps a Firestore field value as either a string or an integer variant, whose own serialization
 * is delegated to FirestoreSumTypeFieldSerializer, and converts arbitrary values into one.
 */
package com.alreno.buildtrackerclient.firebase.model

import com.alreno.buildtrackerclient.firebase.util.serialization.FirestoreSumTypeFieldSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = FirestoreSumTypeFieldSerializer::class)
sealed class FirestoreSumType {
    abstract val value: Any

    @Serializable
    data class Text(
        @SerialName("stringValue")
        override val value: String,
    ) : FirestoreSumType()

    @Serializable
    data class Number(
        @SerialName("integerValue")
        override val value: Int,
    ) : FirestoreSumType()

}

/**
 * Only String and Int keep their type. Anything else becomes text: 5L gives Text("5"), and null
 * gives Text("null").
 */
fun Any?.asFirestoreSumType(): FirestoreSumType {
    return when(this){
        is String -> FirestoreSumType.Text(this)
        is Int -> FirestoreSumType.Number(this)
        else -> FirestoreSumType.Text(toString())
    }
}
