// Stand-in for Firebase's DatabaseException, which no registry serves: thrown for invalid paths,
// keys and values, and by DatabaseError.toException().
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
