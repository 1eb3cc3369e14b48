/*
 * Ties a user id to a list of book records, and converts that list to and from a Gson JSON string
 * for a database column through a greenDAO PropertyConverter. RecordBookInfo is a bare field
 * holder with no accessors, which Gson fills directly by field name.
 */
package com.jalrorix.greendao.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RecordUserBookList {
    public String userId;
    public List<RecordBookInfo> books;

    public RecordUserBookList(String userId, List<RecordBookInfo> books) {
        this.userId = userId;
        this.books = books;
    }

    public RecordUserBookList() {
    }

    public List<RecordBookInfo> getBooks() {
        return books;
    }

    public String getUserId() {
        return userId;
    }

    public void setBooks(List<RecordBookInfo> books) {
        this.books = books;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class RecordBookInfo {
        public String bookId;
        public int status;
        public boolean ismore3_4;
        public int progress;
        public long time;
        public boolean isGivingBook;
    }


    public static class RemoveBookInfoConverter implements PropertyConverter<List<RecordBookInfo>, String> {
        @Override
        public List<RecordBookInfo> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // TypeToken keeps the element type RecordBookInfo at runtime, so Gson builds those
            // objects rather than maps; null input has already returned null before parsing
            // starts.
            Type listType = new TypeToken<List<RecordBookInfo>>() {
            }.getType();
            return new Gson().fromJson(databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<RecordBookInfo> entityProperty) {
            if (entityProperty == null) {
                return null;
            } else {
                // Writes every non-transient field, including both booleans, keyed by field name;
                // a null list stays a null column value.
                return new Gson().toJson(entityProperty);
            }
        }
    }
}
