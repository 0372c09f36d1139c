/*
 * openAssetFile opens the asset named by the URI's last path segment, so any directory part of the
 * path is ignored. getType guesses a MIME type from that segment's extension. query, insert,
 * delete and update do nothing and return null or 0.
 */
package br.com.draverex.crescer.respostas.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Serves the app's assets as content URIs, such as
 * content://br.com.draverex.crescer.respostas.assets/crescer.png, so that the app a question is
 * shared with can read the attached image. It is not exported: the share intent grants the read.
 */
public class AssetProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		try {
			// openFd needs the asset stored uncompressed; otherwise, or when it is absent, it
			// throws an IOException, rethrown below as the FileNotFoundException this method
			// declares.
			return getContext().getAssets().openFd(uri.getLastPathSegment());
		} catch (IOException e) {
			throw new FileNotFoundException(uri.toString());
		}
	}

	@Override
	public String getType(Uri uri) {
		// "crescer.png" gives "image/png"; an unknown extension gives null.
		return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
