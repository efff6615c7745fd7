/*
 * Stand-in for Firebase Authentication, which is not served here: sign-in always succeeds and
 * makes a current user, so the code that follows it runs. No account is checked.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns an already completed task; the library's task completes only after the server
     * replies.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult() {
        });
    }
}
