@file:JvmName("FirestoreSumTypeKt")

package com.alreno.buildtrackerclient.firebase.model

/**
 * Anything but String or Int becomes Text, so 5L gives Text("5").
 */
public fun Any?.asFirestoreSumType(): FirestoreSumType {
    return when(this){
        is String -> FirestoreSumType.Text(this)
        is Int -> FirestoreSumType.Number(this)
        else -> FirestoreSumType.Text(toString())
    }
}
