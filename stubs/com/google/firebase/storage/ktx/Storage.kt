// Stand-in for firebase-storage-ktx's com.google.firebase.storage.ktx.storageMetadata (see
// FirebaseStorage): builds a StorageMetadata with the given block. Only the members the project
// calls.
package com.google.firebase.storage.ktx

import com.google.firebase.storage.StorageMetadata

fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata {
    val builder = StorageMetadata.Builder()
    builder.init()
    return builder.build()
}
