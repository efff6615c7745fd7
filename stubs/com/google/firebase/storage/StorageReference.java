/*
 * Stand-in for Firebase Storage's reference (see FirebaseStorage): a file or folder in the local
 * bucket folder. Metadata gives the file's modification time; getFile copies it.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final FirebaseStorage storage;
    private final File file;

    StorageReference(FirebaseStorage storage, File file) {
        this.storage = storage;
        this.file = file;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public StorageReference child(String path) {
        return new StorageReference(storage, file == null ? null : new File(file, path));
    }

    public Task<StorageMetadata> getMetadata() {
        if (file == null || !file.isFile()) {
            return Tasks.forException(new FileNotFoundException(String.valueOf(file)));
        }
        return Tasks.forResult(new StorageMetadata(file.lastModified()));
    }

    /**
     * Copies at once and returns an already finished task; a missing file fails with
     * FileNotFoundException, whereas Firebase fails with a StorageException.
     */
    public FileDownloadTask getFile(File destination) {
        try {
            if (file == null || !file.isFile()) {
                throw new FileNotFoundException(String.valueOf(file));
            }
            Files.copy(file.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.<FileDownloadTask.TaskSnapshot>forException(e));
        }
    }
}
