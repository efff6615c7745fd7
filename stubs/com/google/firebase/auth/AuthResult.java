/*
 * Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth): the app reads nothing
 * from it.
 */
package com.google.firebase.auth;

/**
 * Declares no methods, unlike the library's AuthResult, which has getUser.
 */
public interface AuthResult {
}
