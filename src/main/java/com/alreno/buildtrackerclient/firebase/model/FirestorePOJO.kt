/*
 * Nests any serializable value as a Firestore map value; asFirestorePOJO wraps its receiver, whose
 * serialized form becomes the map's fields.
 */
package com.alreno.buildtrackerclient.firebase.model

import kotlinx.serialization.Serializable

/**
 * A Firestore map value: {"mapValue": {"fields": ...}}.
 */
@Serializable
data class FirestorePOJO<T>(
    val mapValue: MapValue<T>,
) {
    @Serializable
    data class MapValue<T>(
        val fields: T,
    )
}

fun <T> T.asFirestorePOJO(): FirestorePOJO<T> {
    return FirestorePOJO(mapValue = FirestorePOJO.MapValue(fields = this))
}
