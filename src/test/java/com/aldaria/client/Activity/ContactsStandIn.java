package com.aldaria.client.Activity;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The phone's contacts for the charge tests (Robolectric has no contacts provider): the contacts
 * the test adds, served as the contacts provider serves a picked contact (its _ID and
 * HAS_PHONE_NUMBER) and its phone rows (Phone.CONTENT_URI where CONTACT_ID = id).
 */
public final class ContactsStandIn extends ContentProvider {

    private final List<String> names = new ArrayList<>();
    private final List<String[]> numbers = new ArrayList<>();

    /** Installs the stand-in as the contacts provider of the program under test. */
    static ContactsStandIn install() {
        return Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
    }

    /** Adds a contact with these numbers; returns the URI a contact picker gives back for it. */
    Uri add(String name, String... phones) {
        names.add(name);
        numbers.add(phones);
        return ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, names.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
            int id = Integer.parseInt(selection.substring(selection.indexOf('=') + 1).trim());
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            for (String number : numbers.get(id - 1)) {
                phones.addRow(new Object[] {number, names.get(id - 1)});
            }
            return phones;
        }
        int id = (int) ContentUris.parseId(uri);
        MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                ContactsContract.Contacts.HAS_PHONE_NUMBER});
        contact.addRow(new Object[] {id, numbers.get(id - 1).length > 0 ? 1 : 0});
        return contact;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
