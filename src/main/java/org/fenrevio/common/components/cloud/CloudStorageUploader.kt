package org.fenrevio.common.components.cloud

import android.net.Uri
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.UploadTask
import java.io.File
import java.util.Locale

/** Upload a data file to Firebase. */
class CloudStorageUploader(private val firebaseStorage: FirebaseStorage) {
    /**
     * File storage paths in the Firebase storage.
     */
    private companion object StoragePathBuilder {
        /**
         * E.g. DIAGNOSTICS and /data/files/report.zip give "diagnostics/report.zip".
         * Locale.ENGLISH keeps the folder name the same under locales such as Turkish, where "I"
         * lowercases differently.
         */
        fun buildPath(storageType: StorageType, file: Uri): String {
            val folder = "$storageType".lowercase(Locale.ENGLISH)
            // Only the last path segment is kept, so same-named files from different directories
            // map to the same storage path.
            return "$folder/${file.lastPathSegment}"
        }
    }

    private fun getStorageReference(storageType: StorageType, uploadFileUri: Uri): StorageReference {
        val path = StoragePathBuilder.buildPath(storageType, uploadFileUri)
        return firebaseStorage.reference.child(path)
    }

    /**
     * Upload a data file to the cloud storage.
     * @param storageType The category to store a data file on the cloud storage.
     * @param fileFullPath The full path to the data file.
     * @param metadata The meta data set by the caller.
     * @param onComplete The call back function when data storage is complete.
     */
    fun upload(
        storageType: StorageType,
        fileFullPath: String,
        metadata: StorageMetadata,
        onComplete: () -> Unit
    ) {
        val uploadFileUri = Uri.fromFile(File(fileFullPath))
        timber.log.Timber.d("Uploading $fileFullPath to cloud...")
        getStorageReference(storageType, uploadFileUri)
            .run {
                putFile(uploadFileUri, metadata).apply {
                    addOnFailureListener(UploadErrorLogger)
                    // A complete listener fires on both success and failure, so onComplete always
                    // runs; failures are only passed to UploadErrorLogger.
                    addOnCompleteListener(UploadCompleteListener(fileFullPath, onComplete))
                }
            }
    }

    private object UploadErrorLogger : OnFailureListener {
        override fun onFailure(it: Exception) {
            timber.log.Timber.e(it)
        }
    }

    private class UploadCompleteListener(
        private val fileFullPath: String,
        private val onComplete: () -> Unit
    ) : OnCompleteListener<UploadTask.TaskSnapshot> {
        /**
         * The task is not inspected, so this runs the same way for a failed upload.
         */
        override fun onComplete(taskSnapshot: Task<UploadTask.TaskSnapshot>) {
            timber.log.Timber.d("$fileFullPath is uploaded.")
            onComplete()
        }
    }
}
