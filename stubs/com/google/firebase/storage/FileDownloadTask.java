/*
 * Stand-in for Firebase Storage's download task (see FirebaseStorage): the result of a local copy,
 * with the listener the app adds.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Not a Task here and offers only addOnSuccessListener; the library's FileDownloadTask is itself a
 * Task.
 */
public class FileDownloadTask {
    public static class TaskSnapshot {
    }

    private final Task<TaskSnapshot> task;

    FileDownloadTask(Task<TaskSnapshot> task) {
        this.task = task;
    }

    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return task.addOnSuccessListener(listener);
    }
}
