// Stand-in for firebase-storage's com.google.firebase.storage.UploadTask (see FirebaseStorage): a
// gms Task that reads the local file (file: Uris) and succeeds with a snapshot holding the
// metadata, or fails if the file can't be read. Listeners run as on any gms Task. Only the members
// the project calls.
package com.google.firebase.storage;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Unlike the real upload, which runs in the background, sends the bytes, accepts content: Uris and
 * can be paused or cancelled, this one only counts the bytes of a file: Uri while it is being
 * constructed. The returned task is therefore already complete. It either succeeds with metadata
 * holding the reference's path and that byte count, or fails with the read error. A Uri that is
 * not a file: Uri fails with IllegalArgumentException.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> task;

    UploadTask(String path, Uri uri, StorageMetadata metadata) {
        TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();
        if (!"file".equals(uri.getScheme()) || uri.getPath() == null) {
            source.setException(new IllegalArgumentException("Only file: uris can be uploaded: " + uri));
        } else {
            File file = new File(uri.getPath());
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                long size = 0;
                for (int read = in.read(buffer); read >= 0; read = in.read(buffer)) {
                    size += read;
                }
                source.setResult(new TaskSnapshot(metadata.uploaded(path, size)));
            } catch (IOException e) {
                source.setException(e);
            }
        }
        task = source.getTask();
    }

    public class TaskSnapshot {
        private final StorageMetadata metadata;

        TaskSnapshot(StorageMetadata metadata) {
            this.metadata = metadata;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }
    }

    @Override
    public Task<TaskSnapshot> addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        task.addOnCompleteListener(done -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Exception getException() {
        return task.getException();
    }

    @Override
    public TaskSnapshot getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }
}
