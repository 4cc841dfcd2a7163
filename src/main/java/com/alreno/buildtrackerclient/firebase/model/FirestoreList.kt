/*
 * Nests a list as a Firestore array value; asFirestoreList wraps its receiver as values, so an
 * empty list gives {"arrayValue":{"values":[]}}.
 */
package com.alreno.buildtrackerclient.firebase.model

import kotlinx.serialization.Serializable

/**
 * A Firestore array value: {"arrayValue": {"values": [...]}}.
 */
@Serializable
data class FirestoreList<T>(
    val arrayValue: ArrayValue<T>,
) {
    @Serializable
    data class ArrayValue<T>(
        val values: List<T>,
    )
}

fun <T> List<T>.asFirestoreList(): FirestoreList<T> {
    return FirestoreList(arrayValue = FirestoreList.ArrayValue(values = this))
}
