/*
 * Reads a value from a file through a ValueReader and falls back to the reader's default when the
 * file is missing, refusing reads once the source is closed.
 */
package app.apk

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileBackedSource<T>(private val file: File, private val reader: ValueReader<T>)
	: ValueSource<T> {

	private val closed = AtomicBoolean( false )

	override suspend fun readFromFile(): T {
		// Any call after close() throws IllegalStateException.
		check( !closed.get() ) { "This scope has already been closed." }

		try {
			return FileInputStream(file).use { reader.read(it) }
		} catch (e: FileNotFoundException) {

			// Read again if the file exists now, otherwise fall back to the default value
			if ( file.exists() ) {
				// One retry covers a file that appeared after the failed open; if this retry fails
				// again, its exception propagates to the caller.
				return FileInputStream(file).use { reader.read(it) }
			}
			return reader.defaultValue
		}
	}

	/**
	 * Only the flag is set here, so a read already in progress finishes normally.
	 */
	final override fun close() {
		closed.set(true)
	}
}
